/*
 * Opens a payment page in a WebView from the "url" extra and returns the page's result to the
 * caller. The page reports the result through the "NativeAndroidCallback" bridge; payment stores
 * the string and closes the screen through onBackPressed. onBackPressed puts the stored string
 * into the "data" extra with RESULT_OK, so the system back button and any action bar item return
 * the same way, with an empty string if no payment call came. Links are routed by a touch flag:
 * http(s) links opened right after a touch go to an external app, mailto and tel open compose and
 * dial, and everything else loads in the WebView. onDestroy posts "UPDATE_PLACES" on EventBus.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.utils.LogExceptionKt;

public class PaymentWebViewActivity extends AppCompatActivity {


    @BindView(R.id.webView)
    WebView webview;

    /**
     * Stays empty until the page calls payment, so closing earlier returns an empty "data" extra.
     */
    private String resultData = "";
    /**
     * True from ACTION_DOWN until 400 ms after the next non-down touch event; navigation started
     * by page script while it is false stays inside the WebView.
     */
    private boolean isTouched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_payment_web_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);


        String url = getIntent().getStringExtra("url");
        // Tracks whether a link navigation was triggered by a recent user touch
        webview.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouched = true;
            } else {
                Handler handler = new Handler();
                // Each move or up event posts its own delayed reset, so the flag clears 400 ms
                // after the last such event.
                handler.postDelayed(() -> isTouched = false, 400);
            }
            // Returning false leaves the touch unconsumed, so the WebView still scrolls and clicks
            // as usual.
            return false;
        });
        webview.setWebViewClient(new WebViewClient() {


            // Every branch returns true, so the WebView never navigates on its own; loads that
            // stay inside go through the explicit loadUrl below.
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://")) && isTouched) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK is set because the start goes through the view's context and
                        // not directly through the activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(MyApplication.getContext(), "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                if (url.startsWith("mailto:")) {
                    try {
                        Intent emailIntent = new Intent(
                                Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                "Приложения не найдено", Toast.LENGTH_SHORT).show();
                        LogExceptionKt.logException(this, e);
                    }
                } else if (url.startsWith("tel:")) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        startActivity(callIntent);
                        view.reload();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                "Приложения не найдено", Toast.LENGTH_SHORT).show();
                        LogExceptionKt.logException(this, e);
                    }
                } else {
                    // Non-http schemes other than mailto and tel, and http(s) links without a
                    // recent touch, load here in the same WebView.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);
                // This matters only when the WebView was created with a MutableContextWrapper; the
                // wrapper is then pointed at this activity.
                if (webview.getContext() instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) webview.getContext()).setBaseContext(PaymentWebViewActivity.this);
                }

                super.onPageFinished(view, url);
            }
        });
        // The cache is cleared on every open, so page resources are fetched again each time.
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // Page script reaches the payment method under this global name.
        webview.addJavascriptInterface(new JavaScriptInterface(this), "NativeAndroidCallback");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // http subresources are blocked on https pages, and third-party cookies are accepted
            // for this WebView only.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }
        if (url != null) {
            // Backslashes are removed, then two parameters are appended with "&", which assumes
            // the URL already has a query; "...?id=1" on API 33 becomes
            // "...?id=1&xVersion=33&xVendor=android".
            webview.loadUrl(url.replace("\\", "") + "&xVersion=" + Build.VERSION.SDK_INT + "&xVendor=android");
        }

    }

    private class JavaScriptInterface {
        Context context;

        JavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void payment(String s) {
            // The page calls this on the bridge thread; the result is handled on the main thread.
            runOnUiThread(() -> {
                resultData = s;
                onBackPressed();
            });
        }
    }

    @Override
    public void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        // Posted on every destroy, whether or not a payment result was received.
        EventBus.getDefault().post("UPDATE_PLACES");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.i("ldjbnlsgbjg", "resultData = " + resultData);
        Intent intent = new Intent();
        // Every "null" substring is removed, so "null" becomes "" and "ok null" becomes "ok ".
        intent.putExtra("data", resultData.replace("null", ""));
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, closes the screen with the current result.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}

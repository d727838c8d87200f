/*
 * onCreate reads the extras, configures the WebView and starts loading with the progress layout
 * shown. Either client reports back through the same two private methods. A main-frame error sets
 * loadFailed, and each finished page calls showLoaded, which hides the progress and shows the
 * error layout or the page according to that flag. The update button clears the flag and reloads,
 * and back steps through the page history before leaving.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.MyWebViewClient;
import ru.talneren.superdom.core.utils.OpenDocumentUtils;

/**
 * Shows the web page at the "url" extra under the "title" extra. A page opened from the
 * information screens ("fromInfo") sends its links out to the browser; a camera stream ("isCam")
 * plays its media without a tap; for an invoice ("type" = "invoice") a file the page offers for
 * download is opened as a document named by "f_name".
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;
    private View progressLayout;
    private View errorLayout;
    /**
     * Set by a main-frame error and cleared only by the update button; showLoaded reads it.
     */
    private boolean loadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the whole activity, including its action bar,
        // uses it.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        boolean isCam = getIntent().getBooleanExtra("isCam", false);
        boolean fromInfo = getIntent().getBooleanExtra("fromInfo", false);
        String type = getIntent().getStringExtra("type");
        String fileName = getIntent().getStringExtra("f_name");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title extra wins; without it the file name is used; with neither, the default title
        // stays.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        } else if (fileName != null) {
            getSupportActionBar().setTitle(fileName);
        }

        webView = findViewById(R.id.webView);
        progressLayout = findViewById(R.id.progressLayout);
        errorLayout = findViewById(R.id.errorLayout);
        findViewById(R.id.updateButton).setOnClickListener(v -> {
            // Cleared before the reload so a successful retry shows the page again; onPageFinished
            // also fires after a failed load, so this flag alone decides what is shown.
            loadFailed = false;
            webView.reload();
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (isCam) {
            // Only camera pages may start media without a tap; other pages keep the default.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Both clients route the same two events to showLoaded and onLoadError and differ only in
        // their base class.
        WebViewClient client = fromInfo ? new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                showLoaded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onLoadError(request);
            }
        } : new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                showLoaded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onLoadError(request);
            }
        };
        webView.setWebViewClient(client);

        // Only invoices get a download handler; for other types no download listener is set here.
        if ("invoice".equals(type)) {
            webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) ->
                    OpenDocumentUtils.openDocumentFromUrl(getApplicationContext(), downloadUrl, fileName));
        }

        // The progress layout stays until the first onPageFinished call.
        progressLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    private void onLoadError(WebResourceRequest request) {
        // Failures of images, scripts or frames inside the page are ignored, so they don't hide a
        // page that otherwise loaded.
        if (request.isForMainFrame()) {
            loadFailed = true;
        }
    }

    private void showLoaded() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        webView.setVisibility(loadFailed ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen at once, unlike back, which walks the page history first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

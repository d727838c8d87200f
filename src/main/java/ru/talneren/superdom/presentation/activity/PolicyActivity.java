/*
 * Loads a single page into a web view and switches between the progress, error and page layouts.
 * progressLayout shows while the first load runs, and a main-frame error sets loadFailed.
 * onPageFinished then shows either the error layout or the page, and the retry button clears the
 * flag and reloads.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.MyWebViewClient;

/**
 * Shows the user agreement page given in the "url" extra; links in it open in the browser.
 */
public class PolicyActivity extends AppCompatActivity {

    private WebView webView;
    private View progressLayout;
    private View errorLayout;
    /**
     * Set only by main-frame errors and cleared by the retry button before each reload.
     */
    private boolean loadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so it applies to the views inflated
        // afterwards.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.policy_title);

        webView = findViewById(R.id.webView);
        progressLayout = findViewById(R.id.progressLayout);
        errorLayout = findViewById(R.id.errorLayout);
        findViewById(R.id.updateButton).setOnClickListener(v -> {
            loadFailed = false;
            webView.reload();
        });

        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressLayout.setVisibility(View.GONE);
                // WebView still calls onPageFinished after a failed load, so the flag set earlier
                // picks the layout; INVISIBLE keeps the web view's place in the layout.
                errorLayout.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
                webView.setVisibility(loadFailed ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other sub-resources are ignored; only a failed
                // page itself counts.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }
        });

        progressLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

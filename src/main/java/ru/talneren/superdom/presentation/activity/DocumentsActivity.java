/*
 * Shows a list of documents loaded by DocumentsPresenter and opens a chosen one through
 * OpenDocumentUtils. onCreate passes the intent's "url" extra to the presenter and starts loading.
 * The presenter then drives the screen through the DocumentsView callbacks: it hands over the
 * adapter and switches between the progress, content and error states. While a document is being
 * opened, a separate overlay spinner is shown and hidden by the loading listener.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LoadDocumentListener;
import ru.talneren.superdom.core.utils.OpenDocumentUtils;
import ru.talneren.superdom.presentation.activity.boundary.DocumentsView;
import ru.talneren.superdom.presentation.adapter.DocumentsAdapter;
import ru.talneren.superdom.presentation.presenter.DocumentsPresenter;

public class DocumentsActivity extends MvpAppCompatActivity implements DocumentsView {

    @InjectPresenter
    DocumentsPresenter presenter;

    @BindView(R.id.content)
    RelativeLayout contentLayout;

    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;

    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;

    @BindView(R.id.documentsRecycler)
    RecyclerView documentsRecycler;

    @BindView(R.id.loadingDocumentProgressBar)
    RelativeLayout loadingDocumentProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark theme is applied before setContentView so the inflated layout uses it; views
        // inflated earlier would keep the default theme.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_documents);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Binding must follow setContentView, because the bound views are looked up in that layout
        // and every one of them is required.
        ButterKnife.bind(this);
        // The prefix is set before loadData so the first request already uses it; a missing extra
        // passes null.
        presenter.setUrlPrefix(getIntent().getStringExtra("url"));
        presenter.loadData();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        // Uses the standard back handling, which finishes this activity when nothing else consumes
        // the press.
        super.onBackPressed();
    }

    @OnClick(R.id.updateButton)
    void update() {
        // Reloads with the URL prefix set in onCreate; the presenter's state callbacks switch the
        // layouts again.
        presenter.loadData();
    }

    @Override
    public void goDocument(String url, String name) {

        // The listener is installed before the open call so that the startLoading callback for
        // this document reaches it.
        OpenDocumentUtils.setLoadingDocumentListener(new LoadDocumentListener() {
            @Override
            public void startLoading() {
                showDocumentLoading();
            }

            @Override
            public void completeLoading() {
                hideDocumentLoading();
            }

            @Override
            public void errorLoading() {
                // A failed open also hides the spinner, so the overlay never stays on screen after
                // an error.
                hideDocumentLoading();
            }
        });

        OpenDocumentUtils.openDocumentFromUrl(getApplicationContext(), url, name);
    }

    private void showDocumentLoading() {
        // The loader's callbacks may arrive off the main thread, so visibility changes are posted
        // to the UI thread.
        runOnUiThread(() -> loadingDocumentProgressBar.setVisibility(View.VISIBLE));
    }

    private void hideDocumentLoading() {
        runOnUiThread(() -> loadingDocumentProgressBar.setVisibility(View.GONE));
    }

    @Override
    public void initRecycler(DocumentsAdapter adapter) {
        documentsRecycler.setHasFixedSize(true);
        documentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        documentsRecycler.setAdapter(adapter);
    }

    @Override
    public void showError() {
        // Each of the three state methods leaves exactly one of content, progress and error
        // visible; the document spinner is left untouched.
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
}

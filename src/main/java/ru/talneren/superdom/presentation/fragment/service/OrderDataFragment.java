/*
 * Shows a service's read-only details: the company title and type, an HTML description in a
 * WebView, and a list of attached documents that can be opened. ButterKnife binds the views in
 * onCreateView. onViewCreated then fills them from the ServiceDetailsData passed to the
 * constructor, and onDestroyView unbinds them, which sets the view fields back to null. Taps on
 * the owner card go to an optional OnBrandClickListener. Document downloads started through
 * OpenDocumentUtils show and hide a progress overlay through a listener registered here.
 */
package ru.talneren.superdom.presentation.fragment.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.MyWebViewClient;
import ru.talneren.superdom.core.utils.LoadDocumentListener;
import ru.talneren.superdom.core.utils.OpenDocumentUtils;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.presentation.widget.service.Files;

public class OrderDataFragment extends Fragment {
    private OnBrandClickListener onBrandClickListener;
    private ServiceDetailsData data;
    /**
     * Held so onDestroyView can clear the bound view fields; it is null before binding and after
     * the view is destroyed.
     */
    private Unbinder unbinder;
    @BindView(R.id.companyTitle)
    TextView companyTitle;
    @BindView(R.id.companyType)
    TextView companyType;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.documentsLayout)
    LinearLayout documentsLayout;
    @BindView(R.id.loadingDocumentProgressBar)
    RelativeLayout loadingDocumentProgressBar;

    /**
     * Wired to the ownerCard view by the ViewBinding class, which debounces repeated taps before
     * calling this.
     */
    @OnClick(R.id.ownerCard)
    void openBrandPage() {
        if (onBrandClickListener != null) onBrandClickListener.onClick();
    }

    public OrderDataFragment(ServiceDetailsData data) {
        this.data = data;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.order_data_fragment, container, false);
        // Assigns every @BindView field and the ownerCard click handler; binding fails if any of
        // those ids is absent from the inflated layout.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check stops a second onDestroyView from unbinding twice, which the binding
        // rejects with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Runs once per created view. data and its file list must be non-null, since isEmpty is called
     * on them directly.
     */
    private void initView() {
        companyTitle.setText(data.getCompanyTitle());
        companyType.setText(data.getCompanyTypeTitle());
        webView.setWebViewClient(new MyWebViewClient());
        // A wide viewport combined with overview mode scales the page to fit the view width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (data.getFullDescription() != null && !data.getFullDescription().isEmpty()) {
            // Passing the API base URL lets relative links and images in the description resolve
            // against the server.
            webView.loadDataWithBaseURL(API.getBaseUrl(), data.getFullDescription(), "text/html; charset=UTF-8", "UTF-8", "");
        } else {
            // A null or empty description hides the WebView so that it takes no space.
            webView.setVisibility(View.GONE);
        }

        // With no files the documents section stays empty and no loading listener is registered.
        if (!data.getFileItems().isEmpty()) {
            Files files = new Files(getContext());
            files.initialize(data.getFileItems());
            // The listener is registered on OpenDocumentUtils itself rather than on this
            // fragment's widget. Completion and error both hide the overlay.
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
                    hideDocumentLoading();
                }
            });
            // Each file tap opens the document from its URL and name, using the application
            // context.
            files.setOpenFilesClickListener((url, name) -> OpenDocumentUtils.openDocumentFromUrl(getActivity().getApplicationContext(), url, name));
            documentsLayout.addView(files.getView());
        }
    }

    private void showDocumentLoading() {
        // Loading callbacks may arrive off the main thread, so the visibility change goes through
        // runOnUiThread. A detached fragment or a destroyed view skips the change.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (loadingDocumentProgressBar != null) loadingDocumentProgressBar.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Mirrors showDocumentLoading for hiding the overlay, with the same thread and lifecycle
     * guards.
     */
    private void hideDocumentLoading() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (loadingDocumentProgressBar != null) loadingDocumentProgressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Can be set before or after the view exists, because openBrandPage reads the field at tap
     * time.
     */
    public void setOnBrandClickListener(OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    public interface OnBrandClickListener {
        void onClick();
    }
}

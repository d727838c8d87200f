/*
 * Shows one feed entry: a news item, a poll or a notification. A Moxy presenter, built from the
 * intent extras, drives the screen by calling the view methods here. showProgress, showContent and
 * showError swap the top-level progress, error and content layouts. showNewsContent,
 * showPollContent and showNotificationContent pick which section is visible, and the init and set
 * methods fill it. Back navigation, the retry button and poll submission go through the presenter.
 * initFinish then broadcasts a badge refresh and returns an isFinished result to the caller.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.LinePagerIndicatorDecoration;
import ru.talneren.superdom.core.list.SnapHelperOneByOne;
import ru.talneren.superdom.core.page.MyWebViewClient;
import ru.talneren.superdom.core.page.OrderFormAdapter;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LoadDocumentListener;
import ru.talneren.superdom.core.utils.OpenDocumentUtils;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.model.response.item.FileItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;
import ru.talneren.superdom.presentation.activity.boundary.NewsfeedDetailsView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.presenter.NewsfeedDetailsPresenter;
import ru.talneren.superdom.presentation.widget.service.Files;

public class NewsfeedDetailsActivity extends MvpAppCompatActivity implements NewsfeedDetailsView {

    /**
     * Created in onCreate, so showProgressDialog and hideProgressDialog must not run before it.
     */
    MyProgressDialog progressDialog;

    /**
     * Moxy injects this field with the instance returned by provide().
     */
    @InjectPresenter
    NewsfeedDetailsPresenter presenter;

    /**
     * ButterKnife.bind in onCreate fills these fields. They are null before that call and after
     * unbinding.
     */
    @BindView(R.id.progressLayout)  View progressLayout;
    @BindView(R.id.newsLayout)  RelativeLayout newsLayout;
    @BindView(R.id.pollsLayout)  RelativeLayout pollsLayout;
    @BindView(R.id.notificationLayout)  RelativeLayout notificationLayout;
    @BindView(R.id.contentLayout) ScrollView contentLayout;
    @BindView(R.id.errorText)  TextView errorText;
    @BindView(R.id.errorLayout)  View errorLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.customToolbarLayout) RelativeLayout customToolbarLayout;
    @BindView(R.id.pageTitle) TextView pageTitle;
    @BindView(R.id.imagesRecycler) RecyclerView imagesRecycler;
    @BindView(R.id.filesLayout) LinearLayout filesLayout;
    @BindView(R.id.notificationWebView) WebView notificationWebView;
    @BindView(R.id.webViewNews) WebView webViewNews;
    @BindView(R.id.date) TextView newsDate;
    @BindView(R.id.title) TextView newsTitle;
    @BindView(R.id.openButton) Button openButton;
    @BindView(R.id.pollsInfoTitle) TextView pollInfoTitle;
    @BindView(R.id.title1) TextView pollTitle;
    @BindView(R.id.desc1) TextView pollDescription;
    @BindView(R.id.pollsContent) LinearLayout pollFormContainer;
    @BindView(R.id.loadingDocumentProgressBar) RelativeLayout loadingDocumentProgressBar;

    /**
     * Retry from the error layout reloads everything through the presenter.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    /**
     * The on-screen back button shares onBackPressed's path, so both exits get the presenter's
     * handling.
     */
    @OnClick(R.id.goBackButton)
    void goBack() {
        presenter.onBackPressed();
    }

    @ProvidePresenter
    NewsfeedDetailsPresenter provide() {
        // Absent extras give null for both strings and false for fromPubliczone.
        return new NewsfeedDetailsPresenter(getIntent().getStringExtra("targetId"), getIntent().getStringExtra("entityName"), getIntent().getBooleanExtra("fromPubliczone", false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // keep the default theme.
        if (MyApplication.getInstance().isNightModeEnabled())  setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsfeed_details);
        // Binding must follow setContentView, because the views have to exist when
        // findRequiredView runs.
        ButterKnife.bind(this);

        progressDialog = new MyProgressDialog(this);
    }


    @Override
    public void initNativeToolbar() {
        // setElevation exists only from API 21, so older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.setElevation(0);
        }
        // The toolbar's top margin is set to the status bar height, which places it just below the
        // status bar.
        setSupportActionBar(toolbar);
        ((RelativeLayout.LayoutParams)toolbar.getLayoutParams()).topMargin = StatusBar.getHeight(this);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP tints the stock back arrow white while keeping its shape.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public void showProgress() {
        // The three state methods always leave exactly one of progress, error and content visible.
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home arrow included, goes through onBackPressed and the presenter.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showNewsContent() {
        // As with the state layouts, exactly one section is visible after each of these calls.
        newsLayout.setVisibility(View.VISIBLE);
        pollsLayout.setVisibility(View.GONE);
        notificationLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPollContent() {
        newsLayout.setVisibility(View.GONE);
        pollsLayout.setVisibility(View.VISIBLE);
        notificationLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNotificationContent() {
        newsLayout.setVisibility(View.GONE);
        pollsLayout.setVisibility(View.GONE);
        notificationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initImagesRecycler(ArrayList<String> images) {
        // Images are shown center-cropped in a horizontal, single-row list.
        ImagesAdapter adapter = new ImagesAdapter(images, ImageView.ScaleType.CENTER_CROP);
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesRecycler.setHasFixedSize(true);
        imagesRecycler.setAdapter(adapter);
        // The pager indicator is added only for two or more images. For a single image, the bottom
        // margin is set to -32dp, which pulls the content below up. For example, at density 2.0
        // this is -64 px.
        if (images.size() > 1) {
            imagesRecycler.addItemDecoration(new LinePagerIndicatorDecoration(16, 0.5f, 5, 20,
                    getResources().getColor(R.color.colorPrimary), Color.LTGRAY));
        } else {
            ((RelativeLayout.LayoutParams)imagesRecycler.getLayoutParams()).bottomMargin = (int) (-32 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        }
        // attachToRecyclerView throws if a fling listener is already set, so this check stops a
        // second call from crashing.
        if (imagesRecycler.getOnFlingListener() == null) {
            SnapHelperOneByOne snapHelper = new SnapHelperOneByOne();
            snapHelper.attachToRecyclerView(imagesRecycler);
        }
    }

    @Override
    public void hideImagesRecycler() {
        imagesRecycler.setVisibility(View.GONE);
    }

    @Override
    public void initFilesList(ArrayList<FileItem> filesItems) {
        Files files = new Files(this);
        // The loading overlay is shown when a download starts and hidden on both completion and
        // error, so a failed download never leaves it stuck.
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
        files.initialize(filesItems);
        // Opening a document uses the application context, so the call does not keep a reference
        // to this activity.
        files.setOpenFilesClickListener((path, name) -> OpenDocumentUtils.openDocumentFromUrl(getApplicationContext(), path, name));
        // Each call appends a new Files view and does not replace earlier ones.
        filesLayout.addView(files.getView());
    }

    private void showDocumentLoading() {
        // The change is posted to the UI thread, so the download callbacks may arrive on any
        // thread.
        runOnUiThread(() -> {
            loadingDocumentProgressBar.setVisibility(View.VISIBLE);
        });
    }

    private void hideDocumentLoading() {
        runOnUiThread(() -> {
            loadingDocumentProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void initOpenButtonForPartner(int id) {
        // The button is hidden until the presenter calls this method or initOpenButtonForAction.
        // The last call's listener wins.
        openButton.setVisibility(View.VISIBLE);
        openButton.setOnClickListener(view -> {
            openServiceDetails(id);
        });
    }

    @Override
    public void initOpenButtonForAction(String actionLink) {
        openButton.setVisibility(View.VISIBLE);
        openButton.setOnClickListener(view -> {
            openAction(actionLink);
        });
    }

    private void openServiceDetails(int id) {
        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        // This passes targetId as an int extra, while this screen reads its own targetId as a
        // String.
        intent.putExtra("targetId", id);
        startActivity(intent);
    }

    private void openAction(String actionLink) {
        // The "adboard" link opens the adverts list and keeps this screen. Any other link is
        // posted on EventBus as "communications:" plus the link, for example
        // "communications:chat", and this screen closes.
        if (actionLink.equals("adboard")) {
            startActivity(new Intent(this, AdvertsActivity.class));
        } else {
            EventBus.getDefault().post("communications:" + actionLink);
            finish();
        }
    }

    @Override
    public void setNewsDateText(String date) {
        newsDate.setText(date);
    }

    @Override
    public void setNewsTitleText(String title) {
        newsTitle.setText(title);
    }

    @Override
    public void initNewsWebview(String description) {
        webViewNews.setWebViewClient(new MyWebViewClient());
        // The HTML is loaded with the API base URL, so relative links and images in the
        // description resolve against the server.
        webViewNews.loadDataWithBaseURL(API.getBaseUrl(), description, "text/html; charset=UTF-8", "UTF-8", "");
    }

    /**
     * Sets the title's top margin to the status bar height plus 130dp. For example, a 48 px status
     * bar at density 2.0 gives 48 + 260 = 308 px.
     */
    @Override
    public void turnDownNewsContent() {
        ((RelativeLayout.LayoutParams)newsTitle.getLayoutParams()).topMargin = (int) (StatusBar.getHeight(this) + 130 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void initNotificationWebview(String message) {
        // Uses the same base URL loading as the news body, so relative references resolve the same
        // way.
        notificationWebView.setWebViewClient(new MyWebViewClient());
        notificationWebView.loadDataWithBaseURL(API.getBaseUrl(), message, "text/html; charset=UTF-8", "UTF-8", "");
    }

    @Override
    public void setPollDescriptionText(String text) {
        // Legacy mode parses the HTML, and LinkMovementMethod makes its links tappable. Without
        // it, links render but do nothing.
        pollDescription.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        pollDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setPollInfoTitleText(String infoTitle) {
        pollInfoTitle.setText(infoTitle);
    }

    @Override
    public void setPollTitleText(String title) {
        pollTitle.setText(title);
    }

    @Override
    public void hidePollDescription() {
        pollDescription.setVisibility(View.GONE);
    }

    @Override
    public void initPollForm(ArrayList<ServiceFormItem> formItems, boolean isHasActivePoll) {
        // The setters must precede init, which builds the form into pollFormContainer. The send
        // button and editing are enabled only when the poll is active. A tap sends the collected
        // answers to the presenter.
        OrderFormAdapter adapter = new OrderFormAdapter(this);
        adapter.setFormItems(formItems);
        adapter.setContainerLayout(pollFormContainer);
        adapter.setAddSendButton(isHasActivePoll);
        adapter.setAllowEditForm(isHasActivePoll);
        adapter.init();
        adapter.setOnButtonClickListener(view -> presenter.sendPollData(adapter.getOrderFormData()));
    }

    /**
     * Places the custom toolbar below the status bar and shows the "title" intent extra. A missing
     * extra leaves the title empty.
     */
    @Override
    public void initCustomToolbar() {
        ((RelativeLayout.LayoutParams)customToolbarLayout.getLayoutParams()).topMargin = StatusBar.getHeight(this);
        customToolbarLayout.setVisibility(View.VISIBLE);
        pageTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void showPollCompleteMessage() {
        Toast.makeText(getApplicationContext(), "Спасибо за участие!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides what back does. Finishing happens only through initFinish.
        presenter.onBackPressed();
    }

    @Override
    public void showErrorDialog(String title, String message) {
        // Each call builds a new dialog, so repeated errors can stack dialogs.
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle(title);
        dialog.setBody(message);
        dialog.show();
    }

    @Override
    public void setErrorText(String text) {
        errorText.setText(text);
    }

    @Override
    public void initFinish(boolean isFinished) {
        // Posts the badge refresh event first, then returns RESULT_OK with the "isFinished" extra
        // set to isFinished before closing.
        EventBus.getDefault().post("update_badges");
        Intent intent = new Intent();
        intent.putExtra("isFinished", isFinished);
        setResult(RESULT_OK, intent);
        finish();
    }
}

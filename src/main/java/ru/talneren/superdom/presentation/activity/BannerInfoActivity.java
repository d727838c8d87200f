/*
 * Drives a screen that shows one banner's details, with its presenter pushing data through the
 * view interface methods. onCreate picks the theme, inflates the layout, binds views and sets up
 * the toolbar; after that the presenter switches between progress, content and error states and
 * fills the title, notes, HTML description, image carousel and action button. The images list
 * becomes URL strings for a horizontal, snapping carousel, and the button opens its link in an
 * outside app. The retry button reloads through the presenter.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.LinePagerIndicatorDecoration;
import ru.talneren.superdom.core.list.SnapHelperOneByOne;
import ru.talneren.superdom.core.page.MyWebViewClient;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.model.response.item.ImageItem;
import ru.talneren.superdom.presentation.activity.boundary.BannerInfoView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.presenter.BannerInfoPresenter;

public class BannerInfoActivity extends MvpAppCompatActivity implements BannerInfoView {

    @InjectPresenter
    BannerInfoPresenter presenter;

    @BindView(R.id.contentLayout)
    ScrollView contentLayout;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.imagesRecycler)
    RecyclerView imagesRecycler;
    @BindView(R.id.notesText)
    TextView notesText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.descWebView)
    WebView descWebView;
    @BindView(R.id.imagePlaceholder)
    ImageView imagePlaceholder;

    @BindView(R.id.button)
    Button button;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindColor(R.color.colorPrimary)
    int color;

    /**
     * Bound to the retry button in the error layout; it asks the presenter to fetch the banner
     * again.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before inflation, or views already built
        // keep the light theme.
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_info);
        // Binding has to follow setContentView, because the lookup needs the inflated views;
        // initToolbar then relies on the bound toolbar.
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * The cast below needs the toolbar's parent to be a RelativeLayout; the top margin equal to
     * the status bar height keeps the toolbar below it.
     */
    private void initToolbar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(0);
        setSupportActionBar(toolbar);
        ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = StatusBar.getHeight(this);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP tints the back arrow's opaque pixels white and keeps its transparency.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // setSupportActionBar must run first, or getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, not only the up arrow, triggers back navigation before the default
        // handling.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setErrorText(String text) {
        errorText.setText(text);
    }

    @Override
    public void initImages(ArrayList<ImageItem> imagesUrls) {
        // An empty list shows the placeholder image in place of the carousel; one or more images
        // hide it.
        setImagePlaceholderVisibility(imagesUrls
            .size() > 0 ? View.GONE : View.VISIBLE);
        ArrayList<String> imagesStrUrls = new ArrayList<>();
        for (ImageItem item : imagesUrls)
            imagesStrUrls.add(item.getUrl());
        // The indicator is hidden for fewer than two images, so for zero or one URL the carousel
        // gets no page dots.
        initImagesRecycler(new ImagesAdapter(imagesStrUrls, ImageView.ScaleType.CENTER_CROP), imagesStrUrls.size() < 2);
    }

    @Override
    public void showProgress() {
        // Each of these three methods leaves exactly one of content, error and progress visible.
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void setTitleText(String text) {
        title.setText(text);
    }

    @Override
    public void setNotesText(String text) {
        notesText.setText(text);
    }

    @Override
    public void setNotesVisibility(int visibility) {
        notesText.setVisibility(View.GONE);
    }

    @Override
    public void setDescText(String text) {
        descWebView.getSettings().setDefaultTextEncodingName("utf-8");
        descWebView.setWebViewClient(new MyWebViewClient());
        descWebView.getSettings().setJavaScriptEnabled(true);
        // The data is loaded as-is, with no base URL, and the encoding argument gives its
        // charset.
        descWebView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    /**
     * The indicator takes the bound primary color for the active page and light gray for the rest.
     */
    private void initImagesRecycler(ImagesAdapter adapter, boolean hideIndicator) {
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesRecycler.setHasFixedSize(true);
        imagesRecycler.setAdapter(adapter);

        if (!hideIndicator) {
            imagesRecycler.addItemDecoration(
                    new LinePagerIndicatorDecoration(16, 0.5f, 5, 30, color, Color.LTGRAY));
        }
        else {
            ((RelativeLayout.LayoutParams) imagesRecycler.getLayoutParams()).bottomMargin =
                    (int) (-42 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        }
        // A SnapHelper sets itself as the fling listener, and attaching one where a fling listener
        // already exists throws, so a repeat call skips this step.
        if (imagesRecycler.getOnFlingListener() == null) {
            SnapHelperOneByOne snapHelper = new SnapHelperOneByOne();
            snapHelper.attachToRecyclerView(imagesRecycler);
        }
    }

    @Override
    public void setButtonVisibility(int visibility) {
        button.setVisibility(visibility);
    }

    @Override
    public void initButton(final String buttonTitle, String buttonA) {
        button.setText(buttonTitle);
        if (buttonA != null && !buttonA.isEmpty()) {
            if (!buttonA.startsWith("http://") && !buttonA.startsWith("https://"))
                buttonA = "http://" + buttonA;
            // The lambda needs an effectively final variable, and buttonA was reassigned above.
            final String finalButtonA = buttonA;
            button.setOnClickListener(v -> {
                Intent openURL = new Intent(Intent.ACTION_VIEW);
                openURL.setData(Uri.parse(finalButtonA));
                try {
                    startActivity(openURL);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void setImagePlaceholderVisibility(int visibility) {
        imagePlaceholder.setVisibility(visibility);
    }

}

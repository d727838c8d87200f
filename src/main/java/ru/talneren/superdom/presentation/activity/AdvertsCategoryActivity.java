/*
 * Screen whose presenter builds content into rootContainer, switches between the content, progress
 * and error layouts, and animates two page titles as the pages change. onCreate binds the views
 * and then asks the presenter to load, and the update button repeats that load. Back presses, from
 * the system or the on-screen button, go to the presenter, which either moves within the screen or
 * calls superOnBackPressed. The presenter can open CreateAdvertActivity for a result, and a
 * successful creation closes this screen with RESULT_OK as well.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.anim.SimpleAnimation;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.AdvertsCategoryView;
import ru.talneren.superdom.presentation.presenter.AdvertsCategoryPresenter;

public class AdvertsCategoryActivity extends MvpAppCompatActivity implements AdvertsCategoryView {
    /**
     * Request code that onActivityResult checks to recognise the return from CreateAdvertActivity.
     */
    private static final int CREATE_RESULT_CODE = 1;

    @InjectPresenter
    AdvertsCategoryPresenter presenter;

    @BindView(R.id.contentLayout)
    ScrollView contentLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;
    @BindView(R.id.pageTitle1)
    TextView pageTitle1;
    @BindView(R.id.pageTitle2)
    TextView pageTitle2;

    /**
     * Moxy calls this to create the presenter and hands it this activity so the presenter can
     * reach the view.
     */
    @ProvidePresenter
    AdvertsCategoryPresenter provide() {
        return new AdvertsCategoryPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark theme has to be set before super.onCreate and setContentView, or the inflated
        // layout would not pick it up.
        if(MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adverts_category);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Views are bound before loadData because the presenter may call straight back into the
        // show methods, which use these fields.
        ButterKnife.bind(this);

        presenter.loadData();
    }

    /**
     * showError, showContent and showProgress each leave exactly one of the three layouts visible
     * and hide the other two.
     */
    @Override
    public void showError() {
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

    @Override
    public void goCreateAdvert(int type, boolean hasPrice, boolean requiredPhoto, String titleHint) {
        Intent intent = new Intent(this, CreateAdvertActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("hasPrice", hasPrice);
        intent.putExtra("requiredPhoto", requiredPhoto);
        intent.putExtra("titleHint", titleHint);
        startActivityForResult(intent, CREATE_RESULT_CODE);
    }

    @Override
    public void setPageTitle1Text(String text) {
        pageTitle1.setText(text);
    }

    @Override
    public void setPageTitle2Text(String text) {
        pageTitle2.setText(text);
    }

    /**
     * The two title views take turns. The incoming one is made visible and slides in from the
     * right, while the other slides out to the left and turns INVISIBLE only when its animation
     * ends, so it keeps its layout space. The other three variants swap the roles or the
     * direction.
     */
    @Override
    public void pageTitle1InRight() {
        SimpleAnimation animation = new SimpleAnimation(this, R.anim.page_title_in_right);
        pageTitle1.setVisibility(View.VISIBLE);
        animation.startForView(pageTitle1);

        SimpleAnimation animation2 = new SimpleAnimation(this, R.anim.page_title_out_left);
        animation2.setAnimationListener(() -> pageTitle2.setVisibility(View.INVISIBLE));
        animation2.startForView(pageTitle2);
    }

    @Override
    public void pageTitle1InLeft() {
        SimpleAnimation animation = new SimpleAnimation(this, R.anim.page_title_in_left);
        pageTitle1.setVisibility(View.VISIBLE);
        animation.startForView(pageTitle1);

        SimpleAnimation animation2 = new SimpleAnimation(this, R.anim.page_title_out_right);
        animation2.setAnimationListener(() -> pageTitle2.setVisibility(View.INVISIBLE));
        animation2.startForView(pageTitle2);
    }

    @Override
    public void pageTitle2InRight() {
        SimpleAnimation animation = new SimpleAnimation(this, R.anim.page_title_in_right);
        pageTitle2.setVisibility(View.VISIBLE);
        animation.startForView(pageTitle2);

        SimpleAnimation animation2 = new SimpleAnimation(this, R.anim.page_title_out_left);
        animation2.setAnimationListener(() -> pageTitle1.setVisibility(View.INVISIBLE));
        animation2.startForView(pageTitle1);
    }

    @Override
    public void pageTitle2InLeft() {
        SimpleAnimation animation = new SimpleAnimation(this, R.anim.page_title_in_left);
        pageTitle2.setVisibility(View.VISIBLE);
        animation.startForView(pageTitle2);

        SimpleAnimation animation2 = new SimpleAnimation(this, R.anim.page_title_out_right);
        animation2.setAnimationListener(() -> pageTitle1.setVisibility(View.INVISIBLE));
        animation2.startForView(pageTitle1);
    }

    @Override
    public void addViewToRootContainer(View view) {
        // Removing first does nothing if the view is not a child here; if it was, it is added
        // again at the end. A view that still has another parent is skipped, because addView would
        // throw for it.
        rootContainer.removeView(view);
        if (view.getParent() == null) {
            rootContainer.addView(view);
        }
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        presenter.onBackPressed();
    }

    /**
     * The presenter decides what back means, and the default activity behaviour runs only when it
     * calls superOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void superOnBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @Override
    public void clearRootContainer() {
        rootContainer.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from creation closes this screen and passes RESULT_OK on; a
        // cancel leaves the user here.
        if (requestCode == CREATE_RESULT_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}

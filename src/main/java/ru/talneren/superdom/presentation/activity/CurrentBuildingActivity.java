/*
 * Shows a screen about the current building, with a title taken from the launching intent, a
 * description block and three lists of views: staff, info items and cards. A
 * CurrentBuildingPresenter, injected by Moxy, fills all of these. The activity only renders:
 * onCreate and the update button ask the presenter to load, and the presenter calls back through
 * the CurrentBuildingView methods. Those calls switch between progress, content and error states,
 * clear and fill the lists, and set the description. Once the presenter supplies a URL, taps on
 * the description or the "more" text open it in WebViewActivity.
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
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.CurrentBuildingView;
import ru.talneren.superdom.presentation.presenter.CurrentBuildingPresenter;

public class CurrentBuildingActivity extends MvpAppCompatActivity implements CurrentBuildingView {

    @BindView(R.id.pageTitle) TextView pageTitle;

    @BindView(R.id.staffList) LinearLayout staffList;
    @BindView(R.id.content) ScrollView contentLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;

    @BindView(R.id.infoItemsList) LinearLayout infoItemsList;
    @BindView(R.id.cardsList) LinearLayout cardsList;

    @BindView(R.id.moreText) TextView moreText;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.descLayout) RelativeLayout descLayout;

    @InjectPresenter CurrentBuildingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView, or the inflated layout would be built
        // with the default theme's attributes instead of the dark style.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_current_building);
        StatusBar.makeColoredAsDefaultActivity(this);
        getSupportActionBar().hide();
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated; any use of the bound fields before this line would hit null.
        ButterKnife.bind(this);

        // getStringExtra returns null when no "title" extra was passed, which leaves the title
        // text empty.
        pageTitle.setText(getIntent().getStringExtra("title"));

        presenter.loadData();
    }

    /**
     * Moxy calls this to create the presenter instead of using a no-argument constructor, handing
     * it this activity.
     */
    @ProvidePresenter
    CurrentBuildingPresenter providePresenter() {
        return new CurrentBuildingPresenter(this);
    }

    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        // Goes straight to the superclass back handling, so the screen closes just as with the
        // system back key.
        super.onBackPressed();
    }

    @Override
    public void setDescLayVisibility(int visibility) {
        descLayout.setVisibility(visibility);
    }

    @Override
    public void initMoreTextClick(String url) {
        // Each call replaces any earlier listener, so only the URL from the latest call is opened.
        moreText.setOnClickListener(view -> openDescription(url));
    }

    @Override
    public void initDescriptionClick(String url) {
        description.setOnClickListener(view -> openDescription(url));
    }

    /**
     * Both the description and the "more" text route here; WebViewActivity receives the URL, a
     * fixed title and the "fromInfo" flag set to true.
     */
    private void openDescription(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("fromInfo", true);
        intent.putExtra("url", url);
        intent.putExtra("title", "Описание");
        startActivity(intent);
    }


    @Override
    public void goContacts() {
        Intent intent = new Intent(this, ContactsActivity.class);
        intent.putExtra("prefix", "currentbuilding");
        startActivity(intent);
    }


    @Override
    public void clearLists() {
        staffList.removeAllViews();
        infoItemsList.removeAllViews();
        cardsList.removeAllViews();
    }

    @Override
    public void goDocuments() {
        // DocumentsActivity receives "currentbuilding/documents" as its "url" extra; the company
        // screen passes its own path.
        startActivity(new Intent(this, DocumentsActivity.class).putExtra("url", "currentbuilding/documents"));
    }

    @Override
    public void addViewToStaffList(View view) {
        staffList.removeView(view);
        if (view.getParent() == null)
            staffList.addView(view);
    }

    @Override
    public void addViewToInfoList(View view) {
        infoItemsList.removeView(view);
        if (view.getParent() == null)
            infoItemsList.addView(view);
    }

    @Override
    public void addViewToCardsList(View view) {
        cardsList.removeView(view);
        if (view.getParent() == null)
            cardsList.addView(view);
    }

    @Override
    public void setDescriptionText(String descText) {
        description.setText(descText);
    }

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
}

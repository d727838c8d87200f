/*
 * Shows a screen about the current company, with a title from the launching intent, a round
 * company image loaded by URL, a description block, and lists of staff and card views. A
 * CurrentCompanyPresenter, injected by Moxy, fills all of these. onCreate and the update button
 * ask the presenter to load, and the presenter calls back through CurrentCompanyView to switch
 * between progress, content and error states. Those same callbacks clear and fill the lists and
 * set the image and description. Other callbacks start the contacts, requisites and documents
 * screens.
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

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.CurrentCompanyView;
import ru.talneren.superdom.presentation.presenter.CurrentCompanyPresenter;

public class CurrentCompanyActivity extends MvpAppCompatActivity implements CurrentCompanyView {

    @BindView(R.id.content) ScrollView contentLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;

    @BindView(R.id.companyImage) CircleImageView companyImage;
    @BindView(R.id.descLayout) RelativeLayout descLayout;
    @BindView(R.id.moreText) TextView moreText;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.pageTitle) TextView pageTitle;
    @BindView(R.id.cardsList) LinearLayout cardsList;
    @BindView(R.id.staffList) LinearLayout staffList;

    @InjectPresenter CurrentCompanyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the inflated layout uses the dark
        // style.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_current_company);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Binding follows setContentView because the looked-up views exist only after inflation.
        ButterKnife.bind(this);

        // A missing "title" extra gives null and so an empty title.
        pageTitle.setText(getIntent().getStringExtra("title"));

        presenter.loadData();
    }

    /**
     * Moxy calls this to create the presenter, handing it this activity as its constructor
     * argument.
     */
    @ProvidePresenter
    CurrentCompanyPresenter providePresenter() {
        return new CurrentCompanyPresenter(this);
    }

    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        // Uses the superclass back handling, closing the screen as the system back key would.
        super.onBackPressed();
    }

    @Override
    public void goContacts() {
        Intent intent = new Intent(this, ContactsActivity.class);
        // ContactsActivity gets "currentcompany" as its prefix, while the building screen passes
        // "currentbuilding".
        intent.putExtra("prefix", "currentcompany");
        startActivity(intent);
    }


    @Override
    public void addViewToCardsList(View view) {
        cardsList.removeView(view);
        if (view.getParent() == null)
            cardsList.addView(view);
    }

    @Override
    public void goRequisites() {
        startActivity(new Intent(this, RequisitesActivity.class));
    }

    @Override
    public void goDocuments() {
        // DocumentsActivity receives "currentcompany/documents" as its "url" extra.
        startActivity(new Intent(this, DocumentsActivity.class).putExtra("url", "currentcompany/documents"));
    }

    @Override
    public void addViewToStaffList(View view) {
        staffList.removeView(view);
        if (view.getParent() == null)
            staffList.addView(view);
    }

    @Override
    public void clearLists() {
        staffList.removeAllViews();
        cardsList.removeAllViews();
    }


    @Override
    public void setCompanyImageUrl(String imageUrl) {
        // Picasso fetches the image in the background and places it into companyImage once it is
        // loaded, so the call returns before the image appears.
        Picasso.with(this)
                .load(imageUrl)
                .into(companyImage);
    }

    @Override
    public void setCompanyImageVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        companyImage.setVisibility(visibility);
    }

    @Override
    public void setDescriptionText(String descText) {
        description.setText(descText);
    }

    @Override
    public void setDescLayVisibility(int visibility) {
        descLayout.setVisibility(visibility);
    }

    @Override
    public void initMoreTextClick(String url) {
        // A later call replaces the earlier listener, so only the newest URL is opened.
        moreText.setOnClickListener(view -> openDesc(url));
    }

    @Override
    public void initDescriptionClick(String url) {
        description.setOnClickListener(view -> openDesc(url));
    }

    /**
     * Used by both the description and the "more" text; WebViewActivity gets the URL, a fixed
     * title and "fromInfo" set to true.
     */
    private void openDesc(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("fromInfo", true);
        intent.putExtra("url", url);
        intent.putExtra("title", "Описание");
        startActivity(intent);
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

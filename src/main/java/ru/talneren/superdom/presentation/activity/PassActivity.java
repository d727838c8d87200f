package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.activity.boundary.PassView;
import ru.talneren.superdom.presentation.adapter.PassTabAdapter;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.presenter.PassPresenter;
import ru.talneren.superdom.presentation.widget.CustomViewPager;

/**
 * Passes of the current place: tabs with single and permanent passes and a button that opens the
 * pass form. Extras: "title" for the header and "type" ("permanentpass" opens that tab first). The
 * lists scroll under the header, so they are padded by its height.
 */
public class PassActivity extends MvpAppCompatActivity implements PassView {

    @BindView(R.id.errorLayout)     RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)  RelativeLayout progressLayout;
    @BindView(R.id.headerLayout)    RelativeLayout headerLayout;
    @BindView(R.id.contentLayout)   ScrollView contentLayout;
    @BindView(R.id.pageTitle)       TextView pageTitle;
    @BindView(R.id.tabLayout)       TabLayout tabLayout;
    @BindView(R.id.viewPager)       CustomViewPager viewPager;
    @BindView(R.id.createButton)    FloatingActionButton createButton;

    @InjectPresenter
    PassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        // Null instead of the saved state: the system restores no tab fragments, and the presenter
        // builds them anew with the header's height.
        super.onCreate(null);
        setContentView(R.layout.activity_pass);
        ButterKnife.bind(this);

        pageTitle.setText(getIntent().getStringExtra("title"));

        presenter.setFragmentManager(getSupportFragmentManager());
        presenter.setMustOpenPermanentFirst("permanentpass".equals(getIntent().getStringExtra("type")));

        // Further pages are asked for while the user scrolls the lists.
        contentLayout.getViewTreeObserver().addOnScrollChangedListener(() -> presenter.paginate());

        // The header height is known only after layout; the tabs are built with it.
        headerLayout.post(() -> {
            presenter.setHeadHeight(headerLayout.getHeight());
            presenter.loadData();
        });
    }

    @Override
    public void initViewPager(PassTabAdapter adapter) {
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.reMeasureCurrentPage(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                presenter.tabChanged(position);
                viewPager.reMeasureCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void setDefaultTab(int position) {
        viewPager.setCurrentItem(position);
        viewPager.reMeasureCurrentPage(position);
    }

    @Override
    public void setCreateButtonVisibility(int visibility) {
        createButton.setVisibility(visibility);
    }

    /**
     * id is the form's target id (1001 single, 1002 permanent) and also the request code.
     */
    @Override
    public void openCreatePage(int id) {
        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        intent.putExtra("targetId", id);
        // A sent form returns RESULT_OK here instead of opening the passes screen again.
        intent.putExtra("fromService", false);
        startActivityForResult(intent, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == Constants.PASS_FORM_ID || requestCode == Constants.PERMANENT_PASS_FORM_ID) && resultCode == RESULT_OK)
            presenter.passCreated();
    }

    @Override
    public void openSelectDialog() {
        MySelectDialog dialog = new MySelectDialog(this);
        dialog.setTitle("Новый пропуск");
        dialog.setItems(new String[]{"Разовый пропуск", "Постоянный пропуск"});
        dialog.setOnItemSelectedListener(position -> {
            if (position == 0) presenter.openSingleCreate();
            else presenter.openPermanentCreate();
        });
        dialog.show();
    }

    @Override
    public void setTitleText(String text) {
        pageTitle.setText(text);
    }

    @Override
    public void setTabsVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    @Override
    public void showProgress() {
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

    @OnClick(R.id.createButton)
    void create() {
        presenter.createClicked();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }
}

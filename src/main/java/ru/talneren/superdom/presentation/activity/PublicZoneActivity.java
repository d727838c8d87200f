/*
 * Hosts a bottom-navigation screen whose tabs and content are supplied by PublicZonePresenter.
 * onCreate styles the navigation bar and gives the presenter the fragment manager, the allowGoBack
 * flag and the raw data string, then calls parseData. The presenter answers through
 * addItemToNavigation, selectNavigationItem and the progress, error and content methods. Tab taps
 * and back presses go to the presenter, which chooses between superBackPress, moveToBackStack and
 * goLogin.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.presentation.activity.boundary.PublicZoneView;
import ru.talneren.superdom.presentation.presenter.PublicZonePresenter;

public class PublicZoneActivity extends MvpAppCompatActivity implements PublicZoneView {

    @BindView(R.id.navigation)
    AHBottomNavigation navigation;
    @BindView(R.id.progressLay)
    RelativeLayout progressLay;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;

    @OnClick(R.id.updateButton)
    void update() {
        // Retry parses the same stored data string again instead of reading the intent anew.
        presenter.parseData();
    }

    @InjectPresenter
    PublicZonePresenter presenter;

    @ProvidePresenter
    PublicZonePresenter provide() {
        // The fromInfo extra is read only when the presenter is created and defaults to false.
        return new PublicZonePresenter(getIntent().getBooleanExtra("fromInfo", false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled()) {
            this.setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        // Passing null instead of savedInstanceState means the framework restores no saved view or
        // fragment state.
        super.onCreate(null);
        setContentView(R.layout.activity_public_zone);
        ButterKnife.bind(this);
        // The fragment manager has to reach the presenter before parseData or any tab tap can ask
        // it to show content.
        presenter.setFragmentManager(getSupportFragmentManager());
        navigation.setBehaviorTranslationEnabled(false);
        navigation.setAccentColor(getResources().getColor(R.color.colorPrimary));
        int textSize = getResources().getDimensionPixelSize(R.dimen.tab_title_text_size);
        navigation.setTitleTextSize(textSize, textSize);
        if (MyApplication.getInstance().isNightModeEnabled())
            navigation.setDefaultBackgroundColor(Color.parseColor("#333333"));
        navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // Every tap, including one on the already selected tab, reaches the presenter with only
        // its position; wasSelected is ignored.
        navigation.setOnTabSelectedListener((position, wasSelected) -> {
            presenter.tabItemClicked(position);
            return false;
        });

        // The flag defaults to true when the extra is absent, so going back is allowed unless a
        // caller forbids it.
        presenter.setCanGoBack(getIntent().getBooleanExtra("allowGoBack", true));

        presenter.setData(getIntent().getStringExtra("data"));
        presenter.parseData();
    }

    @Override
    public void addItemToNavigation(final AHBottomNavigationItem item) {
        navigation.addItem(item);
    }

    @Override
    public void superBackPress() {
        super.onBackPressed();
    }

    @Override
    public void selectNavigationItem(int position) {
        // Passing false skips the tab-selected callback, so a selection made by the presenter does
        // not loop back into tabItemClicked.
        navigation.setCurrentItem(position, false);
    }

    @Override
    public void moveToBackStack() {
        moveTaskToBack(true);
    }

    @Override
    public void goLogin() {
        startActivity(new Intent(this, RegistrationActivity.class)
                .putExtra("allowGoBack", true));
    }

    /**
     * Back handling is left to the presenter; the default behavior runs only when it calls
     * superBackPress.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void showProgress() {
        errorLayout.setVisibility(View.GONE);
        progressLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        progressLay.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Content counts as shown once both overlays are hidden; no content view is toggled here.
        errorLayout.setVisibility(View.GONE);
        progressLay.setVisibility(View.GONE);
    }
}

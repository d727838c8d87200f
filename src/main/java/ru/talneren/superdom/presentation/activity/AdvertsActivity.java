/*
 * Hosts the adverts section: a bottom navigation bar whose tabs, fragments and tab actions are set
 * up by the presenter. onCreate styles the bar, routes tab clicks to the presenter, and hands over
 * the fragment manager before asking the presenter to create the fragments. The presenter calls
 * back here to add tabs, open category selection or run the default back action. After a
 * successful create result, the activity switches tab and informs the presenter.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.AdvertsView;
import ru.talneren.superdom.presentation.presenter.AdvertsPresenter;

public class AdvertsActivity extends MvpAppCompatActivity implements AdvertsView {

    /**
     * Request code for the create flow, checked in onActivityResult.
     */
    private static final int CREATE_RESULT_CODE = 0;

    @InjectPresenter
    AdvertsPresenter presenter;

    @BindView(R.id.fragment_container)
    FrameLayout contentLayout;

    @BindView(R.id.navigation)
    AHBottomNavigation navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means the superclass restores no saved state, so the fragments always come
        // from presenter.initFragments below.
        super.onCreate(null);
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDark);
        setContentView(R.layout.activity_adverts);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        ButterKnife.bind(this);

        // Keeps the bar fixed instead of moving it on scroll.
        navigation.setBehaviorTranslationEnabled(false);
        navigation.setAccentColor(getResources().getColor(R.color.colorPrimary));
        int textSize = getResources().getDimensionPixelSize(R.dimen.tab_title_text_size);
        navigation.setTitleTextSize(textSize, textSize);
        if (MyApplication.getInstance().isNightModeEnabled())
            navigation.setDefaultBackgroundColor(Color.parseColor("#333333"));
        navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // Tab 1 is never marked selected here, while every other tab is selected without
        // re-entering this listener. The presenter receives every click. Returning false stops the
        // library from selecting the tab on its own.
        navigation.setOnTabSelectedListener((position, wasSelected) -> {
            if (position != 1)
                navigation.setCurrentItem(position, false);
            presenter.navigationClicked(position);
            return false;
        });
        // The fragment manager is handed over first so it is in place when initFragments runs.
        presenter.setFragmentManager(getSupportFragmentManager());
        presenter.initFragments();
    }

    /* VIEW */
    @Override
    public void addItemToNavigation(AHBottomNavigationItem item) {
        navigation.addItem(item);
    }

    @Override
    public void onSuperBackPressed() {
        // Gives the presenter access to the superclass back behaviour.
        super.onBackPressed();
    }

    @Override
    public void goSelectCategory() {
        ExtensionsKt.reportEvent(AnalyticsEvent.ADVERT_PLUS);
        startActivityForResult(new Intent(this, AdvertsCategoryActivity.class), CREATE_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful create result selects tab 2 without calling the tab listener, then tells
        // the presenter an advert was created.
        if(requestCode == CREATE_RESULT_CODE && resultCode == RESULT_OK) {
            navigation.setCurrentItem(2, false);
            presenter.advertCreated();
        }
    }
}

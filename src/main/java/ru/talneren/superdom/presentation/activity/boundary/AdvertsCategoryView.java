package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Commands of the advert category picker; every command but goCreateAdvert and addViewToRootContainer, which run once,
 * is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface AdvertsCategoryView extends BasePageView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goCreateAdvert(int type, boolean hasPrice, boolean requiredPhoto, String titleHint);

    void setPageTitle1Text(String text);

    void setPageTitle2Text(String text);

    void pageTitle1InRight();

    void pageTitle1InLeft();

    void pageTitle2InRight();

    void pageTitle2InLeft();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToRootContainer(View view);

    void superOnBackPressed();

    void clearRootContainer();
}

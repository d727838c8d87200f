package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Commands of the current building screen; state commands are queued in order and replayed to a reattached view,
 * while navigation commands and the added views are executed only once.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CurrentBuildingView extends BasePageView {
    void setDescLayVisibility(int visibility);

    void initMoreTextClick(String url);

    void initDescriptionClick(String url);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goContacts();

    void clearLists();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goDocuments();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToStaffList(View view);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToInfoList(View view);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToCardsList(View view);

    void setDescriptionText(String descText);
}

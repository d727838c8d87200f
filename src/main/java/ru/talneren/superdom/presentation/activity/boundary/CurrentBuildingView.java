package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Commands of the current building screen; state commands are queued in order and replayed to a reattached view,
 * while navigation commands are executed only once.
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

    void addViewToStaffList(View view);

    void addViewToInfoList(View view);

    void addViewToCardsList(View view);

    void setDescriptionText(String descText);
}

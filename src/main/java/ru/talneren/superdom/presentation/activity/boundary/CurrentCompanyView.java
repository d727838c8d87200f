package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Commands of the current company screen; state commands are queued in order and replayed to a reattached view,
 * while navigation commands and the added views run only once.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CurrentCompanyView extends BasePageView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goContacts();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToCardsList(View view);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goRequisites();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goDocuments();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToStaffList(View view);

    void clearLists();

    void setCompanyImageUrl(String imageUrl);

    void setCompanyImageVisibility(int visibility);

    void setDescriptionText(String descText);

    void setDescLayVisibility(int visibility);

    void initMoreTextClick(String url);

    void initDescriptionClick(String url);
}

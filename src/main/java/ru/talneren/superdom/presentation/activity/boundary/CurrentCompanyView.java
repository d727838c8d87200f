package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Commands of the current company screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CurrentCompanyView extends BasePageView {
    void goContacts();

    void addViewToCardsList(View view);

    void goRequisites();

    void goDocuments();

    void addViewToStaffList(View view);

    void clearLists();

    void setCompanyImageUrl(String imageUrl);

    void setCompanyImageVisibility(int visibility);

    void setDescriptionText(String descText);

    void setDescLayVisibility(int visibility);

    void initMoreTextClick(String url);

    void initDescriptionClick(String url);
}

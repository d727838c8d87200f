package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.SummaryItem;

/**
 * Commands of the premises information screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface InformationView extends BasePageView {
    void clearList();

    void hideShareLayout();

    void initShareLayout(String shareText);

    void setErrorText(String text);

    void addSummaryItem(SummaryItem item);
}

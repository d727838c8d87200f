package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.UsefullContactItem;

/**
 * Commands of the useful contacts screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface UsefullContactsView extends BasePageView {
    void setErrorText(String text);

    void initRecyclerView(ArrayList<UsefullContactItem> items);
}

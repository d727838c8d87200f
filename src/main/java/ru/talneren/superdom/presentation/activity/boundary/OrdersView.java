package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.OrderItem;

/**
 * Commands of the orders history screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface OrdersView extends BasePageView {
    void setErrorText(String text);

    void initRecyclerView(ArrayList<OrderItem> items);

    void addItems(ArrayList<OrderItem> items);

    void showPaginationProgress();

    void hidePaginationProgress();
}

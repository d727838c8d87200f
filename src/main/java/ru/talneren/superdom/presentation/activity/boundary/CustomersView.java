/*
 * Declares the customers list screen: the create button visibility, the list adapter, and opening
 * one customer by id.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.PlacementCustomersAdapter;

@StateStrategyType(AddToEndStrategy.class)
public interface CustomersView extends BasePageView {

    void setCreateButtonVisibility(int visibility);

    void initRecycler(PlacementCustomersAdapter adapter);

    /**
     * Overrides the class-wide strategy so opening a customer is run once and not replayed on
     * reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openCustomer(String id);
}

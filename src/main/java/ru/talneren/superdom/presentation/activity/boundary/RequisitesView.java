package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;

/**
 * Commands of the company requisites screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface RequisitesView extends BasePageView {
    void initRecycler(InvoiceRequisitesAdapter adapter);
}

package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesCostsAdapter;

/**
 * Costs or requisites of one invoice; the presenter shows one of the two layouts and fills its list.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface InvoicesCostsRequisitsView extends BasePageView {
    void setNoInfoTextVisibility(int visibility);
    void setCostsLayoutVisibility(int visibility);
    void setRequisitesLayoutVisibility(int visibility);
    void initCostsRecycler(InvoicesCostsAdapter adapter);
    void initRequisitesRecycler(InvoiceRequisitesAdapter adapter);
    void copyToClipboard(String text);
}

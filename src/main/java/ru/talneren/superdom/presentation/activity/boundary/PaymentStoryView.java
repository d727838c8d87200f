package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter;

/**
 * Payment history list with a "no results" block for an empty page.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface PaymentStoryView extends BasePageView {
    void initRecycler(PaymentStoryAdapter adapter);
    void setNoResultsVisibility(int visibility);
}

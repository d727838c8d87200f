package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * All calls but addViewToList, including the inherited ones, are queued and replayed to a view that attaches later.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface FAQView extends BasePageView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToList(View view);
}

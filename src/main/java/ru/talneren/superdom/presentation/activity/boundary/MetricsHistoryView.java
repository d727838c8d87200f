/*
 * Declares Moxy view commands: adapter setup and pagination progress are kept in order and
 * replayed to a reattached view, while openDetails is delivered once and then dropped.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.MetricsHistoryAdapter;

@StateStrategyType(AddToEndStrategy.class)
public interface MetricsHistoryView extends BasePageView {

    void initRecycler(MetricsHistoryAdapter adapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDetails(String id);

    void showPaginationProgress();

    void hidePaginationProgress();
}

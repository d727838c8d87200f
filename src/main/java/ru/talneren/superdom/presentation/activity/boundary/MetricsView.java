/*
 * Declares Moxy view commands: the adapter and the history-text visibility are queued in call
 * order and replayed to each view that attaches, while goCreateMetrics runs once and is dropped.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.MeteringMainAdapter;

@StateStrategyType(AddToEndStrategy.class)
public interface MetricsView extends BasePageView {

    void setMetricsRecyclerAdapter(MeteringMainAdapter adapter);

    void setHistoryTextVisibility(int visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goCreateMetrics(String id, String title);
}

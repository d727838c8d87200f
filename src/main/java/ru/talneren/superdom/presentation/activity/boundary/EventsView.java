package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.EventsAdapter;

/**
 * Commands of the public news list; state commands are queued in order and replayed to a reattached view,
 * while opening details is executed only once.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface EventsView extends BasePageView {
    void showPlaceholder(String emoji, String title, String description);

    void initRecyclerView(EventsAdapter adapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDetails(String targetId, String entityName, String title);

    void showPaginationProgress();

    void hidePaginationProgress();
}

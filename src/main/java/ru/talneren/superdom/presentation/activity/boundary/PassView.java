package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.PassTabAdapter;

/**
 * AddToEndStrategy on the interface makes every call queue in the view state and replay in order
 * when a view attaches; one-shot navigation declares its own strategy and runs only once.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface PassView extends BasePageView {
    void initViewPager(PassTabAdapter adapter);

    void setDefaultTab(int position);

    /**
     * The visibility argument is a plain int passed through unchanged; nothing here checks its
     * range.
     */
    void setCreateButtonVisibility(int visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openCreatePage(int id);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSelectDialog();

    void setTitleText(String text);

    void setTabsVisibility(int visibility);
}

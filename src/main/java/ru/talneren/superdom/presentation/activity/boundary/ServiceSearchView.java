package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.SearchAdapter;

/**
 * Search screen states: exactly one of progress, error, no items, no results or the list is shown.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ServiceSearchView extends MvpView {
    void showProgress();

    void showError();

    void showContent();

    /**
     * No services exist at all for the current place.
     */
    void showNoItems();

    /**
     * Services exist, but none matches the entered text.
     */
    void showNoResults();

    void setClearButtonVisibility(int visibility);

    void initRecycler(SearchAdapter adapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goDetailService(int id);
}

package ru.talneren.superdom.presentation.activity.boundary;

import java.util.List;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;

/**
 * AddToEndStrategy on the whole interface means every call is queued and replayed in order to a
 * view that attaches later, except one-shot calls like openDetails, which run only once.
 */
@StateStrategyType(value = AddToEndStrategy.class)
public interface ProjectObjectsView extends BasePageView {
    void initObjectsRecycler(ProjectObjectsAdapter adapter);
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void openDetails(String id, String projectId);
    /**
     * The value is forwarded unchanged and is expected to be a visibility constant such as
     * View.VISIBLE or View.GONE.
     */
    void setPlaceholderVisibility(int visibility);
    void setPlaceholderData(String title, String description);
    void initFiltersButton(List<ModalFilterItem> lst, List<FiltersButtonItem> lstItems);
    void initSortButton(List<ModalFilterItem> lst);
    void hideSortButton();
    void hideFiltersButton();
    void hideButtonsLayout();
}

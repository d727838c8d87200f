package ru.talneren.superdom.presentation.activity.boundary;

import java.util.List;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.items.ProjectItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.adapter.ProjectsAdapter;

/**
 * Every command from this view but the one-shot navigation and dialog is queued with
 * AddToEndStrategy, so each call is kept in order and replayed to a view that attaches later. Calls
 * are never merged or replaced, so repeated calls pile up in the queue.
 */
@StateStrategyType(value = AddToEndStrategy.class)
public interface ProjectsView extends BasePageView {
    void clearMap();

    void setMortgageText(String text);

    void initCallButtonClick(String callbackText);

    void setCallButtonVisibility(int visibility);

    void showProgressDialog(String body);

    void hideProgressDialog();

    void showErrorDialog(String title, JSONArray messages);

    void showErrorDialog(String title, String message);

    void initRecycler(ProjectsAdapter projectsAdapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDetails(String id);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSelectDialog(String[] items);

    void setRegionTitle(String text);

    void initPhoneCardClick(String phone);

    void setRefreshing(boolean isRefreshing);

    void setPhoneCardVisibility(int visibility);

    void showMapLayout();

    void hideMapLayout();

    /**
     * Latitude and longitude are boxed Doubles, so null can be passed; this interface does not say
     * what the view does with null.
     */
    void zoomMap(Double lat, Double lon);

    void addMapMarker(MapMarkerItem item);

    void superBackPress();

    void setIpotekaCardVisibility(int visibility);

    void showMapProjectCard(ProjectItem data);

    void setFiltersButtonVisibility(int visibility);

    void initFiltersButton(List<ModalFilterItem> filterItems, List<FiltersButtonItem> buttonItems);
}

/*
 * Each loadData fetches the pinned and categorised services into allItems, and showResults copies
 * the matching ones into results, which the one adapter shows. query always holds the latest text,
 * and isLoaded decides whether typing filters now or waits for parseData to do it.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.ServiceItem;
import ru.talneren.superdom.presentation.activity.boundary.ServiceSearchView;
import ru.talneren.superdom.presentation.adapter.SearchAdapter;

/**
 * Loads the services of the current building and place (the catalogue the services tab shows) and
 * filters them by title as the user types. Results keep the catalogue order, so services of one
 * category stay adjacent for SearchAdapter's group headers.
 */
public class ServiceSearchPresenter extends MvpPresenter<ServiceSearchView> {

    /**
     * Fetched when the presenter is created; each loadData reads its current building and place.
     */
    private final User user = MyApplication.getInstance().getUser_2();
    private final ArrayList<ServiceItem> allItems = new ArrayList<>();
    /**
     * The adapter is built over this list once, so it is only cleared and refilled in place.
     */
    private final ArrayList<ServiceItem> results = new ArrayList<>();
    private SearchAdapter adapter;
    /**
     * True only after a parse completes; while a load is pending or after it fails, typing only
     * records the text.
     */
    private boolean isLoaded = false;
    private String query = "";

    public void loadData(String text) {
        // Storing the text first lets the parse apply it, e.g. loadData("clean") shows only
        // matching services.
        query = text;
        isLoaded = false;
        getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "sections/services?buildingId=" + user.getCurrentBuilding() + "&placeId=" + user.getCurrentPlace() + "&maxWidth=500");
        request.execute();
        request.setOnPostExecute(response -> {
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    parseData(new JSONObject(response.getResult()).getJSONObject("data").getJSONObject("items"));
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            } else {
                getViewState().showError();
            }
        });
    }

    private void parseData(JSONObject items) throws JSONException {
        // Cleared so a reload does not duplicate entries; if parsing then fails midway, isLoaded
        // stays false and the partial list is never filtered.
        allItems.clear();

        // Pinned services carry the same fixed category label as on the services tab.
        JSONArray pinnedArray = items.getJSONArray("pinned");
        for (int i = 0; i < pinnedArray.length(); i++) {
            JSONObject item = pinnedArray.getJSONObject(i);
            allItems.add(new ServiceItem(item.getInt("id"), item.getString("title"), item.getString("image"), item.getString("icon"), item.getString("priceLabel"), "Базовые услуги"));
        }

        // Category services follow the pinned ones in server order, each labelled with its
        // category's serviceCategoryTitle.
        JSONArray allArray = items.getJSONArray("all");
        for (int j = 0; j < allArray.length(); j++) {
            JSONObject category = allArray.getJSONObject(j);
            JSONArray categoryItems = category.getJSONArray("items");
            for (int k = 0; k < categoryItems.length(); k++) {
                JSONObject item = categoryItems.getJSONObject(k);
                allItems.add(new ServiceItem(item.getInt("id"), item.getString("title"), item.getString("image"), item.getString("icon"), item.getString("priceLabel"), category.getString("serviceCategoryTitle")));
            }
        }

        // Set in the same call that creates the adapter, so whenever filtering can run the adapter
        // already exists.
        isLoaded = true;

        if (adapter == null) {
            adapter = new SearchAdapter(results);
            // The tap reads results at click time, so it opens the service shown at that position
            // under the current filter.
            adapter.setOnRecyclerViewClickListener(position -> getViewState().goDetailService(results.get(position).id));
            getViewState().initRecycler(adapter);
        }

        showResults();
    }

    public void editSearchTextChanged(String text) {
        query = text;
        getViewState().setClearButtonVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        // While a load is running its result is filtered with the latest text when it arrives.
        if (isLoaded) showResults();
    }

    private void showResults() {
        results.clear();
        // A case-insensitive substring test on the trimmed query, e.g. " Clean " becomes "clean"
        // and keeps "Window Cleaning"; a blank query keeps every item.
        String lowerQuery = query.trim().toLowerCase();
        for (ServiceItem item : allItems) {
            if (lowerQuery.isEmpty() || item.title.toLowerCase().contains(lowerQuery)) results.add(item);
        }
        adapter.notifyDataSetChanged();

        // An empty catalogue shows no-items, while a catalogue with no matching title shows
        // no-results.
        if (allItems.isEmpty()) getViewState().showNoItems();
        else if (results.isEmpty()) getViewState().showNoResults();
        else getViewState().showContent();
    }
}

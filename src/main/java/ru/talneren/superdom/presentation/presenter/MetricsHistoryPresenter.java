/*
 * Pages through the readings history, one request at a time. loadDataAsFirst restarts from the
 * first page, and loadData asks for the page at fromRow. parseData rebuilds the list and adapter
 * for the first page. For later pages it appends to the shared items list and notifies the adapter
 * of the inserted range only. Each reply's nextRow decides the next request.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.boundary.MetricsHistoryView;
import ru.talneren.superdom.presentation.adapter.MetricsHistoryAdapter;

/**
 * Loads the readings history page by page: fromRow is the next row to request, 0 the first page
 * and -1 when the server has no more rows.
 */
public class MetricsHistoryPresenter extends MvpPresenter<MetricsHistoryView> {

    private ArrayList<MetricsHistoryAdapter.HistoryItem> items = new ArrayList<>();
    private MetricsHistoryAdapter adapter;
    private int fromRow = 0;
    /**
     * Set for the whole of one request, so scrolling cannot start a second request for the same
     * rows.
     */
    private boolean isLoading = false;

    public void loadDataAsFirst(boolean withProgress) {
        fromRow = 0;
        loadData(withProgress);
    }

    public void loadData(boolean withProgress) {
        // This is also where paging stops: once the server returns nextRow -1, only
        // loadDataAsFirst can start it again.
        if (fromRow == -1 || isLoading)
            return;

        // A first-page load without progress shows no spinner at all.
        if (withProgress)
            getViewState().showProgress();
        else if (fromRow != 0)
            getViewState().showPaginationProgress();

        isLoading = true;
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "metering/history?fromRow=" + fromRow);
        request.execute();
        request.setOnPostExecute(result -> {
            // Cleared, and the bottom spinner hidden, before the status check, so failures also
            // unlock loading. fromRow is untouched, so a retry asks for the same page.
            isLoading = false;
            getViewState().hidePaginationProgress();
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    parseData(new JSONObject(result.getResult()).getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    getViewState().showError();
                }
            } else {
                getViewState().showError();
            }
        });
    }

    private void parseData(JSONObject data) throws JSONException {
        if (fromRow == 0)
            items.clear();
        // Example: with 20 rows shown and 10 new ones, start is 20 and the adapter is told of 10
        // rows inserted at position 20.
        int start = items.size();

        JSONArray array = data.getJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new MetricsHistoryAdapter.HistoryItem(
                    item.getString("id"),
                    item.getString("title"),
                    item.getString("createdAtFormatted"),
                    item.getString("statusTitle"),
                    item.getString("statusColorName")
            ));
        }

        // A first page, or any page that arrives before an adapter exists, gets a new adapter
        // built on items.
        if (fromRow == 0 || adapter == null) {
            adapter = new MetricsHistoryAdapter(items);
            adapter.setOnRecyclerViewClickListener(id -> getViewState().openDetails(id));
            getViewState().initRecycler(adapter);
        } else {
            adapter.notifyItemRangeInserted(start, items.size() - start);
        }

        // Read only after the list is updated, since fromRow still decides above whether this
        // reply was the first page.
        fromRow = data.getInt("nextRow");
        getViewState().showContent();
    }
}

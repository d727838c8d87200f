/*
 * Loads the grouped meters of the current premises with one GET and shows them through a new
 * adapter on every load. loadData's callback passes the reply's "data" to parseData. parseData
 * refills the shared items list, sends taps to the readings screen and sets the history text from
 * the hasHistory flag. A null result, a status outside 200–299 or a JSON error shows the error
 * state.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.MeteringMainItem;
import ru.talneren.superdom.presentation.activity.boundary.MetricsView;
import ru.talneren.superdom.presentation.adapter.MeteringMainAdapter;

/**
 * Loads the meters of the current premises, grouped; a tap opens the readings screen of the
 * meter.
 */
public class MetricsPresenter extends MvpPresenter<MetricsView> {

    /**
     * Shared with the tap listener, which reads the row by position when the tap happens.
     */
    private ArrayList<MeteringMainItem> items = new ArrayList<>();

    public void loadData(boolean showProgress) {
        // False keeps the current content on screen during the reload.
        if (showProgress)
            getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "metering");
        request.execute();
        request.setOnPostExecute(result -> {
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
        // Cleared so that a reload replaces the meters instead of adding to them.
        items.clear();
        JSONArray array = data.getJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new MeteringMainItem(
                    item.getString("id"),
                    item.getString("groupTitle"),
                    item.getString("title"),
                    item.getString("subtitle"),
                    item.getString("label"),
                    item.getString("image")
            ));
        }

        MeteringMainAdapter adapter = new MeteringMainAdapter(items);
        // The position indexes items at tap time, so after a reload it points into the new list.
        adapter.setOnRecyclerViewClickListener(position ->
                getViewState().goCreateMetrics(items.get(position).id, items.get(position).title));
        getViewState().setMetricsRecyclerAdapter(adapter);
        getViewState().setHistoryTextVisibility(data.getBoolean("hasHistory") ? View.VISIBLE : View.GONE);
        getViewState().showContent();
    }
}

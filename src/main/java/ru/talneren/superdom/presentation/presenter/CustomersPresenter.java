/*
 * Fetches the people of the current premises with one GET and shows them through a new adapter on
 * every load. loadData sends the request, and its callback passes the reply's "data" object to
 * parseData. parseData refills the shared items list, builds the adapter and sets the add button
 * from the server's flag. A null result, a status outside 200–299 or JSON without an expected key
 * ends in showError.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.boundary.CustomersView;
import ru.talneren.superdom.presentation.adapter.PlacementCustomersAdapter;

/**
 * Loads the people of the current premises; the server says whether a person may be added.
 */
public class CustomersPresenter extends MvpPresenter<CustomersView> {

    /**
     * Passed to each new adapter built in parseData.
     */
    private Context context;
    private ArrayList<PlacementCustomersAdapter.CustomerItem> items = new ArrayList<>();

    public CustomersPresenter(Context context) {
        this.context = context;
    }

    /**
     * False skips the full-screen spinner, so the current content stays on screen while it
     * reloads.
     */
    public void loadData(boolean showProgress) {
        if (showProgress)
            getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "currentplace/customers");
        request.execute();
        request.setOnPostExecute(result -> {
            // Only 200 to 299 counts as success, and a null result is treated as a failure.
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
        // Cleared first so that a reload replaces the rows instead of adding to them.
        items.clear();
        JSONArray array = data.getJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // A JSON null image reads as the text "null", which replace turns into an empty string
            // before it reaches the adapter.
            items.add(new PlacementCustomersAdapter.CustomerItem(
                    item.getString("id"),
                    item.getString("fullName"),
                    item.getString("statusTitle"),
                    item.getString("image").replace("null", "")
            ));
        }

        PlacementCustomersAdapter adapter = new PlacementCustomersAdapter(context, items);
        adapter.setOnRecyclerViewClickListener(id -> getViewState().openCustomer(id));
        getViewState().initRecycler(adapter);

        // A missing isCreateAllowed throws here, after the list has already been handed to the
        // view, and the caller then shows the error.
        getViewState().setCreateButtonVisibility(data.getBoolean("isCreateAllowed") ? View.VISIBLE : View.GONE);
        getViewState().showContent();
    }
}

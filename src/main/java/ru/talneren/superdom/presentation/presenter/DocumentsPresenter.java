/*
 * Loads a list of documents from the API path set with setUrlPrefix and shows it through a new
 * adapter. A tap sends the document's url and file name to the view. loadData shows progress, runs
 * the GET and routes the reply's "data" object to parseData. A null result, a status outside
 * 200–299 or a JSON error shows the error state.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.boundary.DocumentsView;
import ru.talneren.superdom.presentation.adapter.DocumentsAdapter;

/**
 * Lists the documents found at the given path (premises files, building or company documents);
 * a tap opens the document.
 */
public class DocumentsPresenter extends MvpPresenter<DocumentsView> {

    /**
     * Defaults to empty, which makes loadData request the base URL itself, so set it before
     * calling loadData.
     */
    private String urlPrefix = "";
    private ArrayList<DocumentsAdapter.DocumentItem> items = new ArrayList<>();

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public void loadData() {
        getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + urlPrefix);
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
        // Cleared first so that a reload replaces the rows instead of adding to them.
        items.clear();
        JSONArray array = data.getJSONArray("items");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // A description that is JSON null or absent becomes an empty string. Title, url and
            // fileName must all be present, or the whole load ends in the error state.
            items.add(new DocumentsAdapter.DocumentItem(
                    item.getString("title"),
                    item.isNull("description") ? "" : item.optString("description"),
                    item.getString("url"),
                    item.getString("fileName")
            ));
        }

        DocumentsAdapter adapter = new DocumentsAdapter(items);
        adapter.setOnRecyclerViewClickListener(item -> getViewState().goDocument(item.url, item.name));
        getViewState().initRecycler(adapter);
        getViewState().showContent();
    }
}

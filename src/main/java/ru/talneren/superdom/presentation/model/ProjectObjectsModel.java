/*
 * Fetches the filter options and the pages of offers for one category of a building project from
 * the public zone API. Both methods build a query string from caller-supplied filter and sort
 * fragments and start a SimpleRequest. A 2xx body that parses as a JSON object goes to onComplete.
 * A null result, any other status or an unparseable body goes to onError. Each method has its own
 * listener field, read when the response arrives.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

public class ProjectObjectsModel {

    private OnLoadFiltersCompleteListener onLoadFiltersCompleteListener;
    private OnLoadObjectsCompleteListener onLoadObjectsCompleteListener;

    /**
     * filterQuery and sortQuery must be non-null and are appended as-is, with no URL encoding
     * here. The first non-empty fragment gets ? and the second gets &. Filter a=1 with sort s=2
     * gives ?a=1&s=2. An empty filter with sort s=2 gives ?s=2. Two empty strings add nothing.
     */
    public void loadFilters(String projectId, String categoryId, String filterQuery, String sortQuery) {
        if (!filterQuery.isEmpty()) filterQuery = "?" + filterQuery;
        if (!sortQuery.isEmpty()) {
            if (filterQuery.isEmpty()) sortQuery = "?" + sortQuery;
            else sortQuery = "&" + sortQuery;
        }
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "publiczone/buildingprojects/" + projectId + "/" + categoryId + "/filters" + filterQuery + sortQuery);
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    if (onLoadFiltersCompleteListener != null) onLoadFiltersCompleteListener.onComplete(data);
                } catch (JSONException e) {
                    if (onLoadFiltersCompleteListener != null) onLoadFiltersCompleteListener.onError();
                    e.printStackTrace();
                }
            } else {
                if (onLoadFiltersCompleteListener != null) onLoadFiltersCompleteListener.onError();
            }
        });
    }

    public void setOnLoadFiltersCompleteListener(OnLoadFiltersCompleteListener onLoadFiltersCompleteListener) {
        this.onLoadFiltersCompleteListener = onLoadFiltersCompleteListener;
    }

    /**
     * The fromRow parameter always opens the query, so each non-empty fragment is prefixed with &.
     * For example, project 7, category flats, lastId 20, filter rooms=2 and an empty sort request
     * buildingprojects/7/flats?fromRow=20&rooms=2. Both fragments must be non-null and are
     * appended without encoding.
     */
    public void loadObjects(String projectId, String categoryId, String filterQuery, int lastId, String sortQuery) {
        if (!filterQuery.isEmpty()) filterQuery = "&" + filterQuery;
        if (!sortQuery.isEmpty()) sortQuery = "&" + sortQuery;
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "publiczone/buildingprojects/" + projectId + "/" + categoryId + "?fromRow=" + lastId + filterQuery + sortQuery);
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    if (onLoadObjectsCompleteListener != null) onLoadObjectsCompleteListener.onComplete(data);
                } catch (JSONException e) {
                    if (onLoadObjectsCompleteListener != null) onLoadObjectsCompleteListener.onError();
                    e.printStackTrace();
                }
            } else {
                if (onLoadObjectsCompleteListener != null) onLoadObjectsCompleteListener.onError();
            }
        });
    }

    public void setOnLoadObjectsCompleteListener(OnLoadObjectsCompleteListener onLoadObjectsCompleteListener) {
        this.onLoadObjectsCompleteListener = onLoadObjectsCompleteListener;
    }

    public interface OnLoadFiltersCompleteListener {
        void onComplete(JSONObject data);
        void onError();
    }

    /**
     * Kept separate from the filters listener, so a filter load and a page load can run at once
     * and each reports to its own callback.
     */
    public interface OnLoadObjectsCompleteListener {
        void onComplete(JSONObject data);
        void onError();
    }
}

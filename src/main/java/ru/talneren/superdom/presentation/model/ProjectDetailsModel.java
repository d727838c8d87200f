/*
 * Sends a GET for one project by id under publiczone/buildingprojects. On a 2xx answer that
 * parses, it passes the whole parsed body to the listener, not its "data" object as the other
 * models here do. A missing answer, another status or a body that is not JSON all end in onError.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

/**
 * Loads one building project of the public zone and reports it to one listener.
 */
public class ProjectDetailsModel {

    private OnLoadDataCompleteListener onLoadDataCompleteListener;

    public void loadData(String projectId) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "publiczone/buildingprojects/" + projectId);
        request.execute();
        request.setOnPostExecute(result -> {
            // The listener is null-checked at each call site, so without one every outcome is
            // dropped silently.
            if (result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                try {
                    // Only the top-level parse can fail here. Valid JSON lacking the expected
                    // fields still reaches onComplete.
                    JSONObject data = new JSONObject(result.getResult());
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onComplete(data);
                } catch (JSONException e) {
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
                    e.printStackTrace();
                }
            } else {
                if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
            }
        });
    }

    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener) {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }

    public interface OnLoadDataCompleteListener {
        void onComplete(JSONObject data);
        void onError();
    }
}

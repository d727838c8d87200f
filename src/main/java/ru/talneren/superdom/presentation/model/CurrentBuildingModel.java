/*
 * Loads the page of the user's current building and hands its "data" object, or a list of error
 * messages, to a single listener. loadCurrentBuilding builds the query from the captured User, and
 * getErrors turns a failed reply into the server's userMessages.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

/**
 * Loads the current building's page: description, cards, staff and parameters.
 */
public class CurrentBuildingModel {

    /**
     * Captured when the model is created; place and building are read from it on each load.
     */
    private User user = MyApplication.getInstance().getUser_2();

    private OnCompleteListener onCompleteListener;

    public void loadCurrentBuilding() {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "currentbuilding"
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            if (onCompleteListener == null) {
                return;
            }
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    // A 2xx reply that has no "data" object, or whose body is not JSON, ends in
                    // the catch and reports an empty error list.
                    onCompleteListener.onComplete(new JSONObject(response.getResult()).getJSONObject("data"));
                } catch (JSONException e) {
                    onCompleteListener.onError(new JSONArray());
                    e.printStackTrace();
                }
            } else {
                // Covers both a missing reply and any status outside 200 to 299; getErrors tells
                // them apart.
                onCompleteListener.onError(getErrors(response));
            }
        });
    }

    /**
     * The server's userMessages of an error reply; empty when there is no reply or it has none.
     */
    private JSONArray getErrors(SimpleRequest.Response response) {
        if (response != null) {
            try {
                // For {"userMessages":["a","b"]} this returns ["a","b"]. A body without that key,
                // or one that is not JSON, falls through to the empty array.
                return new JSONObject(response.getResult()).getJSONArray("userMessages");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONArray();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void onComplete(JSONObject object);

        void onError(JSONArray errors);
    }
}

/*
 * Fetches the advert category tree for the user's current place and building and reports the
 * parsed reply through one listener. loadData builds the query from the User captured at
 * construction. The callback routes a 2xx JSON body to onComplete and everything else to onError.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

/**
 * Loads the advert category tree; the whole reply goes to the listener, whose "data" array holds
 * the root categories.
 */
public class AdvertsCategoryModel {

    /**
     * Read once when the model is created; each loadData reads the current place and building from
     * this object.
     */
    private User user = MyApplication.getInstance().getUser_2();

    private OnLoadDataCompleteListener onLoadDataCompleteListener;

    public void loadData() {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "adverts/categories"
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            // The listener is read when the reply arrives, so one set after loadData still
            // receives it. With none set, the reply is dropped.
            if (onLoadDataCompleteListener == null) {
                return;
            }
            // A 404, or no reply at all, calls onError; so does a 2xx reply whose body is not
            // JSON, through the catch.
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    onLoadDataCompleteListener.onComplete(new JSONObject(response.getResult()));
                } catch (JSONException e) {
                    onLoadDataCompleteListener.onError();
                    e.printStackTrace();
                }
            } else {
                onLoadDataCompleteListener.onError();
            }
        });
    }

    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener) {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }

    public interface OnLoadDataCompleteListener {
        void onComplete(JSONObject response);

        void onError();
    }
}

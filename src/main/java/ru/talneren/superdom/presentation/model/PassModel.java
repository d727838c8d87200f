/*
 * Fetches pass sections for the user's current building and place and reports through a single
 * listener. Unlike FAQModel, it hands the whole parsed response object to onSuccess, not just its
 * "data" member, so callers unwrap it themselves.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class PassModel {

    private User user = MyApplication.getInstance().getUser_2();

    private OnLoadDataCompleteListener onLoadDataCompleteListener;

    /**
     * A null response, a status outside 200 to 299, or a body that is not a JSON object each end
     * in onError with no details. If no listener is set, the result is dropped.
     */
    public void loadData() {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "sections/places/passes"
                + "?buildingId=" + user.getCurrentBuilding()
                + "&placeId=" + user.getCurrentPlace());
        request.execute();
        request.setOnPostExecute(response -> {
            if(response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    try {
                        JSONObject object = new JSONObject(response.getResult());
                        if(onLoadDataCompleteListener != null) {
                            onLoadDataCompleteListener.onSuccess(object);
                        }
                    } catch (JSONException e) {
                        if(onLoadDataCompleteListener != null) {
                            onLoadDataCompleteListener.onError();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if(onLoadDataCompleteListener != null) {
                        onLoadDataCompleteListener.onError();
                    }
                }
            } else {
                if(onLoadDataCompleteListener != null) {
                    onLoadDataCompleteListener.onError();
                }
            }
        });
    }

    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener) {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }

    /**
     * onError carries no reason, so callers cannot tell a network failure from a parse failure.
     */
    public interface OnLoadDataCompleteListener {
        void onSuccess(JSONObject response);
        void onError();
    }
}

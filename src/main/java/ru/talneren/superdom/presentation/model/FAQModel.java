/*
 * Loads FAQ content for the user's current building and place with one GET, passing the "data"
 * object of a 2xx reply to the listener set through setOnCompleteListener. Any other outcome (null
 * response, non-2xx status, or a body without "data") calls onError, which carries no details.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class FAQModel {

    private User user = MyApplication.getInstance().getUser_2();

    private OnCompleteListener onCompleteListener;

    public void loadData() {
        SimpleRequest request = new SimpleRequest();
        // Both ids are read from the shared User at call time, so changing the current place
        // before calling changes what is loaded.
        request.load(API.getBaseUrl() + "faq"
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            if (response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    try {
                        JSONObject data = new JSONObject(response.getResult()).getJSONObject("data");

                        if(onCompleteListener != null) {
                            onCompleteListener.onComplete(data);
                        }
                    } catch (JSONException e) {
                        if(onCompleteListener != null) {
                            onCompleteListener.onError();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if(onCompleteListener != null) {
                        onCompleteListener.onError();
                    }
                }
            } else {
                if(onCompleteListener != null) {
                    onCompleteListener.onError();
                }
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void onComplete(JSONObject response);
        void onError();
    }
}

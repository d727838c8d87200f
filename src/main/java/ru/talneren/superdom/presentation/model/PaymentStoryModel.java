/*
 * Sends one GET to payments, and the answer's "data" object goes to the listener. The query
 * carries the user's current place and building, read at the time of each call, plus the period
 * bounds and the row offset passed in. A missing answer, a non-2xx status or a body that cannot
 * yield a "data" object all end in onError.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

/**
 * Loads one page of the payment history of the current place and building; start and end are
 * unix seconds, empty for no bound.
 */
public class PaymentStoryModel {

    /**
     * The user object is fetched once, when the model is created. Its current place and building
     * are read again for each request.
     */
    private User user = MyApplication.getInstance().getUser_2();

    private OnLoadDataCompleteListener onLoadDataCompleteListener;

    /**
     * start, end and fromRow go into the query unchanged. Empty bounds therefore appear as
     * start=&end=.
     */
    public void loadData(String start, String end, int fromRow) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "payments"
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding()
                + "&start=" + start
                + "&end=" + end
                + "&fromRow=" + fromRow);
        request.execute();
        request.setOnPostExecute(response -> {
            // Without a listener the answer is dropped.
            if (onLoadDataCompleteListener == null) return;
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    onLoadDataCompleteListener.onComplete(new JSONObject(response.getResult()).getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadDataCompleteListener.onError();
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
        void onComplete(JSONObject object);
        void onError();
    }
}

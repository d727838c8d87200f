/*
 * Loads and cancels passes for the user's current building and place. The User is taken from the
 * application once at construction, and each request reads its current building and place at call
 * time, so later changes to that user apply to the next call. loadData forwards a 2xx JSON object
 * reply or calls onError; cancelPass reports success with no payload and splits failures into a
 * server-supplied message list or a fixed local text.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class SinglePassModel {
    private User user;

    public SinglePassModel(){
        user = MyApplication.getInstance().getUser_2();
    }


    private OnLoadDataCompleteListener onLoadDataCompleteListener;
    /**
     * With building "7", place "12" and fromRow 0 the URL ends
     * "pass?buildingId=7&placeId=12&fromRow=0"; none of these values are encoded.
     */
    public void loadData(int fromRow){
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl()
                + "pass?buildingId=" + user.getCurrentBuilding() + "&placeId=" + user.getCurrentPlace() + "&fromRow=" + fromRow);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            if(commonResponse != null && commonResponse.getHeaders().code() >= 200 && commonResponse.getHeaders().code() < 300){
                try {
                    JSONObject response = new JSONObject(commonResponse.getResult());
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onSuccess(response);
                } catch (JSONException e) {
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
                    e.printStackTrace();
                }
            }else{
                if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
            }
        });
    }
    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener) {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }

    private OnCancelPassCompleteListener onCancelPassCompleteListener;
    public void cancelPass(String passId){
        SimpleRequest simpleRequest = new SimpleRequest();
        // Sends a PUT with no body; passId is placed in the path as is.
        simpleRequest.load("PUT", API.getBaseUrl()
                + "pass/" + passId + "/cancel?buildingId=" + user.getCurrentBuilding() + "&placeId=" + user.getCurrentPlace());
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            if (commonResponse != null) {
                // Success is any status from 200 to 299; the reply body is ignored.
                if (commonResponse.getHeaders().code() >= 200 && commonResponse.getHeaders().code() < 300) {
                    if (onCancelPassCompleteListener != null)
                        onCancelPassCompleteListener.onSuccess();
                } else {
                    try {
                        // The error body must hold "userTitle" and a "userMessages" array; a
                        // missing key or non-JSON body throws and is reported with the fixed text
                        // below.
                        JSONObject response = new JSONObject(commonResponse.getResult());
                        if (onCancelPassCompleteListener != null)
                            onCancelPassCompleteListener.onError(response.getString("userTitle"), response.getJSONArray("userMessages"));
                    } catch (JSONException e) {
                        if (onCancelPassCompleteListener != null)
                            onCancelPassCompleteListener.onError("Ошибка", "Не удалось обработать результат, повторите попытку позже");
                        e.printStackTrace();
                    }
                }
            } else {
                // A null response uses a different fixed text from an unreadable error body, so
                // the two failures reach the listener as distinct messages.
                if (onCancelPassCompleteListener != null)
                    onCancelPassCompleteListener.onError("Ошибка", "Сервер временно недоступен, повторите попытку позже");
            }
        });
    }
    public void setOnCancelPassCompleteListener(OnCancelPassCompleteListener onCancelPassCompleteListener) {
        this.onCancelPassCompleteListener = onCancelPassCompleteListener;
    }


    public interface OnLoadDataCompleteListener{
        void onSuccess(JSONObject response);
        void onError();
    }

    public interface OnCancelPassCompleteListener{
        void onSuccess();
        void onError(String title, String message);
        void onError(String title, JSONArray errors);
    }
}

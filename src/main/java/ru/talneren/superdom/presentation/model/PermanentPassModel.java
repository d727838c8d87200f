/*
 * Lists permanent passes for the user's current building and place in pages, and cancels a pass by
 * id. Both calls take the building and place from the shared User and report through separate
 * listeners set by their setters. Loading passes the full parsed response to onSuccess. Cancelling
 * counts any 2xx status as success without reading the body, and turns other outcomes into titled
 * error messages.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class PermanentPassModel {

    private User user = MyApplication.getInstance().getUser_2();

    private OnLoadDataCompleteListener onLoadDataCompleteListener;
    private OnCancelPassCompleteListener onCancelPassCompleteListener;

    /**
     * fromRow is appended as-is with no range check, so a negative value reaches the server
     * unchanged. Failures follow PassModel: null, non-2xx or unparsable responses call onError
     * with no details.
     */
    public void loadData(int fromRow) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "permanentpass"
                + "?buildingId=" + user.getCurrentBuilding()
                + "&placeId=" + user.getCurrentPlace()
                + "&fromRow=" + fromRow);
        request.execute();
        request.setOnPostExecute(response -> {
            if (response != null) {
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
     * Rejects the pass with a PUT to its reject path. Success needs only a 2xx status, so an empty
     * body is fine. Error bodies must hold userTitle and a userMessages array, or the fixed
     * fallback text is reported instead.
     */
    public void cancelPass(String passId) {
        SimpleRequest request = new SimpleRequest();
        request.load("PUT",
                API.getBaseUrl() + "permanentpass/"
                        + passId
                        + "/reject?buildingId="
                        + user.getCurrentBuilding()
                        + "&placeId="
                        + user.getCurrentPlace());
        request.execute();
        request.setOnPostExecute(response -> {
            if(response != null) {
                if(response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    if(onCancelPassCompleteListener != null) {
                        onCancelPassCompleteListener.onSuccess();
                    }
                } else {
                    try {
                        JSONObject object = new JSONObject(response.getResult());
                        if(onCancelPassCompleteListener != null) {
                            onCancelPassCompleteListener.onError(
                                    object.getString("userTitle"),
                                    object.getJSONArray("userMessages"));
                        }
                    } catch (JSONException e) {
                        if(onCancelPassCompleteListener != null) {
                            onCancelPassCompleteListener.onError(
                                    "Ошибка",
                                    "Не удалось обработать результат, повторите попытку позже");
                        }
                        e.printStackTrace();
                    }

                }
            } else {
                // A null response is reported as the server being unreachable, with the same title
                // as the parse fallback.
                if(onCancelPassCompleteListener != null) {
                    onCancelPassCompleteListener.onError(
                            "Ошибка",
                            "Сервер временно недоступен, повторите попытку позже");
                }
            }
        });
    }

    public void setOnCancelPassCompleteListener(OnCancelPassCompleteListener onCancelPassCompleteListener) {
        this.onCancelPassCompleteListener = onCancelPassCompleteListener;
    }

    public interface OnLoadDataCompleteListener {
        void onSuccess(JSONObject response);
        void onError();
    }

    /**
     * The JSONArray onError carries the server's messages; the String onError carries this class's
     * fallback texts.
     */
    public interface OnCancelPassCompleteListener {
        void onSuccess();
        void onError(String title, String message);
        void onError(String title, JSONArray messages);
    }
}

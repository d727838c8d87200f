/*
 * Sends the four requests of a meter group's readings screen and reports each outcome to its own
 * listener field. The two loads GET the input form or the graph and pass the parsed JSON body on.
 * The two writes PATCH a new label or POST the readings, and turn a failed reply into a title and
 * messages for an error dialog. Each listener is read when its reply arrives, so it can be set
 * before or after the call.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

/**
 * Requests of the readings screen for one meter group: the input form, the consumption graph,
 * renaming a meter and sending the readings. Loads pass the whole answer on.
 */
public class CreateMetricsModel {

    private OnLoadInputFormCompleteListener onLoadInputFormCompleteListener;
    private OnLoadGraphCompleteListener onLoadGraphCompleteListener;
    private OnSetNewNameCompleteListener onSetNewNameCompleteListener;
    private OnSendDataCompleteListener onSendDataCompleteListener;

    /**
     * The id is concatenated into the path as is, so it must already be URL-safe.
     */
    public void loadInputForm(String id) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "metering/" + id + "/inputform");
        request.execute();
        request.setOnPostExecute(result -> {
            // Success needs a status from 200 to 299 and a JSON object body. A null reply, another
            // status or a body that fails to parse each leads to onError() with no details.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject response = new JSONObject(result.getResult());
                    if (onLoadInputFormCompleteListener != null) onLoadInputFormCompleteListener.onComplete(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onLoadInputFormCompleteListener != null) onLoadInputFormCompleteListener.onError();
                }
            } else {
                if (onLoadInputFormCompleteListener != null) onLoadInputFormCompleteListener.onError();
            }
        });
    }

    public void setOnLoadInputFormCompleteListener(OnLoadInputFormCompleteListener onLoadInputFormCompleteListener) {
        this.onLoadInputFormCompleteListener = onLoadInputFormCompleteListener;
    }

    /**
     * Handled the same way as loadInputForm, against the group's "graph" path.
     */
    public void loadGraph(String id) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "metering/" + id + "/graph");
        request.execute();
        request.setOnPostExecute(result -> {
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject response = new JSONObject(result.getResult());
                    if (onLoadGraphCompleteListener != null) onLoadGraphCompleteListener.onComplete(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onLoadGraphCompleteListener != null) onLoadGraphCompleteListener.onError();
                }
            } else {
                if (onLoadGraphCompleteListener != null) onLoadGraphCompleteListener.onError();
            }
        });
    }

    public void setOnLoadGraphCompleteListener(OnLoadGraphCompleteListener onLoadGraphCompleteListener) {
        this.onLoadGraphCompleteListener = onLoadGraphCompleteListener;
    }

    public void setNewName(String meteringDeviceId, String newName) {
        JSONObject body = new JSONObject();
        try {
            // With a constant key this put cannot fail. A null newName removes the key instead, so
            // the body becomes {}.
            body.put("label", newName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SimpleRequest request = new SimpleRequest();
        // Renames by device id, under meteringdevices, rather than by the group id that the other
        // three calls use.
        request.load("PATCH", API.getBaseUrl() + "meteringdevices/" + meteringDeviceId);
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            if (onSetNewNameCompleteListener == null) return;
            // A missing reply gets a fixed Russian title and a "server temporarily unavailable"
            // message.
            if (result == null) {
                onSetNewNameCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                onSetNewNameCompleteListener.onComplete();
            } else {
                try {
                    // An error body is read as userTitle plus userMessages; for example, a 400
                    // reply {"userTitle":"T","userMessages":["m"]} calls onError("T", ["m"]). A
                    // body that is not JSON, or lacks either key, gets the fixed message instead.
                    JSONObject data = new JSONObject(result.getResult());
                    onSetNewNameCompleteListener.onError(data.getString("userTitle"), data.getJSONArray("userMessages"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSetNewNameCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
                }
            }
        });
    }

    public void setOnSetNewNameCompleteListener(OnSetNewNameCompleteListener onSetNewNameCompleteListener) {
        this.onSetNewNameCompleteListener = onSetNewNameCompleteListener;
    }

    /**
     * The body is sent exactly as the caller serialized it, and the reply is handled the same way
     * as in setNewName.
     */
    public void sendData(String id, String body) {
        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "metering/" + id);
        request.setStringBody(body);
        request.execute();
        request.setOnPostExecute(result -> {
            // Unlike the loads, the writes return early when no listener is set, so nothing is
            // parsed.
            if (onSendDataCompleteListener == null) return;
            if (result == null) {
                onSendDataCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                onSendDataCompleteListener.onComplete();
            } else {
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    onSendDataCompleteListener.onError(data.getString("userTitle"), data.getJSONArray("userMessages"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSendDataCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
                }
            }
        });
    }

    public void setOnSendDataCompleteListener(OnSendDataCompleteListener onSendDataCompleteListener) {
        this.onSendDataCompleteListener = onSendDataCompleteListener;
    }

    public interface OnLoadInputFormCompleteListener {
        void onComplete(JSONObject response);
        void onError();
    }

    public interface OnLoadGraphCompleteListener {
        void onComplete(JSONObject response);
        void onError();
    }

    /**
     * The two onError overloads separate the fixed text for a missing or unreadable reply from the
     * server's own message list.
     */
    public interface OnSetNewNameCompleteListener {
        void onComplete();
        void onError(String title, String message);
        void onError(String title, JSONArray message);
    }

    public interface OnSendDataCompleteListener {
        void onComplete();
        void onError(String title, String message);
        void onError(String title, JSONArray message);
    }
}

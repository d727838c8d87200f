/*
 * Each of the four screen requests goes out through its own SimpleRequest, and its outcome goes to
 * one listener field that the caller sets through the matching setter. The two loads send a GET
 * for the order or its badges with scopeTypeId in the query and hand on the inner object only for
 * a 2xx answer. Reopen and cancel POST a small JSON body. On failure they pass either the server's
 * reported texts or a fixed fallback title and message. The listener fields are the only state the
 * requests share, and each callback reads its field only when the answer comes.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

/**
 * Requests of the request details screen: the details themselves, the chat badge, reopen and
 * cancel. Loads pass the "data" object of the answer on; errors pass the server's title and
 * messages.
 */
public class EventDetailsModel {

    /**
     * Each outcome has a single listener slot, so a second setter call replaces the first. A null
     * listener makes that request's outcome go nowhere.
     */
    private OnLoadDataCompleteListener onLoadDataCompleteListener;
    private OnUpdateBagesCompleteListener onUpdateBagesCompleteListener;
    private OnReopenCompleteListener onReopenCompleteListener;
    private OnCancelCompleteListener onCancelCompleteListener;

    /**
     * Reads the application-wide user on each call, so the avatar is that of whoever is current at
     * that moment.
     */
    public String getUserAvatar() {
        return MyApplication.getInstance().getUser_2().getAvatar();
    }

    /**
     * With id "15" and scopeTypeId 2 the URL is the base URL followed by orders/15?scopeTypeId=2.
     * The id is appended as given, with no encoding.
     */
    public void loadData(String id, int scopeTypeId) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "orders/" + id + "?scopeTypeId=" + scopeTypeId);
        request.execute();
        request.setOnPostExecute(result -> {
            // Success needs both a result and a status from 200 to 299. A missing result and any
            // other status both end in the reasonless onError.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    // getJSONObject throws when "data" is missing or is JSON null. That case goes
                    // through the catch and becomes onError, like a body that is not JSON.
                    JSONObject data = new JSONObject(result.getResult()).getJSONObject("data");
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onComplete(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
                }
            } else {
                if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
            }
        });
    }

    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener) {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }

    /**
     * Same flow as loadData, but for the badges sub-path. For id "15" the path is
     * orders/15/badges?scopeTypeId=2.
     */
    public void loadBadges(String id, int scopeTypeId) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "orders/" + id + "/badges?scopeTypeId=" + scopeTypeId);
        request.execute();
        request.setOnPostExecute(result -> {
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject data = new JSONObject(result.getResult()).getJSONObject("data");
                    if (onUpdateBagesCompleteListener != null) onUpdateBagesCompleteListener.onComplete(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onUpdateBagesCompleteListener != null) onUpdateBagesCompleteListener.onError();
                }
            } else {
                if (onUpdateBagesCompleteListener != null) onUpdateBagesCompleteListener.onError();
            }
        });
    }

    public void setOnUpdateBagesCompleteListener(OnUpdateBagesCompleteListener onUpdateBagesCompleteListener) {
        this.onUpdateBagesCompleteListener = onUpdateBagesCompleteListener;
    }

    /**
     * The body is {"comment": comment}. The catch only logs, and the request is sent in any case
     * with whatever body was built.
     */
    public void reopenOrder(String id, String comment) {
        JSONObject body = new JSONObject();
        try {
            body.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "orders/" + id + "/reopen");
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            // Returning early here lets every branch below call the listener without its own null
            // check. Without a listener the answer is dropped.
            if (onReopenCompleteListener == null) return;
            // No result means no answer arrived, so the fixed title and message go to the String
            // overload of onError.
            if (result == null) {
                onReopenCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                // The success body is never read, so any 2xx answer counts, even an empty one.
                onReopenCompleteListener.onComplete();
            } else {
                try {
                    // The error body must carry a string userTitle and a userMessages array. If
                    // either is missing it throws, and the catch falls back to the fixed texts.
                    JSONObject data = new JSONObject(result.getResult());
                    onReopenCompleteListener.onError(data.getString("userTitle"), data.getJSONArray("userMessages"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onReopenCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
                }
            }
        });
    }

    public void setOnReopenCompleteListener(OnReopenCompleteListener onReopenCompleteListener) {
        this.onReopenCompleteListener = onReopenCompleteListener;
    }

    /**
     * Unlike the loads, cancel sends the scope in the POST body as {"scopeTypeId": n} rather than
     * in the query.
     */
    public void sendCancel(String id, int scopeTypeId) {
        JSONObject body = new JSONObject();
        try {
            body.put("scopeTypeId", scopeTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "orders/" + id + "/cancel");
        request.setStringBody(body.toString());
        request.execute();
        // Same outcome handling as in reopenOrder, but reported to the cancel listener.
        request.setOnPostExecute(result -> {
            if (onCancelCompleteListener == null) return;
            if (result == null) {
                onCancelCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                onCancelCompleteListener.onComplete();
            } else {
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    onCancelCompleteListener.onError(data.getString("userTitle"), data.getJSONArray("userMessages"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCancelCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
                }
            }
        });
    }

    public void setOnCancelCompleteListener(OnCancelCompleteListener onCancelCompleteListener) {
        this.onCancelCompleteListener = onCancelCompleteListener;
    }

    /**
     * onComplete receives only the inner "data" object, not the whole answer. onError carries no
     * reason.
     */
    public interface OnLoadDataCompleteListener {
        void onComplete(JSONObject object);
        void onError();
    }

    public interface OnUpdateBagesCompleteListener {
        void onComplete(JSONObject object);
        void onError();
    }

    /**
     * The JSONArray overload carries server-reported messages. The String overload carries the
     * fixed fallback used when there is no answer or it does not parse.
     */
    public interface OnReopenCompleteListener {
        void onComplete();
        void onError(String out, JSONArray errors);
        void onError(String out, String status);
    }

    public interface OnCancelCompleteListener {
        void onComplete();
        void onError(String out, JSONArray errors);
        void onError(String out, String status);
    }
}

/*
 * Sends a GET to the given action path under the base URL with scopeId and scopeTypeId in the
 * query. It then passes the answer's "data" object to the listener, together with whether the path
 * named a payment schedule. Both setters should be called first: an unset value is appended as the
 * text "null". The listener is read when the answer arrives, and without one the answer is
 * dropped.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

/**
 * Loads one invoice scope from the action the invoices tab built: an invoice, its calendar, or a
 * contract's payment schedule. Only the payment schedule is shown as a graph.
 */
public class InvoiceModel {

    private String scopeId;
    private String scopeTypeId;
    private OnLoadCompleteListener onLoadCompleteListener;

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setScopeTypeId(String scopeTypeId) {
        this.scopeTypeId = scopeTypeId;
    }

    public void loadData(String action) {
        // The flag is worked out before the request, from the path suffix alone and
        // case-sensitively. An action ending in "/paymentschedule" gives true, while "invoices/7"
        // gives false.
        boolean isGraph = action.endsWith("paymentschedule");

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + action + "?scopeId=" + scopeId + "&scopeTypeId=" + scopeTypeId);
        request.execute();
        request.setOnPostExecute(response -> {
            if (onLoadCompleteListener == null) return;
            // A missing answer, a status outside 200 to 299, or a body without a "data" object all
            // end in onError.
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    onLoadCompleteListener.onComplete(new JSONObject(response.getResult()).getJSONObject("data"), isGraph);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadCompleteListener.onError();
                }
            } else {
                onLoadCompleteListener.onError();
            }
        });
    }

    public void setOnLoadCompleteListener(OnLoadCompleteListener onLoadCompleteListener) {
        this.onLoadCompleteListener = onLoadCompleteListener;
    }

    public interface OnLoadCompleteListener {
        void onComplete(JSONObject data, boolean isGraph);
        void onError();
    }
}

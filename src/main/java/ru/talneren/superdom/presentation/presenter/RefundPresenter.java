/*
 * Keeps the refund options chosen on screen (scope type, and full or partial mode) in fields, then
 * posts them with the sum and comment to the order's refund endpoint, closing the page on success
 * and showing an error dialog otherwise.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import moxy.MvpPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.boundary.RefundView;

/**
 * Sends a refund request for a paid request: the whole payment, or a part of it with the sum the
 * user entered.
 */
public class RefundPresenter extends MvpPresenter<RefundView> {

    /**
     * Stays 0 until setScopeTypeId is called, and 0 is then what gets sent.
     */
    private int scopeTypeId;
    /**
     * Starts as a full refund with the sum layout hidden; partialSelected switches both.
     */
    private boolean isFull = true;

    public void setScopeTypeId(int scopeTypeId) {
        this.scopeTypeId = scopeTypeId;
    }

    public void fullSelected() {
        isFull = true;
        getViewState().setSumLayoutVisibility(View.GONE);
    }

    public void partialSelected() {
        isFull = false;
        getViewState().setSumLayoutVisibility(View.VISIBLE);
    }

    public void sendData(String eventId, String sum, String comment) {
        JSONObject body = new JSONObject();
        try {
            body.put("scopeTypeId", scopeTypeId);
            body.put("isFull", isFull);
            // The sum is sent as entered, also when isFull is true.
            body.put("sum", sum);
            body.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getViewState().showProgressDialog("Отправка...");

        SimpleRequest request = new SimpleRequest();
        // eventId goes into the path as is, e.g. "42" gives orders/42/refund.
        request.load("POST", API.getBaseUrl() + "orders/" + eventId + "/refund");
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            getViewState().hideProgressDialog();
            if (result == null) {
                getViewState().showErrorDialog("Ошибка", "Сервер временно недоступен...");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                // A 2xx reply closes the page without reading the body.
                getViewState().finishPage();
            } else {
                try {
                    // Error bodies are parsed only here; a body without userTitle or userMessages
                    // falls back to the generic message.
                    JSONObject data = new JSONObject(result.getResult());
                    getViewState().showErrorDialog(data.getString("userTitle"), data.getJSONArray("userMessages"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    getViewState().showErrorDialog("Ошибка", "Сервер временно недоступен...");
                }
            }
        });
    }
}

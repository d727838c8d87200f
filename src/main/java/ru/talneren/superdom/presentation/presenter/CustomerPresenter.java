/*
 * Handles one person of the current premises through direct HTTP calls built on the customer id.
 * Each call goes to a path ending in currentplace/customers/ plus that id: a GET fills the view, a
 * PATCH changes the payment day, a DELETE removes the person, and a POST to the same path plus
 * /share records that the invitation was shared. setCustomerId must be called before any of these,
 * because the id goes straight into each URL. Failures on the PATCH and DELETE are reported
 * through isSuccess as error dialogs.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import moxy.MvpPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.boundary.CustomerView;

/**
 * One person of the current premises: contacts, invitation text to share, the day of the month
 * by which they pay, and removal from the premises.
 */
public class CustomerPresenter extends MvpPresenter<CustomerView> {

    /**
     * Concatenated as text into every request URL, with no encoding.
     */
    private String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Shows progress, and the reply ends in either showContent from parseData or showError.
     */
    public void loadCustomerData() {
        getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "currentplace/customers/" + customerId);
        request.execute();
        request.setOnPostExecute(result -> {
            // Only codes from 200 to 299 count as success: for example, 204 is parsed, while 304
            // or a null result shows the error state.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    // The fields are read from the "data" object. If any required key is missing
                    // or has the wrong type, a JSONException is thrown and caught here, turning
                    // the page into the error state even though some text may already be set.
                    parseData(new JSONObject(result.getResult()).getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    getViewState().showError();
                }
            } else {
                getViewState().showError();
            }
        });
    }

    private void parseData(JSONObject data) throws JSONException {
        getViewState().setNameText(data.getString("fullName"));
        getViewState().setStatusText(data.getString("statusTitle"));
        getViewState().setDateText(data.getString("createdAtFormatted"));

        // A JSON null read with getString comes back as the text "null", so removing it turns such
        // a value into an empty string and hides the phone row.
        String phone = data.getString("phone").replace("null", "");
        if (phone.isEmpty()) {
            getViewState().setPhoneLayVisibility(View.GONE);
        } else {
            getViewState().setPhoneLayVisibility(View.VISIBLE);
            getViewState().setPhoneText(phone);
            getViewState().initPhoneClick(phone);
        }

        String email = data.getString("email").replace("null", "");
        if (email.isEmpty()) {
            getViewState().setEmailLayVisibility(View.GONE);
        } else {
            getViewState().setEmailLayVisibility(View.VISIBLE);
            getViewState().setEmailText(email);
            getViewState().initEmailClick(email);
        }
        // The whole contacts block is hidden only when both the phone and the email are empty.
        getViewState().setContactsLayVisibility(phone.isEmpty() && email.isEmpty() ? View.GONE : View.VISIBLE);

        // When there is no image, initAvatar is not called and the view keeps whatever avatar it
        // had.
        String image = data.getString("image").replace("null", "");
        if (!image.isEmpty())
            getViewState().initAvatar(image);

        getViewState().initShareLayoutClick(data.getString("shareText"));
        // getBoolean throws if the key is missing, which sends the whole load to the error state.
        getViewState().setRemoveLayVisibility(data.getBoolean("isRemoveAllowed") ? View.VISIBLE : View.GONE);

        // isNull is true both when the key is missing and when it is JSON null; in either case the
        // payment row is hidden.
        if (data.isNull("paymentDay")) {
            getViewState().setPaymentDateVisibility(View.GONE);
        } else {
            int paymentDay = data.getInt("paymentDay");
            getViewState().setPaymentDateVisibility(View.VISIBLE);
            // For example, a paymentDay of 5 gives the text "до 5 числа".
            getViewState().setPaymentDateText("до " + paymentDay + " числа");
            // Editing is wired up only when the server allows it; otherwise the day is shown but
            // cannot be changed.
            if (data.getBoolean("isPaymentDayEditable"))
                getViewState().initPaymentLayoutEdit(paymentDay);
        }

        getViewState().showContent();
    }

    /**
     * Sends a body of the form {"paymentDay": day}. The view is updated only after the server
     * confirms the change, so a failed save leaves the old day on screen.
     */
    public void udatePaymentDay(int day) {
        JSONObject body = new JSONObject();
        try {
            body.put("paymentDay", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getViewState().showProgressDialog("Сохранение...");
        SimpleRequest request = new SimpleRequest();
        request.load("PATCH", API.getBaseUrl() + "currentplace/customers/" + customerId);
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            getViewState().hideProgressDialog();
            // On failure, isSuccess has already shown an error dialog.
            if (isSuccess(result)) {
                getViewState().setPaymentDateText("до " + day + " числа");
                // Editing is set up again with the new day, so that the next edit starts from the
                // saved value.
                getViewState().initPaymentLayoutEdit(day);
            }
        });
    }

    public void askForRemoveCustomer() {
        getViewState().askForRemoveCustomer();
    }

    /**
     * completeWork is called only on a 2xx answer; otherwise the dialog from isSuccess is the only
     * result.
     */
    public void removeCustomer() {
        getViewState().showProgressDialog("Удаление...");
        SimpleRequest request = new SimpleRequest();
        request.load("DELETE", API.getBaseUrl() + "currentplace/customers/" + customerId);
        request.execute();
        request.setOnPostExecute(result -> {
            getViewState().hideProgressDialog();
            if (isSuccess(result))
                getViewState().completeWork();
        });
    }

    /**
     * Tells the server the invitation was shared.
     */
    public void sendCustomerShareResult() {
        // Fire and forget: no callback is set, so neither the answer nor a failure is seen.
        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "currentplace/customers/" + customerId + "/share");
        request.execute();
    }

    /**
     * Shows the server's error for a failed answer.
     */
    private boolean isSuccess(SimpleRequest.Response result) {
        // A null result, meaning no response, gets a generic error dialog and counts as failure.
        if (result == null) {
            getViewState().showErrorDialog("Ошибка", "Сервер временно недоступен...");
            return false;
        }
        // Any code from 200 to 299 is success, and no dialog is shown.
        if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)
            return true;
        try {
            // For a non-2xx answer, the body is expected to hold userTitle and a userMessages
            // array. If it cannot be parsed that way, the generic error dialog is shown instead.
            JSONObject data = new JSONObject(result.getResult());
            getViewState().showErrorDialog(data.getString("userTitle"), data.getJSONArray("userMessages"));
        } catch (JSONException e) {
            e.printStackTrace();
            getViewState().showErrorDialog("Ошибка", "Сервер временно недоступен...");
        }
        return false;
    }
}

/*
 * Posts the new-company form as a JSON body and turns the reply into one of the view's dialogs:
 * the server's ready message on a 2xx status, the server's title and messages on other statuses,
 * and the connection error when there is no response or the body is not the expected JSON.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.boundary.NewCompanyView;

/**
 * Sends the "suggest a company" form: the contact's phone and name and the kind of company
 * (1, 2 or 4; -1 when none is chosen), and reports the server's answer.
 */
public class NewCompanyPresenter extends MvpPresenter<NewCompanyView> {

    public void sendData(String phone, String name, int type) {
        JSONObject body = new JSONObject();
        // The keys are constants and the values are strings and an int, so these puts are not
        // expected to throw; the catch only logs.
        try {
            body.put("phone", phone);
            body.put("name", name);
            // The type goes out as given, so -1 for no choice reaches the request unchanged.
            body.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getViewState().showProgressDialog();

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "application/newcompany");
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            // The dialog is hidden before any branch, so each outcome leaves it closed.
            getViewState().hideProgressDialog();
            if (response == null) {
                getViewState().showErrorDialog("Ошибка", MyApplication.getInstance().getString(R.string.connection_error));
                return;
            }
            try {
                // The body is parsed before the status is checked, so a non-JSON body ends in the
                // catch even on a 2xx status.
                JSONObject answer = new JSONObject(response.getResult());
                // Codes 200 to 299 count as success, e.g. 201; 400 or 500 take the error branch.
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    getViewState().showReadyDialog(answer.getJSONObject("data").getString("message"));
                } else {
                    getViewState().showErrorDialog(answer.getString("userTitle"), answer.getJSONArray("userMessages"));
                }
            } catch (JSONException e) {
                getViewState().showErrorDialog("Ошибка", MyApplication.getInstance().getString(R.string.connection_error));
                e.printStackTrace();
            }
        });
    }
}

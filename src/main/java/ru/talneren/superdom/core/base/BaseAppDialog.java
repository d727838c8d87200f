package ru.talneren.superdom.core.base;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

/**
 * Base for the modal dialogs that answer an action the server asks for in currentcustomer
 * ("actions"); the main screen queues them and shows one after another.
 */
public abstract class BaseAppDialog {

    protected Context context;
    protected User user;
    protected String action;
    protected OnDoneListener onDoneListener;

    public BaseAppDialog(Context context, String action) {
        this.context = context;
        this.action = action;
        this.user = MyApplication.getInstance().getUser_2();
    }

    public abstract void show();

    public abstract void onRequestDone();

    /**
     * Tells the server how the user answered this action, then calls onRequestDone.
     */
    protected void sendOnDoneRequest(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "currentcustomer/actions");
        request.setStringBody(jsonObject.toString());
        request.execute();
        request.setOnPostExecute(response -> onRequestDone());
    }

    public void setOnDoneListener(OnDoneListener onDoneListener) {
        this.onDoneListener = onDoneListener;
    }

    public interface OnDoneListener {
        void onDone();
    }
}

/*
 * Fetches the company information from the server's public zone and passes the parsed JSON object
 * to one registered listener. A missing response, a status outside 200–299, or a body that does
 * not parse as a JSON object all end in onError.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

public class AboutModel {
    /**
     * This field is read inside the completion callback, so a listener set after loadData but
     * before the reply arrives still gets the result. When it is null, the outcome is dropped.
     */
    private OnLoadDataCompleteListener onLoadDataCompleteListener;

    public void loadData() {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "publiczone/company");
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(response -> {
            if(response==null || response.getHeaders().code() < 200 || response.getHeaders().code() >= 300){
                if(onLoadDataCompleteListener!=null)onLoadDataCompleteListener.onError();
            }
            else {
                try {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onLoadDataCompleteListener!=null)onLoadDataCompleteListener.onComplete(jsonObject);
                } catch (JSONException e) {
                    if(onLoadDataCompleteListener!=null)onLoadDataCompleteListener.onError();
                    e.printStackTrace();
                }

            }
        });
    }

    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener) {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }

    public interface OnLoadDataCompleteListener {
        void onComplete(JSONObject jsonObject);
        void onError();
    }
}

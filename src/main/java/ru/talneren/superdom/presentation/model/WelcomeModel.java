/*
 * Backs the start screen: it decides whether a stored user exists and has a password, checks the
 * public zone endpoint, and reads launch parameters from the Bundle passed in. Extras go through
 * getExtrasData, which turns a missing Bundle or key into an empty string, and the setUser methods
 * ignore empty ids. Together these mean a launch without ids leaves the user's current building
 * and place unchanged. Results of the two checks reach the caller only through listeners set
 * beforehand.
 */
package ru.talneren.superdom.presentation.model;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class WelcomeModel {
    private Bundle extras;
    private User user;

    public WelcomeModel(Bundle extras){
        this.extras = extras;
        user = MyApplication.getInstance().getUser_2();
    }

    private OnUserResultListener onUserResultListener;
    /**
     * An empty token gives onUserNotExists; otherwise onResult carries whether a password is
     * stored, reported either at once or after the token has been renewed.
     */
    public void checkUserExists(){
        if(!user.getToken().isEmpty()) {
            // tokens of 60 characters or fewer are renewed before reporting the result
            if (user.getToken().length() > 60) {
                if (onUserResultListener != null) onUserResultListener.onResult(hasPassword());
            } else {
                // The renewal callback is set before renewToken is called so it is already in
                // place when renewal completes; hasPassword is then read after renewal.
                user.setOnTokenRenewed(is_true -> {
                    if (onUserResultListener != null)
                        onUserResultListener.onResult(hasPassword());
                });
                user.renewToken();

            }
        }else{
            if (onUserResultListener != null)
                onUserResultListener.onUserNotExists();
        }
    }

    private OnCheckPubliczoneCompleteListener onCheckPubliczoneCompleteListener;
    /**
     * No status check is made here: any non-null response whose body parses as a JSON object goes
     * to onComplete, even a 4xx or 5xx reply. A body that does not parse, or a null response,
     * gives onError.
     */
    public void checkPubliczone(){
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "publiczone");
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            if(commonResponse !=null) {
                try {
                    JSONObject response = new JSONObject(commonResponse.getResult());
                    if (onCheckPubliczoneCompleteListener != null)
                        onCheckPubliczoneCompleteListener.onComplete(response);
                }catch (JSONException e){
                    if (onCheckPubliczoneCompleteListener != null) onCheckPubliczoneCompleteListener.onError();
                    e.printStackTrace();
                }
            }else{
                if (onCheckPubliczoneCompleteListener != null) onCheckPubliczoneCompleteListener.onError();
            }
        });
    }
    public void setOnCheckPubliczoneCompleteListener(OnCheckPubliczoneCompleteListener onCheckPubliczoneCompleteListener){
        this.onCheckPubliczoneCompleteListener = onCheckPubliczoneCompleteListener;
    }

    /**
     * Read from the user at call time, so after a renewal it reflects the user's state at that
     * point.
     */
    private boolean hasPassword(){
        return !user.getPassword().isEmpty();
    }

    /**
     * An empty id is ignored, keeping the user's existing building; getBuildingId returns "" when
     * the extra is absent, so passing it straight through is harmless.
     */
    public void setUserBuildingId(String buildingId){
        if(!buildingId.isEmpty()) {
            user.setCurrentBuilding(buildingId);
        }
    }

    public void setUserPlaceId(String placeId){
        if(!placeId.isEmpty()) {
            user.setCurrentPlace(placeId);
        }
    }

    public String getTargetType() {
        return getExtrasData("targetType");
    }

    public String getTargetId() {
        return getExtrasData("targetId");
    }

    public String getScopeTypeId(){
        return getExtrasData("targetScopeTypeId");
    }

    public String getBuildingId(){return getExtrasData("buildingId");}

    public String getPlaceId(){return getExtrasData("placeId");}

    private String getExtrasData(String tag){
        // Null extras and an absent key both give "", so callers test with isEmpty() rather than
        // for null.
        return extras != null && extras.getString(tag) != null ? extras.getString(tag) : "";
    }

    public boolean isUserAuthorized(){
        return user.isAuthorized();
    }

    public void setOnUserResultListener(OnUserResultListener onUserResultListener) {
        this.onUserResultListener = onUserResultListener;
    }

    public interface OnUserResultListener{
        void onResult(boolean hasPassword);
        void onUserNotExists();
    }

    public interface OnCheckPubliczoneCompleteListener{
        void onComplete(JSONObject jsonObject);
        void onError();
    }
}

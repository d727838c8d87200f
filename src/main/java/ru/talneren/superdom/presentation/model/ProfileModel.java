/*
 * Backs the profile screen: it reads the current user's name, phone, email, birth date and avatar
 * from a shared User object, and runs asynchronous server calls that refresh user info, check the
 * public zone, upload an image file, set or remove the avatar and log out. Each call builds a
 * SimpleRequest, starts it, and hands the parsed outcome to one listener field of the matching
 * type. Listeners are read only when a response arrives, so a listener set after a call starts
 * still gets that call's result, and a null listener silently drops it. Avatar changes and logout
 * also write back into the shared User.
 */
package ru.talneren.superdom.presentation.model;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class ProfileModel {

    private OnLogoutCompleteListener onLogoutCompleteListener;
    private OnSendFileCompleteListener onSendFileCompleteListener;
    private OnAvatarDeleteCompleteListener onAvatarDeleteCompleteListener;
    private WelcomeModel.OnCheckPubliczoneCompleteListener onCheckPubliczoneCompleteListener;
    private OnUpdateUserInfoListener onUpdateUserInfoListener;

    /**
     * Holds the reference MyApplication returns when this model is built. Every getter, the avatar
     * and logout handling, and the place and building ids in the avatar URL all go through it.
     */
    private User user = MyApplication.getInstance().getUser_2();

    public void setOnUpdateUserInfoListener(OnUpdateUserInfoListener onUpdateUserInfoListener){
        this.onUpdateUserInfoListener = onUpdateUserInfoListener;
    }

    /**
     * Delegates the refresh to User, wrapping the listener in callbacks that call onUpdate or
     * onError. Each call also registers a photo-data callback on User again, which forwards User's
     * boolean to onPhotoDataUpdated.
     */
    public void updateUserInfo() {
        user.updateUserInfo(
                () -> {if (onUpdateUserInfoListener != null) onUpdateUserInfoListener.onUpdate();},
                () -> {if (onUpdateUserInfoListener != null) onUpdateUserInfoListener.onError();});
        user.setOnPhotoDataUpdated(aBoolean -> {
            if (onUpdateUserInfoListener != null) onUpdateUserInfoListener.onPhotoDataUpdated(aBoolean);
        });
    }

    public interface OnUpdateUserInfoListener {
        void onUpdate();
        void onError();
        void onPhotoDataUpdated(boolean isDefaultImage);
    }

    /**
     * Requests the publiczone endpoint and passes the whole response body, parsed as a JSON
     * object, to onComplete. A null result or a body that is not a JSON object goes to onError.
     * The HTTP status is not checked here, so an error status with a JSON body still reaches
     * onComplete.
     */
    public void checkPubliczone() {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "publiczone");
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null) {
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    if (onCheckPubliczoneCompleteListener != null) onCheckPubliczoneCompleteListener.onComplete(data);
                } catch (JSONException e) {
                    if (onCheckPubliczoneCompleteListener != null) onCheckPubliczoneCompleteListener.onError();
                    e.printStackTrace();
                }
            } else {
                if (onCheckPubliczoneCompleteListener != null) onCheckPubliczoneCompleteListener.onError();
            }
        });
    }

    /**
     * Takes the listener type declared in WelcomeModel, not the interface of the same name
     * declared further down in this class.
     */
    public void setOnCheckPubliczoneCompleteListener(WelcomeModel.OnCheckPubliczoneCompleteListener onCheckPubliczoneCompleteListener) {
        this.onCheckPubliczoneCompleteListener = onCheckPubliczoneCompleteListener;
    }

    /**
     * Sets a new avatar, or removes it when base64 is null, by sending a PUT with {"image": ...}
     * to currentcustomer for the user's current place and building. On a 2xx reply the image value
     * under data is stored on User before onSuccess runs. For example, status 200 with body
     * {"data":{"image":"x"}} stores "x". Status 404, or a body without data.image, goes to
     * onError.
     */
    public void setupAvatar(String base64) {
        JSONObject jsonBody = new JSONObject();
        try {
            // Uses JSONObject.NULL rather than Java null so the key is kept and sent as JSON null.
            // A put with a plain null value would remove the key instead.
            jsonBody.put("image", base64 != null ? base64 : JSONObject.NULL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String failText;
        String successText;
        // The words handed to the listener depend only on which action was requested, removal or
        // update, so the view can build a matching message.
        if (base64==null) {
            successText = "удалена";
            failText = "удалить";
        }
        else {
            successText = "обновлена";
            failText = "обновить";
        }

        SimpleRequest request = new SimpleRequest();
        request.load("PUT", API.getBaseUrl() + "currentcustomer?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        request.setStringBody(jsonBody.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            // Success needs a non-null result with a status from 200 to 299. For example, 299
            // passes and 300 does not.
            if ( result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                try {
                    JSONObject data = (new JSONObject(result.getResult())).getJSONObject("data");
                    user.setAvatar(data.getString("image"));
                    if (onAvatarDeleteCompleteListener != null) onAvatarDeleteCompleteListener.onSuccess(successText);
                } catch (JSONException e) {
                    if (onAvatarDeleteCompleteListener != null) onAvatarDeleteCompleteListener.onError(failText);
                    e.printStackTrace();
                }
            } else {
                if (onAvatarDeleteCompleteListener != null) onAvatarDeleteCompleteListener.onError(failText);
            }

        });
    }

    public void setOnAvatarDeleteCompleteListener(OnAvatarDeleteCompleteListener onAvatarDeleteCompleteListener) {
        this.onAvatarDeleteCompleteListener = onAvatarDeleteCompleteListener;
    }

    /**
     * Uploads the file as a multipart POST to a fixed upload host, not to the API base URL.
     * Success needs a top-level status of "OK" and a first items element whose success is "true".
     * That element's name is passed to onSuccess. Any other status, a false flag, an empty items
     * array or a missing key ends in onError.
     */
    public void sendFileToServer(File imageFile) {
        SimpleRequest request = new SimpleRequest();
        request.load("POST", "https://uploads.example");
        request.setMultipartFile(imageFile);
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null ) {
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    if (data.getString("status").equals("OK")) {
                        JSONObject items = data.getJSONArray("items").getJSONObject(0);
                        if (items.getString("success").equals("true")) {
                            if (onSendFileCompleteListener != null) onSendFileCompleteListener.onSuccess(items.getString("name"));
                        } else {
                            if (onSendFileCompleteListener != null) onSendFileCompleteListener.onError();
                        }
                    } else {
                        if (onSendFileCompleteListener != null) onSendFileCompleteListener.onError();
                    }
                } catch (JSONException e) {
                    if (onSendFileCompleteListener != null) onSendFileCompleteListener.onError();
                    e.printStackTrace();
                }
            } else {
                if (onSendFileCompleteListener != null) onSendFileCompleteListener.onError();
            }
        });
    }

    public void setOnSendFileCompleteListener(OnSendFileCompleteListener onSendFileCompleteListener) {
        this.onSendFileCompleteListener = onSendFileCompleteListener;
    }

    /**
     * Sends DELETE to auth. On a 2xx reply, User is cleared before onSuccess, so the listener
     * already sees the logged-out state. A non-2xx body holding userTitle and userMessages goes to
     * the two-argument onError. An unparseable body or a null result goes to the one-argument
     * onError with the connection_error string resource.
     */
    public void sendLogOut() {
        SimpleRequest request = new SimpleRequest();
        request.load("DELETE", API.getBaseUrl() + "auth");
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                user.clearUser();
                if (onLogoutCompleteListener != null) onLogoutCompleteListener.onSuccess();
            } else if (result!= null) {
                try {
                    if (onLogoutCompleteListener != null)
                        onLogoutCompleteListener.onError(new JSONObject(result.getResult()).getString("userTitle"),
                            new JSONObject(result.getResult()).getJSONArray("userMessages"));
                } catch (JSONException e) {
                    if (onLogoutCompleteListener != null)
                        onLogoutCompleteListener.onError(MyApplication.getContext().getResources().getString(R.string.connection_error));
                    e.printStackTrace();
                }
            } else {
                if (onLogoutCompleteListener != null)
                    onLogoutCompleteListener.onError(MyApplication.getContext().getResources().getString(R.string.connection_error));
            }
        });
    }

    public void setOnLogoutCompleteListener(OnLogoutCompleteListener onLogoutCompleteListener) {
        this.onLogoutCompleteListener = onLogoutCompleteListener;
    }

    public interface OnCheckPubliczoneCompleteListener {
        void onComplete(JSONObject data);
        void onError();
    }

    public interface OnLogoutCompleteListener {
        void onSuccess();
        void onError(String title, JSONArray messages);
        void onError(String message);
    }

    public interface OnSendFileCompleteListener {
        void onSuccess(String fileName);
        void onError();
    }

    public interface OnAvatarDeleteCompleteListener {
        void onSuccess(String text);
        void onError(String text);
    }

    /**
     * Joins first and last name with one space. A null part is concatenated as the text null.
     */
    public String getUserName() {
        return user.getFirstName() + " " + user.getLastName();
    }

    public String getUserPhone() {
        return user.getPhone();
    }

    public String getUserEmail() {
        return user.getEmail();
    }

    public String getUserBirthDate() {
        return user.getBirthDate();
    }

    public String getUserAvatar() { return user.getAvatar(); }
}

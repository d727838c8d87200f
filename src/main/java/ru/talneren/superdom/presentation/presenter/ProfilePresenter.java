/*
 * Drives the user profile screen: it asks ProfileModel for a custom-service check and a user-info
 * refresh, and pushes names, contacts, avatar and photo actions to the ProfileView. Model work
 * finishes through listeners, and their callbacks chain further steps: a user-info update fills
 * the text fields and then loads the avatar, and a photo-data update picks the photo actions.
 * Avatar upload and avatar actions share one progress-dialog pattern, and a successful avatar
 * action reloads everything through loadData. The custom-service result is kept in two fields so
 * that logOut can later choose how the view finishes.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.image.MyBlurScript;
import ru.talneren.superdom.presentation.activity.boundary.ProfileView;
import ru.talneren.superdom.presentation.model.ProfileModel;
import ru.talneren.superdom.presentation.model.WelcomeModel;

public class ProfilePresenter extends MvpPresenter<ProfileView> {

    private ProfileModel model;
    private Context context;

    /**
     * Labels offered by the photo dialog; set only by initImageActions, so it stays null until the
     * first onPhotoDataUpdated callback.
     */
    private String[] imageActions;
    private Target avatarTarget;
    /**
     * Becomes true only when the check finds an item named "main" whose isAvailable is true;
     * nothing in this class sets it back to false.
     */
    private boolean hasPubliczone = false;
    /**
     * Raw JSON text of the last check result, handed to the view on logout when hasPubliczone is
     * set.
     */
    private String publiczoneData = "";

    public ProfilePresenter(Context context) {
        this.context = context;
        model = new ProfileModel();
    }

    public void loadData(){

        getViewState().showProgress();

        // Check if user have public custom service
        model.checkPubliczone();
        model.setOnCheckPubliczoneCompleteListener(new WelcomeModel.OnCheckPubliczoneCompleteListener() {
            @Override
            public void onComplete(JSONObject data) {

                // Stored before parsing, so the raw text is kept even when the parsing below
                // throws.
                publiczoneData = data.toString();

                try {

                    // Any missing key ("data", "items", or an item's "name") throws JSONException,
                    // which is only logged, leaving hasPubliczone unchanged.
                    JSONArray items = data.getJSONObject("data").getJSONArray("items");

                    JSONObject mainItem = null;

                    // Stops at the first item named "main"; later items with the same name are
                    // ignored.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        if (item.getString("name").equals("main")){
                            mainItem = item;
                            break;
                        }
                    }

                    if (mainItem != null)
                        if (mainItem.getBoolean("isAvailable"))
                            hasPubliczone = true;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });

        // Update user info data
        model.updateUserInfo();
        model.setOnUpdateUserInfoListener(new ProfileModel.OnUpdateUserInfoListener() {
            @Override
            public void onUpdate() {
                // Fills the text fields and starts the avatar load; the content is shown from
                // there.
                initUserBaseData();
            }

            @Override
            public void onError() {
                getViewState().showError();
            }

            @Override
            public void onPhotoDataUpdated(boolean isDefaultImage) {
                // The model reports whether the user still has the default picture, which selects
                // the icon and the action list.
                initImageActions(isDefaultImage);
            }
        });
    }

    /**
     * The default picture gets the add icon, two actions and an immediate photo prompt; a custom
     * picture gets the edit icon and four actions, the last two for opening and deleting it.
     */
    private void initImageActions(boolean isDefaultImage){
        if (isDefaultImage){
            getViewState().setEditIconImage(R.mipmap.ic_placement_add);
            imageActions = new String[]{"Сделать снимок", "Загрузить из галереи"};
            getViewState().showPhotoAlert();
        } else {
            getViewState().setEditIconImage(R.drawable.ic_edit);
            imageActions = new String[]{"Сделать снимок", "Загрузить из галереи", "Открыть", "Удалить"};
        }
    }

    public void showPhotoDialog(){
        getViewState().showPhotoDialog(imageActions, model.getUserAvatar());
    }

    private void initUserBaseData(){
        getViewState().setNameText(model.getUserName());
        getViewState().setPhoneText(model.getUserPhone());
        if (model.getUserEmail().isEmpty()){
            getViewState().setEmailLayVisibility(View.GONE);
        } else {
            getViewState().setEmailLayVisibility(View.VISIBLE);
            getViewState().setEmailText(model.getUserEmail());
        }

        // A birth date that is empty or equals the fixed string checked here hides the personal
        // section instead of showing it.
        if (model.getUserBirthDate().isEmpty() || model.getUserBirthDate().equals("01.01.1970")){
            getViewState().setPersonalLayVisibility(View.GONE);
        } else {
            getViewState().setPersonalLayVisibility(View.VISIBLE);
            getViewState().setBirthDateText(model.getUserBirthDate());
        }

        initAvatar();

        getViewState().showContent();
    }

    private void initAvatar(){

        // The resize query joins the avatar URL with '&' when it has a query already, else with '?'.
        // On error Picasso uses the placeholder drawable.
        Picasso.with(context).load(model.getUserAvatar() + (model.getUserAvatar().contains("?") ? "&" : "?") + "fit=1&maxWidth=200").error(R.drawable.mystery_male).into(avatarTarget = new Target() {
            // Picasso holds Targets weakly, so this Target is kept in a field until the image
            // arrives.
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                // The same bitmap fills the avatar and, on API levels above KitKat, is passed
                // through MyBlurScript.fastblur for the background; older levels get the unchanged
                // bitmap as background.
                getViewState().setAvatarBitmap(bitmap);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    getViewState().setAvatarBitmapBg(
                            new MyBlurScript().fastblur(bitmap, 1.0f, 30)
                    );
                } else {
                    getViewState().setAvatarBitmapBg(bitmap);
                }
            }

            // Nothing is set on the view here, so after a failed load the avatar views keep
            // whatever they showed before.
            @Override
            public void onBitmapFailed(Drawable drawable) {

            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }
        });
    }

    public void sendFilesToServer(File file){
        Log.i("LFDLFJVBDLD", "send files");
        getViewState().showProgressDialog("Загрузка...");
        // On success the returned action string is forwarded to setupAvatar with a null title, so
        // no second progress dialog opens.
        model.sendFileToServer(file);
        model.setOnSendFileCompleteListener(new ProfileModel.OnSendFileCompleteListener() {
            @Override
            public void onSuccess(String action) {
                getViewState().hideProgressDialog();
                setupAvatar(null, action);
            }

            @Override
            public void onError() {
                getViewState().hideProgressDialog();
                getViewState().showToast("Не удалось обновить фотографию");
            }
        });
    }

    /**
     * A null progressTitle skips showing the dialog, yet both callbacks still call
     * hideProgressDialog. The action string is inserted into the toast text for either outcome.
     */
    public void setupAvatar(String progressTitle, String action){
        if (progressTitle != null) {
            getViewState().showProgressDialog(progressTitle);
        }
        model.setupAvatar(action);
        model.setOnAvatarDeleteCompleteListener(new ProfileModel.OnAvatarDeleteCompleteListener() {
            @Override
            public void onSuccess(String action) {
                getViewState().hideProgressDialog();
                getViewState().showToast("Фотография " + action);
                // Reloads the whole profile so the new picture and the matching photo actions are
                // fetched again.
                loadData();
            }

            @Override
            public void onError(String action) {
                getViewState().hideProgressDialog();
                getViewState().showToast("Не удалось " + action + " фотографию");
            }
        });
    }

    public void logOut(){
        getViewState().showProgressDialog("Выход...");

        model.sendLogOut();
        model.setOnLogoutCompleteListener(new ProfileModel.OnLogoutCompleteListener() {

            @Override
            public void onSuccess() {
                getViewState().hideProgressDialog();

                // Uses the flag and JSON captured by the last loadData; if the check has not
                // completed, the plain logout path is taken.
                if (hasPubliczone) {
                    getViewState().finishForPubliczone(publiczoneData);
                } else {
                    getViewState().finishForLogOut();
                }
            }

            @Override
            public void onError(String message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(message);
            }

            // Overload for failures that carry extra details as a JSON array, forwarded to the
            // view together with the message.
            @Override
            public void onError(String message, JSONArray data) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(message, data);
            }
        });
    }
}

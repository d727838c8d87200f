package ru.talneren.superdom.presentation.activity.boundary;

import android.graphics.Bitmap;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

/**
 * Methods without their own strategy inherit AddToEndSingleStrategy, so the view state keeps only the latest call of
 * each command tag and replays it to a view that attaches later.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ProfileView extends BasePageView {
    void showPhotoAlert();

    void setEditIconImage(int res);

    void makePhoto();

    void choosePhoto();

    void openImg(String imgUri);

    void setNameText(String text);

    void setPhoneText(String text);

    void setEmailText(String text);

    void setBirthDateText(String text);

    void setEmailLayVisibility(int visibility);

    void setPersonalLayVisibility(int visibility);

    void setAvatarBitmap(Bitmap bmp);

    void setAvatarBitmapBg(Bitmap bmp);

    void showProgressDialog(String message);

    void hideProgressDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(String msg);

    void finishForLogOut();

    void showErrorDialog(String errAsString);

    /**
     * Its command shares the tag "showErrorDialog" with the single-string overload, so one of the
     * two replaces the other in the replay queue.
     */
    void showErrorDialog(String errotTitle, JSONArray userMessages);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPhotoDialog(String[] image, String userAvatarUrl);

    void finishForPubliczone(String name);
}

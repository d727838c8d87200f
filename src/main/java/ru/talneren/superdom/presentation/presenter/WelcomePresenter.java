/*
 * Decides where the app goes from the welcome screen. checkPublicZone asks the model for the
 * building list. The view opens the public zone with the raw response only when an item named main
 * exists, is available and the user is not authorized. In every other case, and on any JSON or
 * network error, it falls back to checkUser. checkUser asks the model whether a user exists, then
 * opens the main or login screen, or hides the splash when there is none. setExtras must run first
 * because it creates the model.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.os.Bundle;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.presentation.activity.boundary.WelcomeView;
import ru.talneren.superdom.presentation.adapter.WelcomeAdapter;
import ru.talneren.superdom.presentation.model.WelcomeModel;

public class WelcomePresenter extends MvpPresenter<WelcomeView> {

    private Context context;
    private WelcomeModel model;

    public WelcomePresenter(Context context) {
        this.context = context;
    }

    public void setExtras(Bundle extras) {
        model = new WelcomeModel(extras);
    }

    private void checkUser() {
        // The listener is attached before the check starts, so a result that arrives straight away
        // is still handled.
        model.setOnUserResultListener(new WelcomeModel.OnUserResultListener() {
            @Override
            public void onResult(boolean logginRequired) {
                initWork(logginRequired);
            }

            @Override
            public void onUserNotExists() {
                getViewState().hideSplash();
            }
        });
        model.checkUserExists();
    }

    public void checkPublicZone() {
        model.checkPubliczone();
        model.setOnCheckPubliczoneCompleteListener(new WelcomeModel.OnCheckPubliczoneCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    JSONArray buildingItems = response.getJSONObject("data").getJSONArray("items");
                    JSONObject mainBuildingItem = null;
                    // Stops at the first item named main. If none matches, mainBuildingItem stays
                    // null and control goes to checkUser.
                    for (int j = 0; j < buildingItems.length(); j++) {
                        JSONObject buildingObject = buildingItems.getJSONObject(j);
                        if (buildingObject.getString("name").equals("main")) {
                            mainBuildingItem = buildingObject;
                            break;
                        }
                    }
                    if (mainBuildingItem == null || !mainBuildingItem.getBoolean("isAvailable") || model.isUserAuthorized())
                        checkUser();
                    else
                        getViewState().goPubliczone(response.toString());
                } catch (JSONException e) {
                    checkUser();

                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                checkUser();
            }
        });
    }

    public void initRecycler() {
        WelcomeAdapter adapter = new WelcomeAdapter(context);
        getViewState().initRecycler(adapter);
    }

    private void initWork(boolean logginRequired) {
        // Both screens get the same target type, target id and scope type. Only the login flag
        // chooses between them.
        if (!logginRequired)
            getViewState().initMainIntent(model.getTargetType(), model.getTargetId(), model.getScopeTypeId());
        else
            getViewState().initLoginIntent(model.getTargetType(), model.getTargetId(), model.getScopeTypeId());

        // After the next screen is started, the building and place ids read from the extras are
        // stored as the user's current ones.
        model.setUserBuildingId(model.getBuildingId());
        model.setUserPlaceId(model.getPlaceId());
    }
}

/*
 * Fetches the advert for the user's current place and building, keeps its "data" object in advert,
 * and fills the page from it in setData. Every action button goes through doAction. That method
 * hands advert to the edit form, opens the pay action's url, or POSTs the action and then either
 * closes the page or reloads it in place. setTargetId and setIsMyAdvert should be called before
 * loadData, because the URL and the split between owner and visitor read them.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.boundary.AdvertDetailsView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * Loads one advert and fills its page. The owner sees the moderation status and the actions the
 * server offers (edit, pay, and others the server carries out); other users get the call button.
 * An action with a "confirm" block is asked about first.
 */
public class AdvertDetailsPresenter extends MvpPresenter<AdvertDetailsView> {

    private Context context;
    /**
     * Fetched once, at construction. Its current place and building are read again for each
     * request.
     */
    private User user = MyApplication.getInstance().getUser_2();
    /**
     * An unset id is appended to the URLs as the text "null".
     */
    private String targetId;
    private boolean isMyAdvert;
    /**
     * Null until the first successful load. It is assigned before setData runs, so it holds the
     * newest answer even if filling the page then fails.
     */
    private JSONObject advert;

    public AdvertDetailsPresenter(Context context) {
        this.context = context;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setIsMyAdvert(boolean isMyAdvert) {
        this.isMyAdvert = isMyAdvert;
    }

    /**
     * withProgress shows the full-page progress (first load, retry); a reload after editing or
     * paying keeps the page and refreshes it in place.
     */
    public void loadData(boolean withProgress) {
        if (withProgress) getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "adverts/" + targetId
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            // Only a non-null answer with a status from 200 to 299 is parsed. Anything else shows
            // the error state.
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    advert = new JSONObject(response.getResult()).getJSONObject("data");
                    setData(advert);
                    // showContent is reached only if every field setData reads is present and of
                    // the right type.
                    getViewState().showContent();
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            } else {
                getViewState().showError();
            }
        });
    }

    private void setData(JSONObject data) throws JSONException {
        getViewState().setTitleText(data.getString("title"));
        getViewState().setDescText(data.getString("description"));
        getViewState().setTypeText(data.getString("advertCategoryTitle"));
        // createdAt is in seconds and is multiplied by 1000L to get the milliseconds Date expects.
        // SimpleDateFormat formats it in the device's default locale and time zone.
        getViewState().setDateText(new SimpleDateFormat("d MMMM yyyy г.").format(new Date(data.getLong("createdAt") * 1000L)));

        // isNull is true for a missing or JSON-null price, and that short-circuits past hasPrice.
        // When a price is present, a missing hasPrice makes getBoolean throw.
        if (data.isNull("price") || !data.getBoolean("hasPrice")) {
            getViewState().setPriceVisibility(View.GONE);
        } else {
            getViewState().setPriceText(data.getString("price") + " ₽");
            getViewState().setPriceVisibility(View.VISIBLE);
        }

        if (isMyAdvert) {
            getViewState().setStatusText(data.getString("advertStatusTitle"));
            // Both colours are strings that Color.parseColor reads, such as #RRGGBB or #AARRGGBB.
            getViewState().setStatusTextColor(Color.parseColor(data.getString("statusTextColor")));
            getViewState().setStatusCardColor(Color.parseColor(data.getString("statusCardColor")));
            String statusDescription = data.optString("advertStatusDescription");
            // optString returns "" for a missing value and "null" for a JSON null, so both cases,
            // and an empty text, hide the info icon.
            if (statusDescription.isEmpty() || statusDescription.equals("null")) {
                getViewState().setStatusInfoVisibility(View.GONE);
            } else {
                getViewState().setStatusInfoVisibility(View.VISIBLE);
                getViewState().initStatusCardClick(data.getString("advertStatusTitle"), statusDescription);
            }
            getViewState().setStatusCardVisibility(View.VISIBLE);
        } else {
            getViewState().setStatusCardVisibility(View.GONE);
        }

        String phone = data.optString("phone");
        // Only visitors get a call button, and only for a real number. Empty, missing or JSON-null
        // phones hide it.
        if (!isMyAdvert && !phone.isEmpty() && !phone.equals("null")) {
            getViewState().initCallButton(phone);
            getViewState().setCallButtonVisibility(View.VISIBLE);
        } else {
            getViewState().setCallButtonVisibility(View.GONE);
        }

        // isNull is true for a missing key as well as for a JSON null, so either one hides the
        // banner.
        if (data.isNull("banner")) {
            getViewState().setBannerVisibility(View.GONE);
        } else {
            JSONObject banner = data.getJSONObject("banner");
            getViewState().setBannerImage(banner.getString("image"));
            getViewState().setBannerClick(banner.getString("link"));
            getViewState().setBannerVisibility(View.VISIBLE);
        }

        initImages(data.getJSONArray("images"));
        initActions(data.getJSONArray("actions"));
    }

    private void initImages(JSONArray images) throws JSONException {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < images.length(); i++) {
            // Each image is an object carrying a url. A missing url throws and shows the error
            // state.
            urls.add(images.getJSONObject(i).getString("url"));
        }
        // The placeholder shows only when there are no images. The adapter is still set, empty, in
        // that case.
        getViewState().setImagePlaceholderVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);

        ImagesAdapter adapter = new ImagesAdapter(urls, ImageView.ScaleType.CENTER_CROP);
        adapter.setOnImageClickListener(url -> getViewState().openImg(url));
        getViewState().initImagesRecycler(adapter);
    }

    private void initActions(JSONArray actions) throws JSONException {
        // Cleared first because doAction reloads the page in place, and without clearing the
        // buttons would be added twice.
        getViewState().clearActions();
        for (int i = 0; i < actions.length(); i++) {
            JSONObject action = actions.getJSONObject(i);
            String type = action.getString("type");

            View view = LayoutInflater.from(context).inflate(R.layout.advert_action_item, null);
            Button button = view.findViewById(R.id.button);
            button.setText(action.getString("title"));

            // Read outside the click handler, so each lambda captures the confirm block of its own
            // iteration. Missing dialog texts become empty strings, and the view is given the type
            // to run.
            JSONObject confirm = action.optJSONObject("confirm");
            button.setOnClickListener(v -> {
                if (confirm != null) {
                    getViewState().askForActions(confirm.optString("title"), confirm.optString("body"), confirm.optString("actionText"), type);
                } else {
                    doAction(type);
                }
            });
            getViewState().addViewToActions(view);
        }
        // The button count lets the view share the row width among them. With no actions the whole
        // row is hidden.
        getViewState().initActionsWeight(actions.length());
        getViewState().setFunctionsLayVisibility(actions.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * "edit" opens the form with this advert, "pay" the payment page of the action's url; any
     * other action is sent to the server, whose answer either closes the page or reloads it.
     */
    public void doAction(String type) {
        // Nothing has loaded yet, so there is no advert to edit and no action url to look up.
        if (advert == null) return;
        if (type.equals("edit")) {
            // The whole advert JSON goes to the edit form as text.
            getViewState().goEdit(advert.toString());
            return;
        }
        if (type.equals("pay")) {
            // getActionUrl gives "" when the loaded advert has no pay action with a url.
            getViewState().openPayment(getActionUrl(type));
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("action", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog goes up before the request and is hidden first in the callback, so every
        // outcome below closes it.
        getViewState().showProgressDialog("Подождите...");

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "adverts/" + targetId + "/actions"
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            getViewState().hideProgressDialog();
            if (response == null) {
                getViewState().showErrorDialog("Ошибка", context.getString(R.string.connection_error));
                return;
            }
            try {
                // The body is parsed before the status is checked. An error answer whose body is
                // not JSON therefore lands in the catch and shows the connection error.
                JSONObject answer = new JSONObject(response.getResult());
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    JSONObject data = answer.getJSONObject("data");
                    // A true closePage closes the page with the server's message. A false or
                    // missing closePage reloads the advert without the full-page progress.
                    if (data.optBoolean("closePage")) {
                        getViewState().closePageWithMessage(data.getString("message"));
                    } else {
                        loadData(false);
                    }
                } else {
                    // An error body must carry a string userTitle and a userMessages array, or the
                    // catch shows the connection error instead.
                    getViewState().showErrorDialog(answer.getString("userTitle"), answer.getJSONArray("userMessages"));
                }
            } catch (JSONException e) {
                getViewState().showErrorDialog("Ошибка", context.getString(R.string.connection_error));
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns the url of the first action whose type matches. For "pay" with actions
     * [{"type":"edit"},{"type":"pay","url":"u"}] the result is "u". No match, no actions array or
     * a missing url all give "".
     */
    private String getActionUrl(String type) {
        JSONArray actions = advert.optJSONArray("actions");
        for (int i = 0; actions != null && i < actions.length(); i++) {
            JSONObject action = actions.optJSONObject(i);
            if (action != null && type.equals(action.optString("type"))) {
                return action.optString("url");
            }
        }
        return "";
    }

    /** Counts the call in the server's metrics, as the create form counts its start. */
    public void phoneClicked() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("target", "advert");
            jsonObject.put("action", "call");
            jsonObject.put("targetId", targetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No callback is attached, so the report's success or failure has no effect on the page.
        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "metrics");
        request.setStringBody(jsonObject.toString());
        request.execute();
    }
}

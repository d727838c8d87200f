/*
 * Requests the requisites for the user's current place and building, turns the data.items array
 * into cards of title and value lines, and gives the view a new adapter on each successful load.
 * Copying goes to the system clipboard through the context passed to the constructor.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.InvoiceChildItem;
import ru.talneren.superdom.data.http.items.InvoiceRequisitItem;
import ru.talneren.superdom.presentation.activity.boundary.RequisitesView;
import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;

/**
 * Loads the current company's requisites as cards of "title: value" lines; copying a card puts its
 * lines on the clipboard.
 */
public class RequisitesPresenter extends MvpPresenter<RequisitesView> {

    private Context context;
    /**
     * Fetched when the presenter is created; each request reads its current place and building.
     */
    private User user = MyApplication.getInstance().getUser_2();

    public RequisitesPresenter(Context context) {
        this.context = context;
    }

    public void getRequisitesList() {
        getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        // The ids go into the query string, e.g. place 7 and building 3 give
        // ?placeId=7&buildingId=3.
        request.load(API.getBaseUrl() + "currentcompany/requisites"
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            // A null response and a non-2xx status end in the same error state.
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    // showContent is reached only if parsing finished; a missing key in any card
                    // jumps to the catch.
                    parseData(new JSONObject(response.getResult()).getJSONObject("data").getJSONArray("items"));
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

    private void parseData(JSONArray cards) throws JSONException {
        ArrayList<InvoiceRequisitItem> items = new ArrayList<>();
        // Each card needs a title and an items array of objects with title and value strings.
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            JSONArray fields = card.getJSONArray("items");
            ArrayList<InvoiceChildItem> childItems = new ArrayList<>();
            for (int j = 0; j < fields.length(); j++) {
                childItems.add(new InvoiceChildItem(fields.getJSONObject(j).getString("title"), fields.getJSONObject(j).getString("value")));
            }
            items.add(new InvoiceRequisitItem(card.getString("title"), childItems));
        }

        // A new adapter per successful load means a second call replaces the list rather than
        // appending to it.
        InvoiceRequisitesAdapter adapter = new InvoiceRequisitesAdapter(context, items);
        adapter.setOnRecyclerViewClickListener(this::copyToClipboard);
        getViewState().initRecycler(adapter);
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "requisites" is the clip's label and text its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("requisites", text));
    }
}

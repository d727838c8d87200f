/*
 * Fetches one invoice's tariff sections or its requisite cards and fills whichever of the two
 * layouts matches. All four setters must run before loadData, which builds the request URL from
 * them. The reply's "data" goes to initCosts when url is "costs" and to initRequisites for any
 * other value. Both switch the two layouts' visibility and flatten nested JSON into lists of title
 * and value children through getChildItems. Both also show a no-info text when the list is empty
 * and pass a new adapter to the view. Only the requisites adapter reacts to taps, copying the
 * tapped text.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.InvoiceChildItem;
import ru.talneren.superdom.data.http.items.InvoiceCostSectionItem;
import ru.talneren.superdom.data.http.items.InvoiceRequisitItem;
import ru.talneren.superdom.presentation.activity.boundary.InvoicesCostsRequisitsView;
import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesCostsAdapter;

/**
 * Loads the tariffs ("costs") or the requisites ("requisites") of one invoice, as chosen by url,
 * and shows the matching layout with its list.
 */
public class InvoicesCostsRequisitesPresenter extends MvpPresenter<InvoicesCostsRequisitsView> {

    private Context context;
    /**
     * The path segment after the invoice id: "costs" picks the tariffs, and anything else picks
     * the requisites.
     */
    private String url;
    private String targetId;
    private String scopeId;
    private String scopeTypeId;

    public InvoicesCostsRequisitesPresenter(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setScopeTypeId(String scopeTypeId) {
        this.scopeTypeId = scopeTypeId;
    }

    public void loadData() {
        getViewState().showProgress();

        SimpleRequest request = new SimpleRequest();
        // Example: targetId 42, url costs, scopeId 7 and scopeTypeId 2 give base +
        // "invoices/42/costs?scopeId=7&scopeTypeId=2". The values are inserted as they are, and an
        // unset one appears as the text null.
        request.load(API.getBaseUrl() + "invoices/" + targetId + "/" + url
                + "?scopeId=" + scopeId + "&scopeTypeId=" + scopeTypeId);
        request.execute();
        request.setOnPostExecute(response -> {
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    JSONObject data = new JSONObject(response.getResult()).getJSONObject("data");
                    // Compared only with "costs", so any other value, not just "requisites", takes
                    // the requisites path.
                    if (url.equals("costs")) {
                        initCosts(data);
                    } else {
                        initRequisites(data);
                    }
                    // Reached only when the chosen init finished without a JSON error.
                    getViewState().showContent();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getViewState().showError();
                }
            } else {
                getViewState().showError();
            }
        });
    }

    /**
     * Each section's rows are listed one after another, each row carrying its section title.
     */
    private void initCosts(JSONObject data) throws JSONException {
        getViewState().setCostsLayoutVisibility(View.VISIBLE);
        getViewState().setRequisitesLayoutVisibility(View.GONE);

        // Example: section A with rows x and y, and section B with row z, give three items: (A,x),
        // (A,y) and (B,z). A section with no rows adds nothing.
        ArrayList<InvoiceCostSectionItem> items = new ArrayList<>();
        JSONArray sections = data.getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            JSONArray rows = section.getJSONArray("items");
            for (int j = 0; j < rows.length(); j++) {
                JSONObject row = rows.getJSONObject(j);
                items.add(new InvoiceCostSectionItem(section.getString("title"),
                        row.getString("title"), row.getString("value"), getChildItems(row.getJSONArray("childSections"))));
            }
        }

        // The list is empty when there are no sections or when every section has no rows.
        getViewState().setNoInfoTextVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        getViewState().initCostsRecycler(new InvoicesCostsAdapter(context, items));
    }

    private void initRequisites(JSONObject data) throws JSONException {
        getViewState().setCostsLayoutVisibility(View.GONE);
        getViewState().setRequisitesLayoutVisibility(View.VISIBLE);

        ArrayList<InvoiceRequisitItem> items = new ArrayList<>();
        JSONArray cards = data.getJSONArray("items");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            // A card's own "items" array holds title and value pairs, read the same way as a cost
            // row's child sections.
            items.add(new InvoiceRequisitItem(card.getString("title"), getChildItems(card.getJSONArray("items"))));
        }

        getViewState().setNoInfoTextVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        InvoiceRequisitesAdapter adapter = new InvoiceRequisitesAdapter(context, items);
        adapter.setOnRecyclerViewClickListener(text -> getViewState().copyToClipboard(text));
        getViewState().initRequisitesRecycler(adapter);
    }

    /**
     * Every entry needs both a title and a value. One missing key throws and fails the whole load.
     */
    private ArrayList<InvoiceChildItem> getChildItems(JSONArray childSections) throws JSONException {
        ArrayList<InvoiceChildItem> childItems = new ArrayList<>();
        for (int i = 0; i < childSections.length(); i++) {
            JSONObject child = childSections.getJSONObject(i);
            childItems.add(new InvoiceChildItem(child.getString("title"), child.getString("value")));
        }
        return childItems;
    }
}

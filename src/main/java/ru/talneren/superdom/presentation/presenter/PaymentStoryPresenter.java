/*
 * Loads a payment history in pages through the model, filtered by start and end strings, and shows
 * it in a recycler through PaymentStoryAdapter. loadAsFirst restarts from row zero. paginate asks
 * for the next page unless paging has ended or a request is still pending. Each reply is parsed
 * into PaymentStoryItem objects appended to one list. The adapter is then either created or told
 * which range was inserted, and fromRow moves to the server's nextRow.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.http.items.PaymentInvoiceItem;
import ru.talneren.superdom.data.http.items.PaymentStoryItem;
import ru.talneren.superdom.presentation.activity.boundary.PaymentStoryView;
import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter;
import ru.talneren.superdom.presentation.model.PaymentStoryModel;

public class PaymentStoryPresenter extends MvpPresenter<PaymentStoryView> {

    private PaymentStoryAdapter adapter;
    /**
     * Passed unchanged to every page request, so set them before loadAsFirst for the first page to
     * use them.
     */
    private String start = "";
    private String end = "";
    /**
     * Holds every loaded page and is cleared only when a reply for row 0 arrives.
     */
    private ArrayList<PaymentStoryItem> items = new ArrayList<>();
    /**
     * This is the offset sent to the model. It is reset to 0 by loadAsFirst and takes the server's
     * nextRow after each page; a value of -1 stops paginate.
     */
    private int fromRow = 0;
    /**
     * Set for the span of a request so paginate skips calls while one is pending; both listener
     * paths clear it.
     */
    private boolean isLoading = false;
    private PaymentStoryModel model;

    public PaymentStoryPresenter() {
        model = new PaymentStoryModel();
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void loadAsFirst() {
        fromRow = 0;
        loadData(true);
    }

    public void paginate() {
        if (fromRow == -1 || isLoading) {
            return;
        } else {
            loadData(false);
        }
    }

    /**
     * Passing false for later pages keeps the list on screen instead of the progress state.
     */
    public void loadData(boolean showProgress) {
        if (showProgress) {
            getViewState().showProgress();
        }
        isLoading = true;

        model.loadData(start, end, fromRow);
        model.setOnLoadDataCompleteListener(new PaymentStoryModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject object) {
                isLoading = false;
                try {
                    initData(object);
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                isLoading = false;
                getViewState().showError();
            }
        });
    }

    private void initData(JSONObject object) throws JSONException {
        JSONArray itemsArray = object.getJSONArray("items");
        // fromRow still holds the requested row here, so 0 means this reply is a first page and
        // replaces the old items.
        if (fromRow == 0) {
            items.clear();
        }

        // An empty page ends paging and shows "no results" only when nothing is listed.
        if (itemsArray.length() == 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            fromRow = -1;
            getViewState().setNoResultsVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            getViewState().showContent();
            return;
        }

        // Sizes are taken before appending and give the inserted range. With 20 items listed and a
        // page of 10, rows 20 through 29 are reported.
        int itemsSize = items.size();
        int arraySize = itemsArray.length();

        for (int i = 0; i < itemsArray.length(); i++) {
            JSONObject storyItem = itemsArray.getJSONObject(i);
            ArrayList<PaymentInvoiceItem> paymentInvoices = new ArrayList<>();

            // Each invoice line gets its title and an amount joined with its currency, so totalSum
            // "500" with currency "USD" becomes "500 USD".
            for (int j = 0; j < storyItem.getJSONArray("invoiceItems").length(); j++) {
                JSONObject paymentInvoice = storyItem.getJSONArray("invoiceItems").getJSONObject(j);
                paymentInvoices.add(new PaymentInvoiceItem(
                        paymentInvoice.getString("invoiceTypeTitle"),
                        paymentInvoice.getString("totalSum") + " " + paymentInvoice.getString("currency")
                ));
            }

            // optString gives "" and optInt gives 0 when currency or paymentMethodId are absent;
            // every other key must be present or the page fails.
            items.add(new PaymentStoryItem(
                    storyItem.getString("id"),
                    storyItem.getString("createdAt"),
                    storyItem.getString("paidSum"),
                    storyItem.optString("currency"),
                    paymentInvoices,
                    storyItem.getString("paymentMethodIcon") + " " + storyItem.getString("paymentMethodText"),
                    storyItem.optInt("paymentMethodId")
            ));
        }

        // A first page, or a missing adapter, gets a new adapter over items and a fresh recycler
        // binding.
        if (adapter == null || fromRow == 0) {
            adapter = new PaymentStoryAdapter(items);
            getViewState().initRecycler(adapter);
        } else {
            adapter.notifyItemRangeInserted(itemsSize, arraySize);
        }
        // getInt throws if nextRow is absent; by then the items are appended and the adapter
        // updated, and the error state follows.
        fromRow = object.getInt("nextRow");
        getViewState().setNoResultsVisibility(View.GONE);
        getViewState().showContent();
    }
}

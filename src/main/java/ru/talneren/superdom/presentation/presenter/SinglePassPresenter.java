/*
 * Shows a paged list of single passes. Each request asks the model for rows starting at fromRow,
 * and the JSON reply is turned into PassItem objects added to one list that the adapter shows.
 * fromRow holds the next row to request: 0 for a fresh list, and -1 once an empty page marks the
 * end. isLoading blocks a second request while one is running. The first page creates the adapter
 * and hands it to the view, and later pages only report the inserted range. A successful cancel
 * reloads the list from the first page.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.http.items.PassItem;
import ru.talneren.superdom.presentation.activity.boundary.SinglePassView;
import ru.talneren.superdom.presentation.adapter.PassAdapter;
import ru.talneren.superdom.presentation.model.SinglePassModel;

public class SinglePassPresenter extends MvpPresenter<SinglePassView> {

    private ArrayList<PassItem> items = new ArrayList<>();
    private int fromRow = 0;
    private boolean isLoading = false;

    private PassAdapter adapter;
    private SinglePassModel model;

    public SinglePassPresenter() {
        model = new SinglePassModel();
    }

    public void loadDataAsFirst() {
        // Resetting to 0 makes parseData clear the list and build a new adapter. If a load is
        // already running, loadData returns at once and that pending reply is then parsed as a
        // first page.
        fromRow = 0;

        loadData(true);
    }

    public void loadData(boolean withProgress) {
        // -1 means there are no more rows to load
        if (fromRow == -1 || isLoading)
            return;

        if (withProgress)
            getViewState().showProgress();

        isLoading = true;
        model.loadData(fromRow);
        model.setOnLoadDataCompleteListener(new SinglePassModel.OnLoadDataCompleteListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A missing key or wrong type anywhere in the reply throws JSONException. The
                    // catch clears isLoading so a later call can try again.
                    parseData(jsonObject.getJSONObject("data"));
                } catch (JSONException e) {
                    isLoading = false;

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

    private void parseData(JSONObject object) throws JSONException {
        // fromRow is read when the reply arrives, not when the request was made.
        if (fromRow == 0) {
            items.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        JSONArray itemsArray = object.getJSONArray("items");
        if (itemsArray.length() != 0) {
            // Example: with 20 items already listed and a page of 10, the range inserted below is
            // positions 20 to 29, given as (20, 10).
            int startPosition = items.size();
            int count = itemsArray.length();
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                PassItem item = new PassItem(
                        itemObject.getString("id"),
                        itemObject.getString("human"),
                        itemObject.getString("car"),
                        itemObject.getString("data"),
                        itemObject.getString("comment"),
                        itemObject.getString("startAt"),
                        itemObject.getString("endAt"),
                        itemObject.getString("createdAt"),
                        itemObject.getString("arrivedAt"),
                        itemObject.getString("passTypeTitle"),
                        itemObject.getString("passStatusTitle"),
                        itemObject.getString("passStatusColor"),
                        itemObject.getInt("passTypeId"),
                        itemObject.getInt("passStatusId"),
                        itemObject.getBoolean("isCancellable"),
                        itemObject.getString("passStatusColorName"),
                        itemObject.getBoolean("hasRetryButton")
                );
                items.add(item);
            }

            if (fromRow == 0) {
                adapter = new PassAdapter(items, PassAdapter.PassType.SINGLE);
                adapter.setOnRecyclerViewClickListener(new PassAdapter.OnRecyclerViewClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only cancellable passes open the dialog. It offers the single action
                        // "Отменить" and is given the item's position.
                        if (items.get(position).isCancellable())
                            getViewState().showActionsDialog(items.get(position).getData(), new String[]{"Отменить"}, position);
                    }

                    @Override
                    public void onReopenClick(String id) {
                        // Integer.parseInt throws NumberFormatException if the id is not numeric.
                        getViewState().openRetryPass(Integer.parseInt(id));
                    }
                });
                getViewState().initRecycler(adapter);
            } else
                adapter.notifyItemRangeInserted(startPosition, count);

            isLoading = false;
            // The server's nextRow becomes the start of the next request.
            fromRow = object.getInt("nextRow");

            getViewState().hidePlaceholder();
        } else {
            // An empty page clears isLoading and sets fromRow to -1, so loadData ignores
            // further calls until loadDataAsFirst runs.
            isLoading = false;
            fromRow = -1;
            if (items.isEmpty())
                getViewState().showPlaceholder();
        }

        // Runs for both empty and non-empty pages, so the progress shown by loadData is replaced
        // either way.
        getViewState().showContent();
    }

    public void cancelPass(int position) {
        // position indexes items as they are now. After a successful cancel the list is rebuilt,
        // so old positions no longer apply.
        model.cancelPass(items.get(position).getId());
        model.setOnCancelPassCompleteListener(new SinglePassModel.OnCancelPassCompleteListener() {
            @Override
            public void onSuccess() {
                loadDataAsFirst();
            }

            @Override
            public void onError(String title, String message) {
                getViewState().showErrorDialog(title, message);
            }

            @Override
            public void onError(String title, JSONArray message) {
                getViewState().showErrorDialog(title, message);
            }
        });
    }
}

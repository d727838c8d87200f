/*
 * Pages through the user's permanent passes and shows them in a recycler. loadData asks the model
 * for rows starting at fromRow, and parseData turns the response into PassItem entries in a shared
 * list. On the first page parseData builds a PassAdapter over that list, and on later pages it
 * tells the adapter about the inserted range. fromRow and isLoading decide whether another request
 * may start. A successful cancel reloads the list from the first row.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.http.items.PassItem;
import ru.talneren.superdom.presentation.activity.boundary.PermanentPassView;
import ru.talneren.superdom.presentation.adapter.PassAdapter;
import ru.talneren.superdom.presentation.model.PermanentPassModel;

public class PermanentPassPresenter extends MvpPresenter<PermanentPassView> {

    /**
     * Shared with the adapter, which reads it directly. It is cleared on a first page and appended
     * to on later pages, and click positions index into it.
     */
    private ArrayList<PassItem> items = new ArrayList<>();

    private PassAdapter adapter;
    /**
     * Offset of the next page, taken from the server's "nextRow" after each parse. -1 stops
     * further loads, and 0 makes the next response replace the list.
     */
    private int fromRow = 0;
    /**
     * True from sending a request until its response is parsed or fails. Calls made while it is
     * true do nothing.
     */
    private boolean isLoading = false;
    private PermanentPassModel model = new PermanentPassModel();

    public PermanentPassPresenter() {

    }

    /**
     * Only resets the offset. If a request is already pending, no new one is sent, and that
     * pending response is then handled as a first page.
     */
    public void loadDataAsFirst() {
        fromRow = 0;
        loadData(true);
    }

    public void loadData(boolean showProgress) {
        if (fromRow != -1 && !isLoading) {
            if (showProgress) getViewState().showProgress();
            isLoading = true;

            model.loadData(fromRow);
            model.setOnLoadDataCompleteListener(new PermanentPassModel.OnLoadDataCompleteListener() {
                @Override public void onSuccess(JSONObject data) {
                    try {
                        // The page sits under "data", which holds "items" and "nextRow".
                        parseData(data.getJSONObject("data"));
                    } catch (JSONException e) {
                        isLoading = false;
                        getViewState().showError();
                        e.printStackTrace();
                    }
                }
                @Override public void onError() {
                    isLoading = false;
                    getViewState().showError();
                }
            });
        }
    }



    private void parseData(JSONObject data) throws JSONException {
        // The list is cleared and the old adapter notified before any new rows are added, so it
        // never points at removed positions.
        if (fromRow == 0) {
            items.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        JSONArray array = data.getJSONArray("items");
        if (array.length() > 0) {
            // The insert range is captured before appending. For example, with 20 rows loaded and
            // a page of 10 items, this gives notifyItemRangeInserted(20, 10).
            int posToStart = items.size();
            int itemCount = array.length();

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                // Each getter throws JSONException on a missing key, and loadData's catch reports
                // that as an error.
                items.add(new PassItem(
                        obj.getString("id"),
                        obj.getString("human"),
                        obj.getString("car"),
                        obj.getString("data"),
                        obj.getString("comment"),
                        obj.getString("startAt"),
                        obj.getString("endAt"),
                        obj.getString("createdAt"),
                        obj.getString("arrivedAt"),
                        obj.getString("passTypeTitle"),
                        obj.getString("permanentPassStatusTitle"),
                        obj.getString("permanentPassStatusColor"),
                        obj.getInt("passTypeId"),
                        obj.getInt("permanentPassStatusId"),
                        obj.getBoolean("isCancellable"),
                        obj.getString("permanentPassStatusColorName"),
                        obj.getBoolean("hasRetryButton")
                ));
            }

            if (fromRow == 0) {
                // add new adapter
                adapter = new PassAdapter(items, PassAdapter.PassType.PERMANENT);
                adapter.setOnRecyclerViewClickListener(new PassAdapter.OnRecyclerViewClickListener() {
                    @Override public void onItemClick(int position) {
                        // Only cancellable passes open the dialog. It offers one action, and the
                        // position is passed back so cancelPass can find the item.
                        if (items.get(position).isCancellable()) {
                            String[] actions = new String[1];
                            actions[0] = "Отменить";

                            getViewState().showActionsDialog(items.get(position).getData(), actions, position);
                        }
                    }

                    @Override public void onReopenClick(String passId) {
                        // Integer.parseInt throws NumberFormatException for an id that is not
                        // numeric.
                        getViewState().openRetryPass(Integer.parseInt(passId));
                    }
                });

                getViewState().initRecycler(adapter);
            } else {
                // if need load more - insert
                adapter.notifyItemRangeInserted(posToStart, itemCount);
            }
            getViewState().hidePlaceholder();
        } else {
            // An empty page shows the placeholder only when no earlier rows are in the list.
            if (items.isEmpty()) getViewState().showPlaceholder();
        }
        isLoading = false;
        // Read only after the items are handled; a value of -1 ends paging.
        fromRow = data.getInt("nextRow");

        getViewState().showContent();
    }

    /**
     * The position must still be valid in items. On success the whole list reloads from row 0, and
     * errors go to the view as a dialog.
     */
    public void cancelPass(int position) {
        model.cancelPass(items.get(position).getId());
        model.setOnCancelPassCompleteListener(new PermanentPassModel.OnCancelPassCompleteListener() {
            @Override public void onSuccess() {
                loadDataAsFirst();
            }

            @Override public void onError(String statusCode, String message) {
                getViewState().showErrorDialog(statusCode, message);
            }

            @Override public void onError(String statusCode, JSONArray errors) {
                getViewState().showErrorDialog(statusCode, errors);
            }
        });
    }
}

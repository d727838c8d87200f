/*
 * Loads a paged list of project objects plus the filter, sort and quick-button options for it, and
 * pushes both to a ProjectObjectsView. Each load runs a filters request and an objects request
 * with the same filter and sort strings, through listeners registered on ProjectObjectsModel.
 * Pages are appended to one shared list that backs the adapter. fromRow is the paging cursor and
 * isLoading the in-flight flag. A query made while a page is loading is parked in waitingQuery and
 * sent once that page returns. Callers reset paging through loadDataAsFirst, applyFilters or
 * applySort, which clear the list before loading.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;
import ru.talneren.superdom.presentation.model.ProjectObjectsModel;

public class ProjectObjectsPresenter extends MvpPresenter<ProjectObjectsView> {
    private String action;
    private String targetId;
    private Context context;
    private ProjectObjectsAdapter adapter;

    /**
     * Row offset of the next page to request. 0 means the next page replaces the list; after each
     * page it takes the response's nextRow, and -1 blocks further requests.
     */
    private int fromRow = 0;
    /**
     * Adapter position of the last clicked item, set by the click listener so onItemResult can
     * remove that row when the details screen reports a removal.
     */
    private int SELECTED_POSITION = 0;
    /**
     * Guards against overlapping page requests; reset after a page is handled or fails.
     */
    private boolean isLoading = false;
    /**
     * Filters and sorts applied while a page request was in flight; they are requested when it
     * returns, in place of its stale page.
     */
    private String[] waitingQuery;

    /**
     * Backing list handed to the adapter. The field is never reassigned, only cleared and
     * refilled, so the adapter keeps seeing the current rows.
     */
    private ArrayList<ProjectObjectItem> objectItems = new ArrayList<>();
    private ProjectObjectsModel model = new ProjectObjectsModel();

    public ProjectObjectsPresenter(Context context) {
        this.context = context;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void loadDataAsFirst() {
        // Clearing first resets fromRow to 0, so the first request asks for the first page with
        // empty filters and sorts.
        clearObjects();
        getViewState().showProgress();
        loadData("", "");
    }

    private void clearObjects() {
        fromRow = 0;
        // Dropping the adapter makes the next non-empty page build a new adapter and call
        // initObjectsRecycler, instead of notifying inserts on the old one.
        adapter = null;
        objectItems.clear();
    }

    public void applyFilters(String filters, String tabs) {
        clearObjects();
        loadData(filters, tabs);
    }

    public void applySort(String filters, String sorts) {
        clearObjects();
        loadData(filters, sorts);
    }

    public void loadFilters(String filters, String sorts) {
        model.loadFilters(targetId, action, filters, sorts);
        model.setOnLoadFiltersCompleteListener(new ProjectObjectsModel.OnLoadFiltersCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    // All three arrays are required. If any is missing, a JSONException is thrown
                    // and the catch hides the whole buttons layout rather than showing some
                    // buttons.
                    JSONArray filtersArray = response.getJSONObject("data").getJSONArray("filters");
                    JSONArray sortsArray = response.getJSONObject("data").getJSONArray("sorts");
                    JSONArray buttonsArray = response.getJSONObject("data").getJSONArray("buttons");

                    List<ModalFilterItem> filters = new ArrayList<>();
                    List<ModalFilterItem> sorts = new ArrayList<>();
                    List<FiltersButtonItem> buttons = new ArrayList<>();

                    for (int i = 0; i < filtersArray.length(); i++) {
                        JSONObject object = filtersArray.getJSONObject(i);
                        filters.add(getFilterItem(object));
                    }

                    for (int i = 0; i < sortsArray.length(); i++) {
                        JSONObject object = sortsArray.getJSONObject(i);
                        sorts.add(getFilterItem(object));
                    }

                    for (int i = 0; i < buttonsArray.length(); i++) {
                        JSONObject object = buttonsArray.getJSONObject(i);
                        buttons.add(new FiltersButtonItem(object.getString("name"), object.getString("title"), object.getBoolean("active")));
                    }

                    // Quick buttons are shown only together with the filters button; an empty
                    // filters list hides them along with it.
                    if (filters.isEmpty()) {
                        getViewState().hideFiltersButton();
                    } else {
                        getViewState().initFiltersButton(filters, buttons);
                    }

                    if (sorts.isEmpty()) {
                        getViewState().hideSortButton();
                    } else {
                        getViewState().initSortButton(sorts);
                    }

                } catch (JSONException e) {
                    getViewState().hideButtonsLayout();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    public void loadData(String filters, String sorts) {
        // Only the objects request is guarded by isLoading, so every call sends a filters request,
        // even while a page is in flight.
        loadFilters(filters, sorts);
        loadObjects(filters, sorts);
    }

    /**
     * Builds one option and, recursively, its children from "values", which may be an array of
     * objects or a single object; any other form gives no children. For example, values holding
     * two objects yields two child items, each parsed the same way.
     */
    private ModalFilterItem getFilterItem(JSONObject itemObject) throws JSONException {
        List<ModalFilterItem> filterItems = new ArrayList<>();
        JSONArray arrayObject = itemObject.optJSONArray("values");
        JSONObject object = itemObject.optJSONObject("values");

        if (arrayObject != null) {
            for (int j = 0; j < arrayObject.length(); j++) {
                JSONObject innerObject = arrayObject.getJSONObject(j);
                filterItems.add(getFilterItem(innerObject));
            }
        } else if (object != null) {
            filterItems.add(getFilterItem(object));
        }

        // org.json opt getters give "" for missing strings, false for missing booleans and 0 for a
        // missing limit, so absent keys never throw here.
        return new ModalFilterItem(
                itemObject.optString("name"),
                itemObject.optString("type"),
                itemObject.optString("title"),
                itemObject.optString("icon"),
                itemObject.optString("value"),
                itemObject.optBoolean("selected"),
                itemObject.optBoolean("multiple"),
                filterItems,
                itemObject.optInt("limit"),
                itemObject.optString("measureUnitTitle"));
    }

    public void onItemResult(boolean needRemove) {
        if (needRemove) {
            // Uses the position saved by the click listener; the removal depends on the list not
            // having been rebuilt since the click.
            adapter.removeItem(SELECTED_POSITION);
        }
    }

    private void loadObjects(String filters, String tabs) {
        // A request made while another is in flight waits for it; none is made after the server
        // has signalled no more rows.
        if (isLoading) {
            // Only the latest waiting query is kept; a second call during the same request
            // overwrites the first.
            waitingQuery = new String[]{filters, tabs};
            return;
        }
        if (fromRow == -1) {
            return;
        }

        isLoading = true;

        // Callers that came through clearObjects send fromRow 0 here, while a repeat call without
        // clearing asks for the next page.
        model.loadObjects(targetId, action, filters, fromRow, tabs);
        model.setOnLoadObjectsCompleteListener(new ProjectObjectsModel.OnLoadObjectsCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                // A parked query means this response answers outdated filters, so it is discarded
                // and the parked query is sent instead.
                if (loadWaitingQuery()) return;
                try {
                    JSONObject data = response.getJSONObject("data");
                    parseObjects(data);
                } catch (JSONException e) {
                    isLoading = false;
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                if (loadWaitingQuery()) return;
                isLoading = false;
                getViewState().showError();
            }
        });
    }

    /**
     * Returns true when the caller must ignore its own response. isLoading is cleared before the
     * recursive loadObjects so the parked query is actually sent rather than parked again.
     */
    private boolean loadWaitingQuery() {
        if (waitingQuery == null) return false;
        String[] query = waitingQuery;
        waitingQuery = null;
        isLoading = false;
        loadObjects(query[0], query[1]);
        return true;
    }

    private void parseObjects(JSONObject data) throws JSONException {
        JSONArray objectsArray = data.getJSONArray("items");

        // A first page replaces any rows left from before, so a reload does not append to stale
        // items.
        if (fromRow == 0) {
            objectItems.clear();
        }

        if (objectsArray.length() != 0) {
            // Insert range is taken from the list size before the new page is appended; e.g. 20
            // shown plus a page of 10 gives positionStart 20, itemCount 10.
            int positionStart = objectItems.size();
            int itemCount = objectsArray.length();

            Gson gson = new GsonBuilder().create();
            // The new page is appended to the same list object the existing adapter holds.
            ArrayList<ProjectObjectItem> newItems = gson.fromJson(objectsArray.toString(), new TypeToken<ArrayList<ProjectObjectItem>>() {
            }.getType());
            objectItems.addAll(newItems);

            // The first non-empty page creates the adapter and wires clicks; later pages only
            // notify the inserted range on the existing one.
            if (adapter == null) {
                adapter = new ProjectObjectsAdapter(objectItems, context);
                adapter.setOnRecyclerViewClickListener((item, position) -> {
                    getViewState().openDetails(String.valueOf(item.getId()), targetId);
                    SELECTED_POSITION = position;
                });
                getViewState().initObjectsRecycler(adapter);
            } else {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            getViewState().setPlaceholderVisibility(View.GONE);
        } else {
            // An empty page shows the placeholder from data.placeholder. If title or description
            // is missing, the JSONException goes to the caller, which shows the error state.
            getViewState().setPlaceholderVisibility(View.VISIBLE);
            getViewState().setPlaceholderData(data.getJSONObject("placeholder").getString("title"), data.getJSONObject("placeholder").getString("description"));
        }

        // nextRow must be present; without it the JSONException leaves isLoading to the caller's
        // catch, and fromRow keeps its old value.
        fromRow = data.getInt("nextRow");
        isLoading = false;
        getViewState().showContent();
    }
}

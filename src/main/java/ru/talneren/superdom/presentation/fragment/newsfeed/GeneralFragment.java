/*
 * Shows a paginated, filterable news feed for the user's current place and building. Loading runs
 * as a chain: loadData fetches the section summary, parseFilters rebuilds the filter list and
 * badge count, initFilters sets the filter title and calls loadEvents, and parseData appends items
 * before initRecycler builds or updates the list. The fields fromRow, firstLoading and
 * currentFilterId carry paging and filter state between these steps, and loadDataAsFirst and the
 * filter dialog reset them before a fresh load. Opening an item starts a details screen for a
 * result, which marks that item viewed and reports the badge through a listener.
 */
package ru.talneren.superdom.presentation.fragment.newsfeed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.MyStatusUtil;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.NewsfeedFilterItem;
import ru.talneren.superdom.data.http.items.NewsfeedItem;
import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity;
import ru.talneren.superdom.presentation.adapter.NewsfeedAdapter;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;

public class GeneralFragment extends Fragment {

    private User user;
    private View MAIN_VIEW;
    private Context mContext;
    private CardView filterLay;
    private RecyclerView recyclerView;
    private TextView filterTitle;
    private RelativeLayout spLoading;
    private ArrayList<NewsfeedItem> newsfeedItems = new ArrayList<>();
    private NewsfeedAdapter adapter;

    /**
     * Row offset sent as fromRow on the next request; parseData replaces it with the server's
     * nextRow, and a value of -1 makes paginate do nothing.
     */
    private int fromRow = 0;
    /**
     * Set at the start of loadEvents and cleared only after a page parses, so paginate does not
     * send a second request for a page already in flight.
     */
    private boolean isLoading = false;
    /**
     * Position and count of the items appended by the latest parseData, which initRecycler passes
     * to notifyItemRangeInserted.
     */
    private int insertIndex = 0;
    private int insertSize = 0;
    /**
     * While true, parseData clears the list before appending, and initRecycler builds a new layout
     * manager and adapter and then sets this back to false.
     */
    private boolean firstLoading = true;
    /**
     * Index 0 is always the built-in "Все" entry with an empty id, followed by the server's feed
     * types in response order.
     */
    private ArrayList<NewsfeedFilterItem> filters = new ArrayList<>();
    /**
     * An empty id means no type filter; the value is sent as newsFeedTypeId and also selects which
     * filter title is shown.
     */
    private String currentFilterId = "";
    /**
     * Adapter position of the item opened in the details screen, or -1 when no result is pending.
     */
    private int updatingItemPosition = -1;

    private MyStatusUtil myStatusUtil;
    private RelativeLayout statusUtilLayout;
    private LinearLayoutManager layoutManager;
    private OnLoadCompleteListener onLoadCompleteListener;
    private int screenHeight;
    /**
     * Unread count from the last summary response; onActivityResult decreases it locally.
     */
    private int badge = 0;

    public interface OnLoadCompleteListener {
        void onComplete();
    }

    public interface OnBadgeBecameSmallerListener {
        void onChanged(int newBadge);
    }
    private OnBadgeBecameSmallerListener onBadgeBecameSmallerListener;

    public GeneralFragment(int screenHeight, User user) {
        this.user = user;
        this.screenHeight = screenHeight;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MAIN_VIEW = inflater.inflate(R.layout.fragment_general, container, false);
        mContext = MAIN_VIEW.getContext();
        return MAIN_VIEW;
    }

    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, null);
        filterLay = MAIN_VIEW.findViewById(R.id.filterLay);
        recyclerView = MAIN_VIEW.findViewById(R.id.recyclerView);
        spLoading = MAIN_VIEW.findViewById(R.id.spLoading);
        filterTitle = MAIN_VIEW.findViewById(R.id.filterTitle);
        statusUtilLayout = MAIN_VIEW.findViewById(R.id.statusUtilLayout);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusUtilLayout.getLayoutParams();
        // The status overlay is made shorter than the given screen height by a fixed 500.
        layoutParams.height = screenHeight - 500;
        // Its callback posts the string "show_content" on the default EventBus.
        myStatusUtil = new MyStatusUtil(MAIN_VIEW, () -> EventBus.getDefault().post("show_content"));

        // Retry goes through the summary again with the full-screen progress state; fromRow is not
        // reset, so it resumes at the current offset.
        myStatusUtil.setOnUpdateButtonPressed(() -> loadData(true));

        if (MyApplication.getInstance().isNightModeEnabled()) {
            filterLay.setBackgroundResource(R.drawable.newsfeed_select_bg_dark);
        } else {
            filterLay.setBackgroundResource(R.drawable.newsfeed_select_bg);
        }

        filterLay.setOnClickListener(v -> showFilterDialog());

        // Makes the first events request start at row 0 even when the view is recreated on an
        // existing instance.
        fromRow = 0;

        loadData(true);
    }

    private void showFilterDialog() {
        // Titles are collected in the same order as filters, so the dialog's selected position
        // indexes both lists.
        ArrayList<String> filterTitles = new ArrayList<>();
        for (NewsfeedFilterItem item : filters) {
            filterTitles.add(item.title);
        }
        MySelectDialog mySelectDialog = new MySelectDialog(mContext);
        mySelectDialog.setTitle("Отображать");
        mySelectDialog.setCancelable(true);
        mySelectDialog.setItems(filterTitles);
        mySelectDialog.setOnItemSelectedListener(position -> {
            filterTitle.setText(filterTitles.get(position));
            updateCheckAll();
            // Resetting paging makes the next events response replace the list instead of
            // appending; events are requested directly, without fetching the summary again.
            fromRow = 0;
            firstLoading = true;
            currentFilterId = filters.get(position).id;
            loadEvents();
        });
        mySelectDialog.show();
    }

    /**
     * Restarts paging but keeps the chosen filter; on success the summary request chains into
     * loadEvents.
     */
    public void loadDataAsFirst(boolean isShowProgress) {
        fromRow = 0;
        firstLoading = true;
        loadData(isShowProgress);
    }

    private void showSpLoading() {
        spLoading.setVisibility(View.VISIBLE);
    }

    private void hideSpLoading() {
        spLoading.setVisibility(View.GONE);
    }

    /**
     * Restarts from the first page and also drops the filter back to the "Все" entry, always with
     * the progress state shown.
     */
    public void loadDataAsFirst() {
        currentFilterId = "";
        fromRow = 0;
        firstLoading = true;
        loadData(true);
    }

    /**
     * A 2xx response whose data parses continues in parseFilters; a null result, another status
     * code or bad JSON shows the error state instead.
     */
    public void loadData(boolean isShowProgress) {
        if (isShowProgress) showProgress();

        String url = API.getBaseUrl() + "sections/newsfeed?fromRow=" + fromRow;
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(url);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(result -> {

            // The completion listener fires for every response, successful or not, before the body
            // is checked.
            if (onLoadCompleteListener != null) onLoadCompleteListener.onComplete();

            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getResult());
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    parseFilters(jsonObjectData);

                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            } else {
                showError();
            }
        });
    }

    /**
     * Requests the same section summary as loadData and reads its feed types; a failed or
     * unparsable response shows the error state.
     */
    private void updateCheckAll() {
        String url = API.getBaseUrl() + "sections/newsfeed?fromRow=" + fromRow;
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(url);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(result -> {
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getResult());
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                    JSONArray jsonArray = jsonObjectData.getJSONArray("newsFeedTypes");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        if (jo.getString("id").equals(currentFilterId)) {
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            } else {
                showError();
            }
        });
    }

    private void parseFilters(JSONObject jsonObjectData) throws JSONException {
        // Only an available section rebuilds the filters and goes on to events; otherwise the
        // placeholder's title and description, separated by a blank line, fill the placeholder
        // state.
        if (jsonObjectData.getBoolean("isAvailable")) {
            badge = jsonObjectData.getInt("badge");
            filters.clear();

            JSONArray jsonArray = jsonObjectData.getJSONArray("newsFeedTypes");
            // The "Все" entry carries the section's total badge, and its empty id matches the
            // default currentFilterId.
            filters.add(new NewsfeedFilterItem("", "", "Все", jsonObjectData.getInt("badge")));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                if (jo.getString("id").equals(currentFilterId)) jo.getInt("badge");
                filters.add(new NewsfeedFilterItem(jo.getString("id"),
                        jo.getString("name"),
                        jo.getString("title"),
                        jo.getInt("badge")));
            }
            initFilters(currentFilterId.isEmpty());
        } else {
            // Posted to the main looper so the placeholder views change on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                myStatusUtil.show(MyStatusUtil.Type.PLACEHOLDER, true);
                try {
                    myStatusUtil.setPlaceholderText(jsonObjectData.getJSONObject("placeholder").getString("title") +
                            "\n\n" + jsonObjectData.getJSONObject("placeholder").getString("description"));
                } catch (JSONException e) {
                    showError();
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Linear search: an id absent from the rebuilt list yields 0, so the title falls back to "Все"
     * while currentFilterId keeps the old id.
     */
    private int getFilterPositionById(String id) {
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).id.equals(id)) {
                return i;
            }
        }
        return 0;
    }

    private void initFilters(boolean isFirst) {
        // isFirst is true when currentFilterId is empty, which always corresponds to index 0.
        if (isFirst) {
            filterTitle.setText(filters.get(0).title);
        } else {
            filterTitle.setText(filters.get(getFilterPositionById(currentFilterId)).title);
        }

        loadEvents();
    }

    /**
     * The small bottom spinner shows only for later pages, because the first page relies on the
     * full-screen status state.
     */
    private void loadEvents() {
        if (fromRow != 0) showSpLoading();
        isLoading = true;
        String url = API.getBaseUrl() + "newsfeed?" +
                "placeId=" + user.getCurrentPlace() +
                "&buildingId=" + user.getCurrentBuilding() +
                "&fromRow=" + fromRow +
                "&newsFeedTypeId=" + currentFilterId;
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(url);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(result1 -> {

            if (onLoadCompleteListener != null) onLoadCompleteListener.onComplete();

            if (result1 != null && result1.getHeaders().code() >= 200 && result1.getHeaders().code() < 300) {
                try {
                    JSONObject jsonObject = new JSONObject(result1.getResult());
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    parseData(jsonObjectData);
                    // Cleared only after the page parses; when a response fails, isLoading stays
                    // true.
                    isLoading = false;
                } catch (JSONException e) {
                    showError();
                    e.printStackTrace();
                }
            } else {
                showError();
            }
        });
    }

    /**
     * A missing or mistyped field aborts the parse and shows the error state; items already added
     * before that field stay in the list.
     */
    private void parseData(JSONObject jsonObjectData) {
        try {
            int count = 0;
            JSONArray items = jsonObjectData.getJSONArray("items");
            if (firstLoading) newsfeedItems.clear();
            for (int i = 0; i < items.length(); i++) {
                JSONObject jo = items.getJSONObject(i);
                newsfeedItems.add(new NewsfeedItem(
                        jo.getString("id"),
                        jo.getString("title"),
                        jo.getString("preview"),
                        jo.getString("date"),
                        jo.getBoolean("isViewed"),
                        jo.getBoolean("isFinished"),
                        jo.getString("image"),
                        jo.getString("newsFeedTypeName"),
                        jo.getString("newsFeedTypeTitle")));
                count++;
            }
            // first position of the newly added items
            insertIndex = newsfeedItems.size() - count;
            // Example: 20 items already shown and 10 received give a size of 30, so insertIndex is
            // 20 and insertSize is 10.
            insertSize = count;
            // nextRow becomes the offset for the next page; a value of -1 there makes paginate do
            // nothing.
            fromRow = jsonObjectData.getInt("nextRow");

            // The list update is posted to the main looper because it touches views and the
            // adapter.
            new Handler(Looper.getMainLooper()).post(this::initRecycler);
        } catch (JSONException e) {
            new Handler(Looper.getMainLooper()).post(this::showError);
            e.printStackTrace();
        }
    }

    /**
     * Sends a PATCH marking the current filter's items viewed behind a blocking progress dialog.
     * On success it refreshes the summary without progress and restarts events from row 0. An
     * error status shows the server's userTitle and userMessages, and a null result shows a
     * connection-error toast.
     */
    private void sendAllRead() {
        MyProgressDialog myProgressDialog = new MyProgressDialog(mContext);
        myProgressDialog.setMessage("Пожалуйста, подождите...");
        myProgressDialog.show();

        String url = API.getBaseUrl() + "newsfeed/viewed?placeId=" + user.getCurrentPlace() +
                "&buildingId=" + user.getCurrentBuilding() +
                "&newsFeedTypeId=" + currentFilterId;

        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load("PATCH", url);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(result -> {
            myProgressDialog.dismiss();
            if (result != null) {
                if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                    loadData(false);
                    fromRow = 0;
                    firstLoading = true;
                    loadEvents();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getResult());
                        MySimpleDialog mySimpleDialog = new MySimpleDialog(mContext);
                        mySimpleDialog.showError(jsonObject.getString("userTitle"), jsonObject.getJSONArray("userMessages"), "ОК");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Any non-null result marks the opened item viewed, stores its isFinished flag, and lowers the
     * badge by one when the item was unread, never below 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            // A null intent, an empty list or no pending position returns early without calling
            // super.
            if (!newsfeedItems.isEmpty() && updatingItemPosition != -1) {
                boolean wasViewed = newsfeedItems.get(updatingItemPosition).isViewed;
                newsfeedItems.get(updatingItemPosition).isViewed = true;
                newsfeedItems.get(updatingItemPosition).isFinished = data.getBooleanExtra("isFinished", false);
                adapter.notifyItemChanged(updatingItemPosition);
                updatingItemPosition = -1;

                // Requests the section summary again after an item was opened.
                updateCheckAll();

                if (!wasViewed && badge != 0) {
                    badge--;
                }
                // The listener is called even when the badge did not change.
                if (onBadgeBecameSmallerListener != null) onBadgeBecameSmallerListener.onChanged(badge);
            } else return;
        } else return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setOnBadgeBecameSmallerListener(OnBadgeBecameSmallerListener onBadgeBecameSmallerListener) {
        this.onBadgeBecameSmallerListener = onBadgeBecameSmallerListener;
    }

    /**
     * On a first load it builds a new adapter over the shared newsfeedItems list; on later pages
     * the existing adapter is only told which range was appended.
     */
    private void initRecycler() {
        if (spLoading.getVisibility() == View.VISIBLE) hideSpLoading();
        if (firstLoading) {
            layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            firstLoading = false;
            // The adapter is constructed inside AsyncTask.execute. Attaching it, registering the
            // click handler and showing content are each handed back to the main thread.
            AsyncTask.execute(() -> {
                adapter = new NewsfeedAdapter(newsfeedItems);
                // The adapter is attached only while the fragment is attached to an activity.
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> recyclerView.setAdapter(adapter));
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A click opens the details screen with the item's type title, type name and
                    // id, and records the position so onActivityResult can update that row.
                    adapter.setOnRecyclerViewClickListener(position -> {
                        if (newsfeedItems.size() > 0) {
                            Intent intent = new Intent(mContext, NewsfeedDetailsActivity.class);
                            intent.putExtra("title", newsfeedItems.get(position).newsFeedTypeTitle);
                            intent.putExtra("entityName", newsfeedItems.get(position).newsFeedType);
                            intent.putExtra("targetId", newsfeedItems.get(position).id);
                            updatingItemPosition = position;
                            startActivityForResult(intent, 0);
                        }
                    });
                    showContent();
                });
            });
        } else {
            adapter.notifyItemRangeInserted(insertIndex, insertSize);
            showContent();
        }
    }

    /**
     * Null until initRecycler has handled a first load.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void paginate() {
        // Loads the next page only when no request is in flight and the last nextRow was not -1.
        if (!isLoading && fromRow != -1) loadEvents();
    }

    /**
     * These status helpers do nothing before onViewCreated has created myStatusUtil.
     */
    private void showError() {
        if (myStatusUtil != null) myStatusUtil.show(MyStatusUtil.Type.ERROR, false);
    }

    private void showProgress() {
        if (myStatusUtil != null) myStatusUtil.show(MyStatusUtil.Type.PROGRESS, false);
    }

    private void showContent() {

        if (myStatusUtil != null) myStatusUtil.show(MyStatusUtil.Type.CONTENT, false);
    }

    public void setOnLoadCompleteListener(OnLoadCompleteListener onLoadCompleteListener) {
        this.onLoadCompleteListener = onLoadCompleteListener;
    }
}

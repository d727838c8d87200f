/*
 * Shows a paginated list of communications for the user's current place and building, with the
 * same status overlay, paging and badge handling as the general feed, but without filters.
 * loadData requests a page from fromRow. parseData appends the items, builds the adapter on the
 * first page or notifies the inserted range on later ones, and stores nextRow for paginate.
 * Opening an item starts the details screen for a result, which marks that row viewed and reports
 * the badge through a listener.
 */
package ru.talneren.superdom.presentation.fragment.newsfeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.MyStatusUtil;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.NewsfeedServiceItem;
import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity;
import ru.talneren.superdom.presentation.adapter.NewsfeedServiceAdapter;

public class ServiceFragment extends Fragment {
    /**
     * ButterKnife binds these views in onCreateView, so they are null before that call.
     */
    @BindView(R.id.spLoading)
    RelativeLayout spLoading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusUtilLayout)
    RelativeLayout statusUtilLayout;

    /**
     * Offset for the next request. A value of 0 also makes the next parse clear the list, and a
     * nextRow of -1 stops paginate.
     */
    private int fromRow = 0;
    /**
     * Set when a request starts and cleared on every response, successful or not.
     */
    private boolean isLoading = false;

    private LinearLayoutManager layoutManager;
    private Context mContext;
    private View MAIN_VIEW;
    private ArrayList<NewsfeedServiceItem> items = new ArrayList<>();
    private NewsfeedServiceAdapter adapter;
    private User user;

    private OnLoadCompleteListener onLoadCompleteListener;
    private MyStatusUtil myStatusUtil;

    private int screenHeight;

    /**
     * Adapter position of the item opened in the details screen, or -1 when no result is pending.
     */
    private int updatingItemPosition = -1;

    private int badge = 0;

    public interface OnLoadCompleteListener {
        void onComplete();
    }
    
    
    public interface OnBadgeBecameSmallerListener {
        void onChanged(int newBadge);
    }
    private OnBadgeBecameSmallerListener onBadgeBecameSmallerListener;

    public ServiceFragment(int screenHeight, User user) {
        this.user = user;
        this.screenHeight = screenHeight;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MAIN_VIEW = inflater.inflate(R.layout.fragment_service_newsfeed, container, false);
        ButterKnife.bind(this, MAIN_VIEW);
        mContext = MAIN_VIEW.getContext();
        return MAIN_VIEW;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, null);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusUtilLayout.getLayoutParams();
        // The status overlay is made shorter than the given screen height by a fixed 500.
        layoutParams.height = screenHeight - 500;
        myStatusUtil = new MyStatusUtil(MAIN_VIEW, () -> EventBus.getDefault().post("show_content"));

        // Retry reloads from the current fromRow with the full-screen progress state.
        myStatusUtil.setOnUpdateButtonPressed(() -> loadData(true));
        loadData(true);
    }

    public void loadDataAsFirst(boolean isShowProgress) {
        fromRow = 0;
        // Clearing the adapter makes the next parse build and attach a new adapter and layout
        // manager instead of notifying an insert.
        adapter = null;
        loadData(isShowProgress);
    }

    public void loadData(boolean isShowProgress) {
        // The bottom spinner shows only for pages after the first; it is hidden and isLoading is
        // cleared as soon as any response arrives.
        if (fromRow != 0) showSpLoading();
        if (isShowProgress) showProgress();
        isLoading = true;
        String url = API.getBaseUrl() + "communications?placeId=" + user.getCurrentPlace() +
                "&buildingId=" + user.getCurrentBuilding() +
                "&fromRow=" + fromRow;
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(url);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(result -> {
            if (onLoadCompleteListener != null) onLoadCompleteListener.onComplete();
            isLoading = false;
            hideSpLoading();
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getResult());
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    parseData(jsonObjectData);
                } catch (JSONException e) {
                    showError();
                    e.printStackTrace();
                }
            } else {
                showError();
            }
        });
    }

    private void parseData(JSONObject jsonObjectData) throws JSONException {
        JSONArray jsonArray = jsonObjectData.getJSONArray("items");
        // fromRow still holds this response's offset here, because it is replaced only after the
        // items are added.
        if (fromRow == 0) items.clear();

        // start and count are the list size before appending and the number of new items; for
        // example, 15 shown and 10 received notify positions 15 to 24.
        int start = items.size();
        int count = jsonArray.length();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            items.add(new NewsfeedServiceItem(
                    jo.getString("id"),
                    jo.getString("title"),
                    jo.getString("preview"),
                    jo.getString("previewImage"),
                    jo.getString("date"),
                    jo.getBoolean("isViewed")));
        }

        // This runs for the first page after creation or after loadDataAsFirst. The click handler
        // opens the details screen with a fixed title and entity name and remembers the position
        // for onActivityResult.
        if (adapter == null) {
            adapter = new NewsfeedServiceAdapter(items);
            layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setOnRecyclerViewClickListener(position -> {
                if (items.size() > 0) {
                    Intent intent = new Intent(mContext, NewsfeedDetailsActivity.class);
                    intent.putExtra("title", "Новость");
                    intent.putExtra("entityName", "communications");
                    intent.putExtra("targetId", items.get(position).id);
                    updatingItemPosition = position;
                    startActivityForResult(intent, 0);
                }
            });
        } else {
            adapter.notifyItemRangeInserted(start, count);
        }

        // If a field fails to parse earlier, the exception reaches loadData's catch, and fromRow
        // keeps its old value.
        fromRow = jsonObjectData.getInt("nextRow");

        showContent();
    }

    /**
     * Any non-null result marks the opened item viewed and lowers the badge by one when the item
     * was unread, never below 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            // A null intent, an empty list or no pending position returns early without calling
            // super.
            if (!items.isEmpty() && updatingItemPosition != -1) {
                boolean wasViewed = items.get(updatingItemPosition).isViewed;
                items.get(updatingItemPosition).isViewed = true;
                adapter.notifyItemChanged(updatingItemPosition);
                updatingItemPosition = -1;

                if (!wasViewed && badge != 0) {
                    badge--;
                }
                // The listener is called even when the badge did not change.
                if (onBadgeBecameSmallerListener != null) onBadgeBecameSmallerListener.onChanged(badge);
            } else return;
        } else return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void paginate() {
        // Loads the next page only when no request is in flight and the last nextRow was not -1.
        if (!isLoading && fromRow != -1) loadData(false);
    }

    private void showSpLoading() {
        spLoading.setVisibility(View.VISIBLE);
    }

    private void hideSpLoading() {
        spLoading.setVisibility(View.GONE);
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

    public void setOnBadgeBecameSmallerListener(OnBadgeBecameSmallerListener onBadgeBecameSmallerListener) {
        this.onBadgeBecameSmallerListener = onBadgeBecameSmallerListener;
    }
}

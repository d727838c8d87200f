/*
 * Loads a list of adverts for the user's current place and building. It shows the list in one of
 * three states: progress, error with a retry button, or the list inside a pull-to-refresh with an
 * empty-list text. The isMyAdverts argument chooses between the user's own list and the general
 * one; it also picks the endpoint, the empty text and what the detail screen is told. Every load
 * builds a fresh AdvertsAdapter from the parsed response, and any failure switches to the error
 * state.
 */
package ru.talneren.superdom.presentation.fragment.adverts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.AdvertItem;
import ru.talneren.superdom.presentation.activity.AdvertDetailsActivity;
import ru.talneren.superdom.presentation.adapter.AdvertsAdapter;

/**
 * One list of the adverts section: all adverts of the building, or the user's own ("my adverts",
 * with their moderation status). A tap opens the advert's details; the list reloads when the
 * screen comes back, on pull and on update().
 */
public class AdvertsFragment extends Fragment {

    private boolean isMyAdverts;
    /**
     * Set after the first successful load, and onResume reloads only from then on. Because
     * onViewCreated already calls update, the first resume does not start a second load.
     */
    private boolean loaded = false;
    /**
     * Read once when the fragment is created; every request takes the current place and building
     * from this object.
     */
    private User user = MyApplication.getInstance().getUser_2();

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View progressLayout;
    private View errorLayout;
    private TextView emptyText;

    public static AdvertsFragment newInstance(boolean isMyAdverts) {
        AdvertsFragment fragment = new AdvertsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMyAdverts", isMyAdverts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adverts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fragment shows the general list.
        isMyAdverts = getArguments() != null && getArguments().getBoolean("isMyAdverts");

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressLayout = view.findViewById(R.id.progressLayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        emptyText = view.findViewById(R.id.emptyText);
        emptyText.setText(isMyAdverts ? "У вас пока нет объявлений" : "Объявлений пока нет");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads without the progress screen, so the list stays in view under the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        view.findViewById(R.id.updateButton).setOnClickListener(v -> update());

        update();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from an advert that was edited, paid or removed shows the list as it is now.
        if (loaded) loadData();
    }

    /** Loads the list again with the progress shown. */
    public void update() {
        // Returns when there is no view, because the layouts it switches belong to that view.
        if (getView() == null) return;
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        SimpleRequest request = new SimpleRequest();
        // For the user's own adverts with place 5 and building 7, the URL ends in
        // "adverts/my?placeId=5&buildingId=7".
        request.load(API.getBaseUrl() + (isMyAdverts ? "adverts/my" : "adverts")
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            // The response can arrive after the view is gone; in that case nothing is touched.
            if (getView() == null) return;
            swipeRefreshLayout.setRefreshing(false);
            progressLayout.setVisibility(View.GONE);
            // Only a 2xx response whose body parses counts as success. A null response, any other
            // code or a JSONException falls through to the error state below.
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    ArrayList<AdvertItem> items = parseItems(new JSONObject(response.getResult()).getJSONObject("data").getJSONArray("items"));
                    AdvertsAdapter adapter = new AdvertsAdapter(items, isMyAdverts);
                    adapter.setOnRecyclerViewClickListener(this::openAdvert);
                    // A new adapter replaces the old one on each load, so the list always matches
                    // the last response.
                    recyclerView.setAdapter(adapter);
                    emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    loaded = true;
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            swipeRefreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Every listed key is required: one item missing a field makes getString throw, and the whole
     * list fails. Items keep the server's order.
     */
    private ArrayList<AdvertItem> parseItems(JSONArray array) throws JSONException {
        ArrayList<AdvertItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new AdvertItem(
                    item.getString("id"),
                    item.getString("title"),
                    item.getString("description"),
                    item.getString("price"),
                    item.getString("createdAt"),
                    item.getString("advertCategoryTitle"),
                    item.getString("advertStatusTitle"),
                    Color.parseColor(item.getString("statusTextColor")),
                    Color.parseColor(item.getString("statusCardColor")),
                    item.getString("image")));
        }
        return items;
    }

    private void openAdvert(AdvertItem item) {
        // The detail screen gets the advert id and whether it was opened from the user's own list.
        startActivity(new Intent(getContext(), AdvertDetailsActivity.class)
                .putExtra("id", item.getId())
                .putExtra("isMyAdvert", isMyAdverts));
    }
}

/*
 * Shows the user's orders, with OrdersPresenter deciding what to load and driving the screen
 * through the OrdersView callbacks. The presenter fills the list with initRecyclerView and appends
 * pages with addItems. It switches between the progress, error and content panes and shows a small
 * spinner while a page loads. Scrolling to the bottom calls paginate. Tapping an order opens
 * EventDetailsActivity for a result, which is later applied to the tapped item.
 */
package ru.talneren.superdom.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.model.response.item.OrderItem;
import ru.talneren.superdom.presentation.activity.boundary.OrdersView;
import ru.talneren.superdom.presentation.adapter.OrdersAdapter;
import ru.talneren.superdom.presentation.presenter.OrdersPresenter;

/**
 * History of the premises' requests, paged as the list is scrolled to its end. A request opens
 * its details; the status it has there is shown in the list on return.
 */
public class OrdersActivity extends MvpAppCompatActivity implements OrdersView {

    /**
     * Request code for the details screen; onActivityResult only acts on results carrying it.
     */
    private static final int ORDER_RESULT_CODE = 1;

    @InjectPresenter
    OrdersPresenter presenter;

    /**
     * The history is of the current premises.
     */
    @ProvidePresenter
    OrdersPresenter providePresenter() {
        // The current place is read when the presenter is created.
        return new OrdersPresenter(MyApplication.getInstance().getUser_2().getCurrentPlace());
    }

    private View progressLayout, errorLayout, spLoading;
    private RecyclerView recyclerView;
    private TextView errorText;

    /**
     * Handed to the adapter at creation; initRecyclerView changes this list in place and then
     * notifies the adapter.
     */
    private ArrayList<OrderItem> items = new ArrayList<>();
    private OrdersAdapter adapter;
    /**
     * The order whose details are open; set on tap and cleared once its result has been applied.
     */
    private OrderItem selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the dark theme is in effect when views are inflated.
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        progressLayout = findViewById(R.id.progressLayout);
        errorLayout = findViewById(R.id.errorLayout);
        spLoading = findViewById(R.id.spLoading);
        recyclerView = findViewById(R.id.recyclerView);
        errorText = findViewById(R.id.errorText);
        ((TextView) findViewById(R.id.pageTitle)).setText(getIntent().getStringExtra("title"));

        findViewById(R.id.goBackButton).setOnClickListener(v -> super.onBackPressed());
        // Retry: asks the presenter for a full reload.
        findViewById(R.id.updateButton).setOnClickListener(v -> presenter.loadData());

        adapter = new OrdersAdapter(items);
        adapter.setOnRecyclerViewClickListener(item -> {
            selectedItem = item;
            Intent intent = new Intent(this, EventDetailsActivity.class);
            // The id is sent as a string and the scope type as an int; the details screen reads
            // both.
            intent.putExtra("id", String.valueOf(item.getId()));
            intent.putExtra("scopeTypeId", item.getScopeTypeId());
            startActivityForResult(intent, ORDER_RESULT_CODE);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The next page is asked for once the list cannot scroll further down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false at
                // the bottom. Every such scroll event at the bottom calls paginate again.
                if (dy > 0 && !recyclerView.canScrollVertically(1))
                    presenter.paginate();
            }
        });
    }

    @Override
    public void initRecyclerView(ArrayList<OrderItem> orders) {
        items.clear();
        items.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addItems(ArrayList<OrderItem> orders) {
        // New pages go through the adapter rather than the items list here.
        adapter.addItems(orders);
    }

    @Override
    public void showPaginationProgress() {
        // Separate from the full-screen progress pane, so the list stays visible while a page
        // loads.
        spLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePaginationProgress() {
        spLoading.setVisibility(View.GONE);
    }

    @Override
    public void setErrorText(String text) {
        errorText.setText(text);
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns RESULT_OK once it has loaded the request, with its status.
        if (requestCode == ORDER_RESULT_CODE && resultCode == Activity.RESULT_OK && data != null && selectedItem != null) {
            selectedItem.setTargetStatusTitle(data.getStringExtra("eventStatus"));
            // Any badge other than "0" sets the warning. "0" clears it; "2", or a missing extra
            // read as null, sets it.
            selectedItem.setHasWarning(!"0".equals(data.getStringExtra("badge")));
            selectedItem.setStatusCardColor(data.getStringExtra("statusCardColor"));
            selectedItem.setStatusTextColor(data.getStringExtra("statusTextColor"));
            // Redraws only the row for the changed item.
            adapter.itemChanged(selectedItem);
            // Cleared so a later result cannot be applied to this item again.
            selectedItem = null;
        }
    }
}

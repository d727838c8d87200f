/*
 * Lets the user search services by text and open one. Every text change goes to
 * ServiceSearchPresenter, which fills the SearchAdapter it hands over through initRecycler and
 * picks which of five state layouts to show. Choosing a result opens ServiceDetailsActivity with
 * that id. The activity stays registered on the default EventBus from onCreate until onDestroy, so
 * a CLOSE_SEARCH string posted from the details screen closes this screen too.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.presentation.activity.boundary.ServiceSearchView;
import ru.talneren.superdom.presentation.adapter.SearchAdapter;
import ru.talneren.superdom.presentation.presenter.ServiceSearchPresenter;

public class ServiceSearchActivity extends MvpAppCompatActivity implements ServiceSearchView
{
    @BindView(R.id.editSearch)      EditText editSearch;
    @BindView(R.id.clear)           ImageView clear;
    @BindView(R.id.searchRecycler)  RecyclerView recyclerView;
    @BindView(R.id.progressLayout)  RelativeLayout progressLayout;
    @BindView(R.id.errorLayout)     RelativeLayout errorLayout;
    @BindView(R.id.noItemsLayout)   RelativeLayout noItemsLayout;
    @BindView(R.id.noResults)       RelativeLayout noResultsLayout;

    @InjectPresenter ServiceSearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is applied before super.onCreate so that the dark style reaches the inflated
        // layout.
        if(MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.SearchActivityDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search);

        // The toolbar is looked up directly because it is not a bound field and ButterKnife.bind
        // has not run yet.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Registration lasts until onDestroy, so this screen can still be closed while it is
        // stopped behind the details screen.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);

        editSearch.requestFocus();

        editSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // This fires on every edit, including the setText("") from clearField, so clearing
                // sends an empty query to the presenter.
                presenter.editSearchTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });

        // The first load uses an empty query. Adding the watcher does not fire it, so this call is
        // the only initial request.
        presenter.loadData("");
    }

    @Override
    public void setClearButtonVisibility(int visibility)
    {
        clear.setVisibility(visibility);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initRecycler(SearchAdapter adapter)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Tells RecyclerView that adapter changes never change its own size, so item updates do
        // not force a layout of its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void goDetailService(int id)
    {
        Intent intent = new Intent(ServiceSearchActivity.this, ServiceDetailsActivity.class);
        // Only targetId is sent, so ServiceDetailsActivity falls back to its defaults for passId
        // and fromService.
        intent.putExtra("targetId", id);
        startActivity(intent);
    }

    @Override
    public void showProgress()
    {
        // Each show method leaves exactly one of the five views visible and hides the other four.
        progressLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noItemsLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError()
    {
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        noItemsLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoItems()
    {
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noItemsLayout.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoResults()
    {
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noItemsLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent()
    {
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        noItemsLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.clear) void clearField()
    {
        // The TextWatcher sees this change and passes the empty text to the presenter.
        editSearch.setText("");
    }

    @OnClick(R.id.updateButton) void update()
    {
        // All three retry buttons reload with the current text, not an empty query.
        presenter.loadData(editSearch.getText().toString());
    }

    @OnClick(R.id.updateButton2) void update2()
    {
        presenter.loadData(editSearch.getText().toString());
    }

    @OnClick(R.id.updateButton3) void update3()
    {
        presenter.loadData(editSearch.getText().toString());
    }

    @OnClick(R.id.back) void goBack()
    {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event)
    {
        // Every String posted on the default bus reaches this method, but only CLOSE_SEARCH acts.
        // OPEN_PASS_PAGE and the event dialog strings are ignored here.
        if(event.equals("CLOSE_SEARCH"))
            super.onBackPressed();
    }
}

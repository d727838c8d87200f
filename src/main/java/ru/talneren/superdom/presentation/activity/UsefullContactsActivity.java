/*
 * Shows the useful contacts of the current building that UsefullContactsPresenter loads, and
 * switches between progress, error and the list. The call button opens the dialer with the number,
 * the map button a map app searching the address.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.model.response.item.UsefullContactItem;
import ru.talneren.superdom.presentation.activity.boundary.UsefullContactsView;
import ru.talneren.superdom.presentation.adapter.UsefullContactsAdapter;
import ru.talneren.superdom.presentation.presenter.UsefullContactsPresenter;

public class UsefullContactsActivity extends MvpAppCompatActivity implements UsefullContactsView {

    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled by Moxy during super.onCreate, so update and the view callbacks can use it once
     * onCreate has run.
     */
    @InjectPresenter
    UsefullContactsPresenter presenter;

    @OnClick(R.id.goBackButton)
    void goBack() {
        // Calls the base back handling directly, so the button acts as the system back key does
        // here.
        super.onBackPressed();
    }

    @OnClick(R.id.updateButton)
    void update() {
        // Asks the presenter to fetch the contacts again; the layout switches only through the
        // show methods below, not here.
        presenter.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark theme has to be set before setContentView so the inflated layout picks it up.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_usefull_contacts);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Must follow setContentView: the binder looks up required views in the window and throws
        // if any is missing.
        ButterKnife.bind(this);
    }

    /**
     * ACTION_DIAL only fills the number into a dialer and places no call, so no call permission is
     * needed. With no dialer app, a short toast is shown and the exception is logged.
     */
    public void openPhone(String phone) {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    /**
     * A geo URI with 0,0 and a q parameter asks a map app to search the text. Spaces become '+',
     * so "Main St 5" gives geo:0,0?q=Main+St+5. Unlike openPhone, a missing app here is only
     * toasted, not logged.
     */
    public void openAddress(String address) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + address.replace(" ", "+"))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setErrorText(String text) {
        errorText.setText(text);
    }

    @Override
    public void initRecyclerView(ArrayList<UsefullContactItem> items) {
        // A new adapter is built on each call and replaces any earlier one, together with its two
        // click listeners.
        UsefullContactsAdapter adapter = new UsefullContactsAdapter(items);
        adapter.setOnPhoneButtonClickListener(this::openPhone);
        adapter.setOnMapButtonClickListener(this::openAddress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * showContent, showError and showProgress each leave exactly one of the three areas visible.
     */
    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }
}

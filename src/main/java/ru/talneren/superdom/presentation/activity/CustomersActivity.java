/*
 * Shows a list of customers in one of three states (progress, content or error), switched by the
 * presenter. The presenter builds the list adapter and passes it to initRecycler. The page title
 * comes from the "title" launch extra. Opening a customer and creating one both use request code
 * 0, and every return with that code reloads the list with loadData(false), whatever the result.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.CustomersView;
import ru.talneren.superdom.presentation.adapter.PlacementCustomersAdapter;
import ru.talneren.superdom.presentation.presenter.CustomersPresenter;

public class CustomersActivity extends MvpAppCompatActivity implements CustomersView {

    @BindView(R.id.pageTitle) TextView pageTitle;
    @BindView(R.id.contentLayout) ScrollView contentLayout;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.createButton) FloatingActionButton createButton;

    @InjectPresenter
    CustomersPresenter presenter;

    @OnClick(R.id.goBackButton) void goBack(){ super.onBackPressed(); }
    /**
     * The update button reloads with true, as onCreate does, whereas returns from child screens
     * use false.
     */
    @OnClick(R.id.updateButton) void update(){
        presenter.loadData(true);
    }
    @OnClick(R.id.createButton) void goCreate(){
        startActivityForResult(new Intent(this, CreateCustomerActivity.class), 0);
    }

    /**
     * Makes the framework build the presenter with this activity as its constructor argument
     * instead of a no-argument constructor.
     */
    @ProvidePresenter CustomersPresenter provide(){
        return new CustomersPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MyApplication.getInstance().isNightModeEnabled()){
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_customers);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        ButterKnife.bind(this);
        // A missing "title" extra leaves the title empty.
        pageTitle.setText(getIntent().getStringExtra("title"));
        presenter.loadData(true);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void setCreateButtonVisibility(int visibility) {
        createButton.setVisibility(visibility);
    }

    @Override
    public void initRecycler(PlacementCustomersAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void openCustomer(String id) {
        Intent intent = new Intent(CustomersActivity.this, CustomerActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
    }

    /**
     * Unlike showProgress and showError, this leaves the create button alone; its visibility is
     * set separately through setCreateButtonVisibility.
     */
    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        createButton.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so even a cancelled child screen triggers a
        // reload.
        if(requestCode == 0){
            presenter.loadData(false);
        }
    }
}

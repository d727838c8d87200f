/*
 * Shows a list of cameras from CamerasPresenter and switches between a progress layout, an error
 * layout and the list as the presenter calls the CamerasView methods. Moxy creates the presenter
 * through @InjectPresenter. onCreate inflates the layout and binds the views with ButterKnife, so
 * the view fields can only be used after that. setViewModel attaches a CamerasAdapter whose item
 * clicks call openCamera, which opens a stream either in WebViewActivity or in an outside viewer,
 * and the update button asks the presenter to load again.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.CamerasView;
import ru.talneren.superdom.presentation.adapter.CamerasAdapter;
import ru.talneren.superdom.presentation.model.CamerasViewModel;
import ru.talneren.superdom.presentation.presenter.CamerasPresenter;

public class CamerasActivity extends MvpAppCompatActivity implements CamerasView {

    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @InjectPresenter
    CamerasPresenter presenter;

    /**
     * Bound to the layout's back button; it runs the default back handling directly.
     */
    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.updateButton)
    void update() {
        // Asks the presenter for the camera list again; the presenter then decides which show
        // method is called.
        presenter.getCameras();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark theme has to be set before setContentView so the inflated views use it;
        // otherwise the activity's default theme stays.
        if(MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_camera);
        // The action bar is hidden because the layout has its own back button.
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * From API 23 the stream opens in WebViewActivity with the title, url and isCam extras; older
     * versions hand the URL to any app that takes ACTION_VIEW. It is used as the adapter's click
     * listener, so its (url, title) signature has to fit that listener.
     */
    public void openCamera(String url, String title) {
        if (Build.VERSION.SDK_INT >= 23) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("title", title).putExtra("isCam", true).putExtra("url", url));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No installed app can show the stream, so nothing is opened.
            }
        }
    }

    @Override
    public void setErrorText(String error) {
        errorText.setText(error);
    }

    @Override
    public void setViewModel(CamerasViewModel viewModel) {
        // Every call builds a new adapter and replaces the old one, so only the latest list of
        // items is shown.
        CamerasAdapter camerasAdapter = new CamerasAdapter(viewModel.getItems());
        camerasAdapter.setOnRecyclerViewClickListener(this::openCamera);
        // Tells RecyclerView that changes to the items do not change its own size, which saves
        // layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(camerasAdapter);
    }

    @Override
    public void showContent() {
        // Each show method sets all three areas, so exactly one is visible no matter what state
        // came before.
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

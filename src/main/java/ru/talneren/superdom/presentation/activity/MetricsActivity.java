/*
 * Runs the metrics list screen, with MetricsPresenter driving it through the MetricsView
 * callbacks. Through those callbacks the presenter switches between progress, error and content
 * layouts, hands over the adapter for the recycler, and sets the history link's visibility. The
 * history link and goCreateMetrics open other screens for a result. A return that matches the
 * request code reloads with loadData(false), while the first load and the update button use
 * loadData(true).
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import ru.talneren.superdom.presentation.activity.boundary.MetricsView;
import ru.talneren.superdom.presentation.adapter.MeteringMainAdapter;
import ru.talneren.superdom.presentation.presenter.MetricsPresenter;

public class MetricsActivity extends MvpAppCompatActivity implements MetricsView {

    /**
     * Nothing in the shown code assigns this, so it keeps the int default 0 and every
     * startActivityForResult call and the onActivityResult check use request code 0.
     */
    private static int METRICS_RESULT;

    @InjectPresenter
    MetricsPresenter presenter;

    @BindView(R.id.historyText)
    TextView historyText;
    @BindView(R.id.metricsRecycler)
    RecyclerView metricsRecycler;

    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.listContent)
    ScrollView contentLayout;

    @OnClick(R.id.goBackButton)
    void goBack(){
        // Calls the superclass back handling directly, which is the same route
        // onOptionsItemSelected takes.
        super.onBackPressed();
    }
    @OnClick(R.id.updateButton)
    void update(){
        // Passes true, like the first load in onCreate, whereas returning from a child screen
        // passes false.
        presenter.loadData(true);
    }
    @OnClick(R.id.historyText)
    void history(){
        startActivityForResult(new Intent(MetricsActivity.this, MetricsHistoryActivity.class), METRICS_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView so the inflated
        // layout picks up the dark styles.
        if (MyApplication.getInstance().isNightModeEnabled()){
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metrics);
        getSupportActionBar().hide();

        // Binding comes after setContentView because it searches the decor view, and before
        // loadData so presenter callbacks find the bound fields set.
        ButterKnife.bind(this);
        StatusBar.makeColoredAsDefaultActivity(this);

        presenter.loadData(true);
    }

    @Override
    public void setHistoryTextVisibility(int visibility) {
        historyText.setVisibility(visibility);
    }

    @Override
    public void goCreateMetrics(String id, String title) {
        Intent intent = new Intent(MetricsActivity.this, CreateMetricsActivity.class);
        // The chosen id and title travel as string extras under the keys "id" and "title".
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        startActivityForResult(intent, METRICS_RESULT);
    }

    @Override
    public void setMetricsRecyclerAdapter(MeteringMainAdapter metricsMainAdapter) {
        // A new LinearLayoutManager is created on every call, so each adapter handed over gets a
        // fresh vertical layout.
        metricsRecycler.setLayoutManager(new LinearLayoutManager(this));
        metricsRecycler.hasFixedSize();
        metricsRecycler.setAdapter(metricsMainAdapter);
    }

    @Override
    public void showProgress() {
        // The three state methods each leave exactly one of progress, error and content visible,
        // so the screen never shows two states at once.
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, acts as back before the superclass handling runs.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored: any return under request code 0, including a cancel,
        // triggers a reload.
        if (requestCode == METRICS_RESULT){
            presenter.loadData(false);
        }
    }
}

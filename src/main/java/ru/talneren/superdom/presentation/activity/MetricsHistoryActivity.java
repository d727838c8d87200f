/*
 * Shows a paged metrics history list driven by MetricsHistoryPresenter. The presenter hands over
 * the adapter through initRecycler and switches between the full-screen progress, error and
 * content states. It also toggles a separate pagination spinner. Scrolling the content to its
 * exact bottom asks for more with loadData(false), and tapping an item opens EventDetailsActivity.
 * A successful return from that screen with data makes the presenter reload through
 * loadDataAsFirst(false).
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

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
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.presentation.activity.boundary.MetricsHistoryView;
import ru.talneren.superdom.presentation.adapter.MetricsHistoryAdapter;
import ru.talneren.superdom.presentation.presenter.MetricsHistoryPresenter;

public class MetricsHistoryActivity extends MvpAppCompatActivity implements MetricsHistoryView {

    @InjectPresenter
    MetricsHistoryPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.contentLayout)
    ScrollView contentLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    /**
     * spLoading is a separate spinner from progressLayout, so more items can be loading while the
     * content stays on screen.
     */
    @BindView(R.id.spLoading)
    RelativeLayout spLoading;

    @OnClick(R.id.goBackButton)
    void goBack(){
        super.onBackPressed();
    }
    @OnClick(R.id.updateButton)
    void update(){
        // The update button repeats the first-load call with true, unlike the scroll-triggered
        // loads, which pass false.
        presenter.loadData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.getInstance().isNightModeEnabled()){
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_metrics_history);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        // Binding follows setContentView because it searches the decor view, and precedes loadData
        // so presenter callbacks find the fields set.
        ButterKnife.bind(this);
        presenter.loadData(true);
    }

    @Override
    public void initRecycler(MetricsHistoryAdapter metricsHistoryAdapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(metricsHistoryAdapter);
        // The last child's bottom minus the visible bottom edge gives the distance left to scroll;
        // with a child bottom of 3000, a height of 1000 and a scrollY of 2000, diff is 0.
        contentLayout.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // if scrollView has reached the bottom
            int diff = (contentLayout.getChildAt(contentLayout.getChildCount() - 1).getBottom()-(contentLayout.getHeight()+contentLayout.getScrollY()));
            // Only an exact zero counts, and each scroll-change event that lands on the bottom
            // calls loadData(false) again, so paging can be requested more than once at the end.
            if ( diff == 0) {
                // load more list items
                presenter.loadData(false);
            }
        });
    }

    @Override
    public void openDetails(String id) {
        Intent intent = new Intent(MetricsHistoryActivity.this, EventDetailsActivity.class);
        intent.putExtra("id", id);
        try {
            // Request code 0 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e){
            // If no activity can handle the intent, a short toast is shown and the exception is
            // logged instead of crashing.
            Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0){
            // The reload happens only when the details screen returned RESULT_OK with a non-null
            // result intent; a cancel or an empty result leaves the list as it is.
            if (resultCode == RESULT_OK){
                if (data != null){
                    presenter.loadDataAsFirst(false);
                }
            }
        }
    }

    @Override
    public void showPaginationProgress() {
        spLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePaginationProgress() {
        spLoading.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // The three state methods each leave exactly one of content, error and progress visible;
        // spLoading is left untouched by them.
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }
}

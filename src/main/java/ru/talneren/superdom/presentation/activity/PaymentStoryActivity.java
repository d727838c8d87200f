/*
 * Shows a paged payment history in a RecyclerView inside a ScrollView, driven by a Moxy presenter
 * through the PaymentStoryView callbacks. On create it picks the theme, binds views, reads an
 * optional "startDate" extra in epoch seconds, attaches scroll-based pagination and asks the
 * presenter for the first page. The presenter then calls initRecycler and switches between the
 * progress, content and error layouts, with the no-results layout set separately. Picking a date
 * range passes its start and end to the presenter in seconds and reloads from the first page.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.Date;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.PaymentStoryView;
import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter;
import ru.talneren.superdom.presentation.presenter.PaymentStoryPresenter;

public class PaymentStoryActivity extends MvpAppCompatActivity implements PaymentStoryView {

    @InjectPresenter
    PaymentStoryPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.noResultsLay)
    RelativeLayout noResultsLay;
    @BindView(R.id.contentLayout)
    ScrollView contentLayout;

    /**
     * Stays null until the presenter calls initRecycler, and the scroll listener reads it, so
     * initRecycler has to run before the user can scroll to the bottom.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Lower bound for the date picker as epoch seconds in text form; when it is empty the picker
     * has no start limit.
     */
    private String limitDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so that the inflated views
        // pick up the dark style.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.PaymentStoryDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_story);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        // Binding comes after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        limitDate = getIntent().getStringExtra("startDate");

        // The scroll listener needs API 23, so on older devices no further pages are requested by
        // scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Load the next page once the scroll view reaches the bottom of the list
            contentLayout.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // A zero difference means the bottom edge of the last child matches the visible
                // bottom; for example, child bottom 2000, height 800 and scrollY 1200 give 2000 -
                // 2000 = 0.
                if (contentLayout.getChildAt(contentLayout.getChildCount() - 1).getBottom() -
                        (contentLayout.getHeight() + contentLayout.getScrollY()) == 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // Paging happens only when the last adapter row is on screen, the first
                    // visible position is valid (not -1) and at least 30 items are already loaded.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        if (pastVisibleItems >= 0 && totalItemCount >= 30) {
                            presenter.paginate();
                        }
                    }
                }
            });
        }

        // The first page is requested on every creation, including after a configuration change.
        presenter.loadAsFirst();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.calendarButton)
    void openCalendar() {
        openCalendarDialog();
    }

    @OnClick(R.id.updateButton)
    void update() {
        // Reloads from the first page with whatever start and end the presenter currently holds.
        presenter.loadAsFirst();
    }

    private void openCalendarDialog() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Выберите диапазон");
        builder.setCalendarConstraints(getCalendarConstraints().build());
        MaterialDatePicker picker = builder.build();
        picker.show(getSupportFragmentManager(), "picker");
        picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) selection -> {
            // The picker returns UTC milliseconds; dividing by 1000 gives seconds, so
            // 1700000000000 becomes "1700000000", the same unit as the startDate extra.
            presenter.setStart(String.valueOf(selection.first / 1000));
            presenter.setEnd(String.valueOf(selection.second / 1000));
            presenter.loadAsFirst();
        });
    }

    /**
     * The picker allows dates from limitDate (when set) up to the current moment.
     */
    private CalendarConstraints.Builder getCalendarConstraints() {
        CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
        Calendar calendar = Calendar.getInstance();
        if (!limitDate.isEmpty()) {
            Calendar cal = Calendar.getInstance();
            // limitDate holds seconds, so it is multiplied by 1000 to get the milliseconds the
            // constraints expect.
            cal.setTime(new Date(Long.parseLong(limitDate) * 1000));
            builder.setStart(cal.getTimeInMillis());
        }
        builder.setEnd(calendar.getTimeInMillis());
        return builder;
    }

    @Override
    public void initRecycler(PaymentStoryAdapter adapter) {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each of the three state methods makes exactly one of the error, progress and content layouts
     * visible and hides the other two.
     */
    @Override
    public void showProgress() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Accepts a View visibility constant and is independent of the three states above.
     */
    @Override
    public void setNoResultsVisibility(int visibility) {
        noResultsLay.setVisibility(visibility);
    }
}

/*
 * Search screen that lets the user pick an address or a company and hands the choice back to the
 * caller. Text typed into the search field is debounced and passed to the presenter, and scrolling
 * to the bottom asks the presenter for the next page. The presenter drives the screen back through
 * the view methods: the title, the adapter, one of four panels, the pagination spinner, and
 * finishing with a chosen item. The title and method extras go to the presenter, and the value
 * extra prefills the field. A chosen item returns RESULT_OK with its fields as extras, while
 * leaving by back returns RESULT_CANCELED.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.anim.SimpleAnimation;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ViewColorUtil;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;
import ru.talneren.superdom.presentation.activity.boundary.RegistrationSearchView;
import ru.talneren.superdom.presentation.presenter.RegistrationSearchPresenter;

public class RegistrationSearchActivity extends MvpAppCompatActivity implements RegistrationSearchView {

    @InjectPresenter
    RegistrationSearchPresenter presenter;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.searchEditText)
    TextView searchEditText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clearButton)
    ImageView clearButton;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.noResultsLayout)
    RelativeLayout noResultsLayout;
    @BindView(R.id.paginationLoading)
    RelativeLayout paginationLoading;

    // A cancelled Timer can't schedule again, so each keystroke in the search field replaces it
    // with a fresh one.
    private Timer timer = new Timer();

    /**
     * Goes through onBackPressed so that the cancelled result is set.
     */
    @OnClick(R.id.goBackButton)
    void goBack() {
        onBackPressed();
    }

    /**
     * Emptying the field fires the text listener, which hides this button and searches with an
     * empty query after the delay.
     */
    @OnClick(R.id.clearButton)
    void clear() {
        searchEditText.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark theme is applied before super.onCreate and setContentView so the inflated views
        // pick it up.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        // super.onCreate has already injected the presenter, so it can take the extras here; an
        // absent extra passes null.
        presenter.setPageTitle(getIntent().getStringExtra("title"));
        presenter.setMethod(getIntent().getStringExtra("method"));
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        ButterKnife.bind(this);
        ViewColorUtil.color(searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 200;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(searchEditText.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
                // Debounce: search only after typing pauses for DELAY ms
                timer.cancel();
                timer = new Timer();
                // Example: keys typed at 0 and 150 ms cancel the first task, so a single search
                // runs at 350 ms with the full text.
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // The task runs on the timer's own thread. Posting to the main
                                // looper keeps the text read and the presenter call on the UI
                                // thread, and the text is read when the task runs, not when the
                                // key was pressed.
                                new Handler(Looper.getMainLooper()).post(() -> presenter.searchTyping(searchEditText.getText().toString()));
                            }
                        },
                        DELAY
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        // Set after the listener is added, so a prefilled value shows the clear button and starts
        // a search just as typed text would.
        searchEditText.setText(getIntent().getStringExtra("value"));

    }

    @Override
    public void setPageTitleText(String title) {
        pageTitle.setText(title);
    }

    @Override
    public void initRecyclerView(RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The listener reads the scroll view's last child, the content whose bottom edge is
        // compared against the visible area.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // diff is how far the content's bottom lies below the visible area. For example,
            // content bottom 2000, height 800 and scrollY 1200 give 0, the very end, which
            // requests the next page for the current query. Every scroll event at the end calls
            // paginate again.
            int diff = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            if (diff == 0) {
                presenter.paginate(searchEditText.getText().toString());
            }
        });
    }

    @Override
    public void finishWithBuildingData(RegistrationAddressItem item) {
        // These extra keys are what the caller reads back for an address; company results use id,
        // title and legalName instead.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("id", item.getId());
        returnIntent.putExtra("title", item.getTitle());
        returnIntent.putExtra("address", item.getAddress());
        returnIntent.putExtra("companyId", item.getCompanyId());
        finishWithData(returnIntent);
    }

    @Override
    public void finishWithCompanyData(RegistrationCompanyItem item) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("id", item.getId());
        returnIntent.putExtra("title", item.getTitle());
        returnIntent.putExtra("legalName", item.getLegalName());
        finishWithData(returnIntent);

    }

    private void finishWithData(Intent data) {
        // The result is set before finish so that it is delivered with the closing activity.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showPaginationProgress() {
        SimpleAnimation simpleAnimation = new SimpleAnimation(this, R.anim.create_button_in);

        paginationLoading.setVisibility(View.VISIBLE);
        simpleAnimation.startForView(paginationLoading);
    }

    @Override
    public void hidePaginationProgress() {
        SimpleAnimation simpleAnimation = new SimpleAnimation(this, R.anim.create_button_out);
        // The spinner is hidden only when the out animation ends, so it stays visible while it
        // animates away.
        simpleAnimation.setAnimationListener(() -> paginationLoading.setVisibility(View.GONE));
        simpleAnimation.startForView(paginationLoading);
    }

    @Override
    public void onBackPressed() {
        // The cancelled result lets the caller tell leaving apart from picking an item.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Each of the four show methods leaves exactly one of the list, error, progress and
        // no-results panels visible.
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoResult() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.VISIBLE);
    }
}

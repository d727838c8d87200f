/*
 * Shows a list of project objects loaded by ProjectObjectsPresenter, with a filters dialog and a
 * sort dialog. Each dialog sends its own selection to the presenter together with the other
 * dialog's current selection. onCreate reads the title, id and action extras, hands id and action
 * to the presenter and starts the first load. The presenter then drives the screen through the
 * view methods: it switches among the progress, content and error layouts, fills the recycler, and
 * sets up or hides the two buttons. Tapping an object opens the details screen, and the booking
 * flag in its result goes back to the presenter.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;
import ru.talneren.superdom.presentation.dialog.FiltersDialog;
import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;

public class ProjectObjectsActivity extends MvpAppCompatActivity implements ProjectObjectsView {

    @InjectPresenter
    ProjectObjectsPresenter presenter;
    @BindView(R.id.contentLayout)
    ScrollView contentLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.placeholderLayout)
    RelativeLayout placeholderLayout;
    @BindView(R.id.goBackButton)
    ImageView goBackButton;
    @BindView(R.id.filtersAlert)
    ImageView filtersAlert;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.placeholderTitle)
    TextView placeholderTitle;
    @BindView(R.id.placeholderDesc)
    TextView placeholderDesc;
    @BindView(R.id.objectsRecycler)
    RecyclerView objectsRecycler;
    @BindView(R.id.sortButtonContainer)
    RelativeLayout sortButtonContainer;
    @BindView(R.id.filtersButtonContainer)
    RelativeLayout filtersButtonContainer;
    @BindView(R.id.buttonsLayout)
    LinearLayout buttonsLayout;
    @BindView(R.id.sortCard)
    CardView sortCard;
    @BindView(R.id.filtersCard)
    CardView filtersCard;

    /**
     * Both dialogs are built in onCreate before the first load is requested, so the click handlers
     * and the presenter callbacks that use them always find them non-null.
     */
    private FiltersDialog filtersDialog;
    private FiltersDialog sortDialog;

    /**
     * Restarts loading through the same call onCreate makes, so a retry behaves like a fresh open
     * of the screen.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadDataAsFirst();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.filtersCard)
    void openFilters() {
        filtersDialog.show();
    }

    @OnClick(R.id.sortCard)
    void openSort() {
        sortDialog.show();
    }

    @ProvidePresenter
    ProjectObjectsPresenter provide() {
        return new ProjectObjectsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, because the layout is
        // inflated with whatever theme is current at that point.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_objects);
        // Binding must come before initTitleLayMargin and pageTitle are used; until then every
        // bound field is null.
        ButterKnife.bind(this);
        filtersDialog = new FiltersDialog(this);
        // The same dialog class also serves sorting; only the title and DialogType.SORT set right
        // below tell it apart from filtersDialog.
        sortDialog = new FiltersDialog(this);
        sortDialog.setTitle("Сортировка");
        sortDialog.setDialogType(FiltersDialog.DialogType.SORT);
        initTitleLayMargin();
        pageTitle.setText(getIntent().getStringExtra("title"));
        // The target id and action must reach the presenter before loadDataAsFirst, which runs
        // right after; missing extras arrive as null.
        presenter.setTargetId(getIntent().getStringExtra("id"));
        presenter.setAction(getIntent().getStringExtra("action"));
        presenter.loadDataAsFirst();
    }

    /**
     * Pushes the back button below the status bar: top margin = status bar height + 14dp, e.g. a
     * 72px bar at density 3.0 gives 72 + 42 = 114px.
     */
    private void initTitleLayMargin() {
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goBackButton.getLayoutParams();
        layoutParams.topMargin = (int) (StatusBar.getHeight(this) + (14 * density));
        goBackButton.setLayoutParams(layoutParams);
    }

    /**
     * Each of these three state methods leaves exactly one of progress, content and error visible;
     * the placeholder is set separately and is not touched here.
     */
    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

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
    }

    @Override
    public void setPlaceholderVisibility(int visibility) {
        placeholderLayout.setVisibility(visibility);
    }

    @Override
    public void setPlaceholderData(String title, String desc) {
        placeholderTitle.setText(title);
        placeholderDesc.setText(desc);
    }

    /**
     * Called by the presenter once it has built the adapter; the list is always vertical.
     */
    @Override
    public void initObjectsRecycler(ProjectObjectsAdapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        objectsRecycler.setLayoutManager(manager);
        objectsRecycler.setAdapter(adapter);
    }

    /**
     * Request code 1 is the one onActivityResult checks before forwarding the booking result.
     */
    @Override
    public void openDetails(String targetId, String projectId) {
        Intent intent = new Intent(this, ProjectObjectDetailsActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("projectId", projectId);
        startActivityForResult(intent, 1);
    }

    /**
     * Every callback pairs this dialog's selection with sortDialog's current one, so changing
     * filters keeps the chosen sort. Picking filters calls loadFilters, while the count button
     * calls applyFilters.
     */
    @Override
    public void initFiltersButton(List<ModalFilterItem> filters, List<FiltersButtonItem> items) {
        filtersDialog.setFilterItems(filters);
        filtersDialog.setButtonItems(items);
        filtersDialog.setOnFiltersSelected(selectedFilters -> presenter.loadFilters(selectedFilters, sortDialog.getFilters()));
        filtersDialog.setOnCountButtonClickListener(selectedFilters -> presenter.applyFilters(selectedFilters, sortDialog.getFilters()));
        // The alert icon mirrors whether the dialog reports any active filter.
        filtersDialog.setOnFiltersStateChanged(active -> {
            if (active) {
                filtersAlert.setVisibility(View.VISIBLE);
            } else {
                filtersAlert.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initSortButton(List<ModalFilterItem> sortFilters) {
        sortDialog.setFilterItems(sortFilters);
        // Arguments keep the same order as in the filter callbacks, filters first and sort second,
        // now with the sort selection taken from this dialog.
        sortDialog.setOnFiltersSelected(selectedFilters -> presenter.applySort(filtersDialog.getFilters(), selectedFilters));
    }

    /**
     * With the sort button gone, the filters card gets a 20dp left margin instead, e.g. 60px at
     * density 3.0.
     */
    @Override
    public void hideSortButton() {
        sortButtonContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filtersCard.getLayoutParams();
        params.leftMargin = (int) (getResources().getDisplayMetrics().density * 20);
    }

    /**
     * Mirror of hideSortButton: the sort card takes a 20dp right margin once the filters button is
     * gone.
     */
    @Override
    public void hideFiltersButton() {
        filtersButtonContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sortCard.getLayoutParams();
        params.rightMargin = (int) (getResources().getDisplayMetrics().density * 20);
    }

    @Override
    public void hideButtonsLayout() {
        buttonsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data for request 1 is forwarded; a missing isBookingProceed
        // extra counts as false.
        if (requestCode == 1 && resultCode == 100 && data != null) {
            presenter.onItemResult(data.getBooleanExtra("isBookingProceed", false));
        }
    }
}

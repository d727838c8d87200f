/*
 * Moxy view for the list of permanent passes. The presenter drives loading and calls the
 * PermanentPassView methods here, which switch between progress, error, the list and an empty
 * placeholder. The first load starts in onCreate. The update button, updateData and a successful
 * return from the retry form each restart loading from the first page, and paginate asks for
 * further pages. The layout is padded by headHeight so the list starts under the header.
 */
package ru.talneren.superdom.presentation.fragment.pass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.ServiceDetailsActivity;
import ru.talneren.superdom.presentation.activity.boundary.PermanentPassView;
import ru.talneren.superdom.presentation.adapter.PassAdapter;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.PermanentPassPresenter;

/**
 * Tab of the passes screen with the user's permanent passes. The list starts headHeight pixels down,
 * under the screen's header. A retry opens the pass form (target 1005) and reloads the list when
 * a pass was sent from it.
 */
public class PermanentPassFragment extends MvpAppCompatFragment implements PermanentPassView {
    private static final int RETRY_PASS = 1005;

    @InjectPresenter
    PermanentPassPresenter presenter;

    /**
     * Top padding in pixels, passed in by the creator and fixed for the fragment's life.
     */
    private final int headHeight;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View progressLayout, errorLayout, placeholderLayout;

    public PermanentPassFragment(int headHeight) {
        this.headHeight = headHeight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, which is where Moxy injects the presenter; the view does
        // not exist yet at this point.
        presenter.loadDataAsFirst();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_list, container, false);
        view.setPadding(0, headHeight, 0, 0);

        recyclerView = view.findViewById(R.id.recyclerView);
        progressLayout = view.findViewById(R.id.progressLayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        placeholderLayout = view.findViewById(R.id.placeholderLayout);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        view.findViewById(R.id.updateButton).setOnClickListener(v -> presenter.loadDataAsFirst());
        return view;
    }

    /**
     * The same manager the list uses; it is null before onCreateView.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Reloads the list from its first page.
     */
    public void updateData() {
        presenter.loadDataAsFirst();
    }

    /**
     * Loads the next page without the progress state.
     */
    public void paginate() {
        presenter.loadData(false);
    }

    @Override
    public void initRecycler(PassAdapter adapter) {
        // The presenter supplies the adapter and so owns the list data; the fragment only attaches
        // it.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showPlaceholder() {
        placeholderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlaceholder() {
        placeholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showActionsDialog(String title, String[] items, int position) {
        MySelectDialog dialog = new MySelectDialog(getContext());
        // Title and item labels come from the presenter.
        dialog.setTitle(title);
        dialog.setItems(items);
        // The only action offered is cancelling the pass.
        dialog.setOnItemSelectedListener(pos -> presenter.cancelPass(position));
        dialog.show();
    }

    @Override
    public void showErrorDialog(String title, String message) {
        // Shows a single-message error with an "ОК" button; the overload below shows several
        // messages from an array.
        new MySimpleDialog(getContext()).showError(title, message, "ОК");
    }

    @Override
    public void showErrorDialog(String title, JSONArray messages) {
        try {
            new MySimpleDialog(getContext()).showError(title, messages, "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openRetryPass(int passId) {
        Intent intent = new Intent(getContext(), ServiceDetailsActivity.class);
        // RETRY_PASS is both the form target passed to ServiceDetailsActivity and the request code
        // checked in onActivityResult.
        intent.putExtra("targetId", RETRY_PASS);
        intent.putExtra("passId", passId);
        // Not from the services tab: a sent form returns RESULT_OK here instead of opening the
        // passes screen again.
        intent.putExtra("fromService", false);
        // Started from the fragment itself, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, RETRY_PASS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed form leaves the list as it is.
        if (requestCode == RETRY_PASS && resultCode == Activity.RESULT_OK) presenter.loadDataAsFirst();
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Leaves the placeholder as the presenter last set it through showPlaceholder or
        // hidePlaceholder; progress and error both hide it.
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.GONE);
    }
}

/*
 * Shows a paged list of events in a Moxy fragment. The injected presenter loads data and drives
 * the screen through the view callbacks: it switches between the progress, error, content and
 * placeholder states, hands over the list adapter and asks for details screens to open.
 * ButterKnife binds the views in onCreateView, so the bound fields are usable only after that.
 * onViewCreated then sets up the header and starts the first load. Scrolling to the end of the
 * list asks the presenter for the next page, and the back button is passed on to a listener the
 * host sets.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.AboutCompanyActivity;
import ru.talneren.superdom.presentation.activity.NewsfeedDetailsActivity;
import ru.talneren.superdom.presentation.activity.boundary.EventsView;
import ru.talneren.superdom.presentation.adapter.EventsAdapter;
import ru.talneren.superdom.presentation.presenter.EventsPresenter;

public class EventsFragment extends MvpAppCompatFragment implements EventsView {

    /**
     * Fixed at construction. When true, the header shows the back button in place of the company
     * logo.
     */
    private final boolean fromInfo;
    @InjectPresenter
    EventsPresenter presenter;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.errorLayout)
    View errorLayout;

    @BindView(R.id.progressLayout)
    View progressLayout;

    @BindView(R.id.headLayout)
    RelativeLayout headLayout;

    @BindView(R.id.placeholderLayout)
    LinearLayout placeholderLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.spLoading)
    RelativeLayout spLoading;

    @BindView(R.id.goBackButton)
    ImageView goBackButton;

    @BindView(R.id.logoCard)
    CardView logoCard;

    @BindView(R.id.placeholderEmoji)
    TextView placeholderEmoji;

    @BindView(R.id.placeholderTitle)
    TextView placeholderTitle;

    @BindView(R.id.placeholderDesc)
    TextView placeholderDesc;

    private OnGoBackClickListener onGoBackClickListener;

    /**
     * Restarts loading through the presenter, which then reports back through the show methods.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @OnClick(R.id.logoCard)
    void goCompany() {
        startActivity(new Intent(getContext(), AboutCompanyActivity.class));
    }

    /**
     * Does nothing until a host has called setOnGoBackClickListener.
     */
    @OnClick(R.id.goBackButton)
    void goBack() {
        if (onGoBackClickListener != null)
            onGoBackClickListener.onClicked();
    }

    public EventsFragment(boolean fromInfo) {
        this.fromInfo = fromInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publiczone_events, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, because initHead reads headLayout, logoCard
        // and goBackButton.
        initHead();
        presenter.loadData();
    }

    private void initHead() {
        // Edits the existing params object in place to push the header down by the status bar
        // height. This happens before the first layout pass of the new view.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.topMargin = StatusBar.getHeight(getContext());
        if (fromInfo) {
            // INVISIBLE keeps the logo's space in the header, while GONE in the other branch takes
            // the back button out of the layout entirely.
            logoCard.setVisibility(View.INVISIBLE);
            goBackButton.setVisibility(View.VISIBLE);
        } else {
            logoCard.setVisibility(View.VISIBLE);
            goBackButton.setVisibility(View.GONE);
        }
    }

    public void setOnGoBackClickListener(OnGoBackClickListener onGoBackClickListener) {
        this.onGoBackClickListener = onGoBackClickListener;
    }

    /**
     * Each of the four state methods sets all four layouts, so the last call alone decides what is
     * on screen.
     */
    @Override
    public void showProgress() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPlaceholder(String emoji, String title, String description) {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        // Unlike showError, this keeps the content layout visible and shows the placeholder with
        // the given texts alongside it.
        contentLayout.setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.VISIBLE);
        placeholderEmoji.setText(emoji);
        placeholderTitle.setText(title);
        placeholderDesc.setText(description);
    }

    @Override
    public void initRecyclerView(EventsAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True once the last item is on screen. For example, with the first visible item
                // at 10, 5 children and 15 items, 10 + 5 >= 15 calls paginate. It fires on every
                // scroll event while this holds, so paginate can be called several times in a row.
                if ((layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= layoutManager.getItemCount()) {
                    presenter.paginate();
                }
            }
        });
    }

    @Override
    public void openDetails(String targetId, String entityName, String title) {
        // The three strings and the fromPubliczone flag travel as extras under these keys, so the
        // details screen has to read the same keys.
        Intent intent = new Intent(getContext(), NewsfeedDetailsActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("entityName", entityName);
        intent.putExtra("title", title);
        intent.putExtra("fromPubliczone", true);
        startActivity(intent);
    }

    @Override
    public void showPaginationProgress() {
        spLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePaginationProgress() {
        spLoading.setVisibility(View.GONE);
    }

    public interface OnGoBackClickListener {
        void onClicked();
    }
}

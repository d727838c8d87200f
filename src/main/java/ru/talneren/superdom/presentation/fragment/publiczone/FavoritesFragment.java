/*
 * Shows the user's favourite objects in a Moxy fragment. Its presenter is built with the
 * fragment's context and drives the screen through the FavoritesView callbacks. After onCreateView
 * binds the views, onViewCreated sets up the header, registers with EventBus and starts a load.
 * The presenter then supplies a view model with the list and placeholder texts, toggles the list
 * and the empty-favourites layout, and removes rows. Tapping a row opens object details for a
 * result, and a successful result removes the item, reloads filters and may notify a booking
 * listener set by the host.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.model.response.item.DataPlaceholder;
import ru.talneren.superdom.presentation.activity.AboutCompanyActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.boundary.FavoritesView;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;
import ru.talneren.superdom.presentation.model.FavoritesViewModel;
import ru.talneren.superdom.presentation.presenter.FavoritesPresenter;

public class FavoritesFragment extends MvpAppCompatFragment implements FavoritesView {

    /**
     * Fixed at construction. When true, the header shows the back button in place of the company
     * logo.
     */
    private final boolean fromInfo;
    @InjectPresenter
    FavoritesPresenter presenter;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.headLayout)
    RelativeLayout headLayout;

    @BindView(R.id.noFavLayout)
    LinearLayout noFavLayout;

    @BindView(R.id.placeholderTitle)
    TextView placeholderTitle;

    @BindView(R.id.placeholderDesc)
    TextView placeholderDesc;

    @BindView(R.id.placeholderEmoji)
    TextView placeholderEmoji;

    @BindView(R.id.goBackButton)
    ImageView goBackButton;

    @BindView(R.id.logoCard)
    CardView logoCard;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created anew by each setViewModel call. removeItem relies on it, so rows can only be removed
     * after the first view model has arrived.
     */
    ProjectObjectsAdapter adapter;
    private OnGoBackClickListener onGoBackClickListener;
    private OnBookingProceedListener onBookingProceedListener;

    /**
     * Passes true, as the first load does; only the EventBus refresh passes false.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData(true);
    }

    @OnClick(R.id.logoCard)
    void goCompany() {
        startActivity(new Intent(getContext(), AboutCompanyActivity.class));
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        if (onGoBackClickListener != null)
            onGoBackClickListener.onClicked();
    }

    public FavoritesFragment(boolean fromInfo) {
        this.fromInfo = fromInfo;
    }

    /**
     * Moxy builds the presenter through this method, so the presenter receives the fragment's
     * context.
     */
    @ProvidePresenter
    FavoritesPresenter provide() {
        return new FavoritesPresenter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publiczone_favorites, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHead();
        // Paired with the unregister in onDestroy, so events can arrive for as long as the
        // fragment object lives.
        EventBus.getDefault().register(this);
        presenter.loadData(true);
    }

    private void initHead() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        // Pushes the header below the status bar by editing the existing params object before the
        // first layout pass.
        layoutParams.topMargin = StatusBar.getHeight(getContext());
        if (fromInfo) {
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
     * MAIN thread mode lets this handler touch the views. Any message other than update_favorite
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("update_favorite")) {
            presenter.loadData(false);
        }
    }

    @Override
    public void setViewModel(FavoritesViewModel viewModel) {
        placeholderEmoji.setText(viewModel.getPlaceholder().getEmoji());
        placeholderTitle.setText(viewModel.getPlaceholder().getTitle());
        placeholderDesc.setText(viewModel.getPlaceholder().getDescription());
        adapter = new ProjectObjectsAdapter(viewModel.getObjectItems(), getContext());
        // The lambda reads the list size when the row is clicked, taking it from the same list the
        // adapter was built with.
        adapter.setOnRecyclerViewClickListener((item, position) -> openDetails(String.valueOf(item.getId()), item.getBuildingProjectId(), position, viewModel.getObjectItems().size()));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPlaceholder(DataPlaceholder placeholder) {
        placeholderEmoji.setText(placeholder.getEmoji());
        placeholderTitle.setText(placeholder.getTitle());
        placeholderDesc.setText(placeholder.getDescription());
    }

    @Override
    public void setRecyclerViewVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    /**
     * The presenter hears about the click only if the activity started. If no activity handles the
     * intent, a short toast is shown, the exception is logged and itemClicked is skipped.
     */
    private void openDetails(String targetId, int projectId, int position, int size) {
        Intent intent = new Intent(getContext(), ProjectObjectDetailsActivity.class);
        intent.putExtra("targetId", targetId);
        // projectId is sent as a string made from the int, for example 42 becomes "42".
        intent.putExtra("projectId", String.valueOf(projectId));
        intent.putExtra("react", false);
        try {
            startActivityForResult(intent, 0);
            presenter.itemClicked(position, size);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(
                    requireContext(),
                    "Приложения не найдено",
                    Toast.LENGTH_SHORT)
                    .show();
            LogExceptionKt.logException(this, ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one openDetails uses. Other codes and results other than RESULT_OK
        // leave the list unchanged.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The steps run in order: remove the item, reload filters, then notify the booking
                // listener. The listener is called only when the result carries isBookingProceed
                // set to true; a null data intent counts as false.
                presenter.removeItem();
                presenter.loadFilters();
                if (data != null && data.getBooleanExtra("isBookingProceed", false)) {
                    if (onBookingProceedListener != null) {
                        onBookingProceedListener.onProceed();
                    }
                }
            }
        }
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    /**
     * The three state methods below leave noFavLayout alone, so it keeps whatever visibility the
     * presenter last set.
     */
    @Override
    public void setNoFavLayoutVisibility(int visibility) {
        noFavLayout.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each state method sets all three layouts, so the most recent call decides which one shows.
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

    public void setOnBookingProceedListener(OnBookingProceedListener onBookingProceedListener) {
        this.onBookingProceedListener = onBookingProceedListener;
    }

    public interface OnGoBackClickListener {
        void onClicked();
    }

    public interface OnBookingProceedListener {
        void onProceed();
    }
}

/*
 * Shows reservations as a list of project objects, driven by a ReservationsPresenter through the
 * ReservationView callbacks. The presenter switches between the progress, content and error
 * layouts, fills the list or a placeholder, and removes rows. Loading starts once the view is
 * created and is repeated by the update button, by updateData(), by an "update_reservations" bus
 * event and when the list becomes empty. Tapping a row opens a details screen for a result, and a
 * return with result code 50 calls the presenter's itemCanceled().
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;
import ru.talneren.superdom.presentation.activity.AboutCompanyActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.boundary.ReservationView;
import ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter;
import ru.talneren.superdom.presentation.presenter.ReservationsPresenter;

public class ReservationsFragment extends MvpAppCompatFragment implements ReservationView {

  @InjectPresenter
  ReservationsPresenter presenter;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.logoCard)
  CardView logoCard;
  @BindView(R.id.logoEmojiTextView)
  TextView logoEmojiTextView;
  @BindView(R.id.goBackButton)
  ImageView goBackButton;
  @BindView(R.id.contentLayout)
  RelativeLayout contentLayout;
  @BindView(R.id.noBookingLayout)
  RelativeLayout noBookingLayout;
  @BindView(R.id.progressLayout)
  RelativeLayout progressLayout;
  @BindView(R.id.headLayout)
  RelativeLayout headLayout;
  @BindView(R.id.errorLayout)
  RelativeLayout errorLayout;
  @BindView(R.id.placeholderTitle)
  TextView placeholderTitle;
  @BindView(R.id.placeholderDesc)
  TextView placeholderDesc;

  /**
   * Fixed at construction. True shows the back button and hides the logo; false does the reverse.
   */
  private final boolean fromInfo;
  ProjectObjectsAdapter adapter;
  /**
   * Optional. When it is unset, a back click does nothing.
   */
  private OnGoBackClickListener onGoBackClickListener;

  @OnClick(R.id.updateButton)
  void update() {
    // This call and the first load in onViewCreated() pass true. The refreshes from events,
    // updateData() and an emptied list pass false.
    presenter.loadData(true);
  }

  @OnClick(R.id.logoCard)
  void goCompany() {
    startActivity(new Intent(getContext(), AboutCompanyActivity.class));
  }

  @OnClick(R.id.goBackButton)
  void goBack() {
    if (onGoBackClickListener != null) onGoBackClickListener.onClicked();
  }

  public interface OnGoBackClickListener {
    void onClicked();
  }

  public ReservationsFragment(boolean fromInfo) {
    this.fromInfo = fromInfo;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy(), so onEvent receives events for the whole
    // fragment lifetime, not just while the view exists.
    EventBus.getDefault().register(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(
        R.layout.fragment_publiczone_reservations,
        container,
        false
    );
    // Binding has to happen here, before onViewCreated() uses headLayout, logoCard and
    // goBackButton.
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initHead();
    presenter.loadData(true);
  }

  private void initHead() {
    RelativeLayout.LayoutParams headLayoutParams
        = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
    // Pushes the header below the status bar by the status bar's height.
    headLayoutParams.topMargin = StatusBar.getHeight(getContext());
    if (fromInfo) {
      // INVISIBLE keeps the logo's space in the header. GONE on the back button removes it from
      // the layout entirely.
      logoCard.setVisibility(View.INVISIBLE);
      goBackButton.setVisibility(View.VISIBLE);
    } else {
      logoCard.setVisibility(View.VISIBLE);
      goBackButton.setVisibility(View.GONE);
    }
  }

  public void setOnGoBackClickListener(OnGoBackClickListener l) {
    onGoBackClickListener = l;
  }

  public void updateData() {
    presenter.loadData(false);
  }

  @Override
  public void initRecycler(ArrayList<ProjectObjectItem> items) {
    noBookingLayout.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    // Each call builds a fresh adapter and layout manager, replacing any earlier list. The
    // placeholder is hidden first so the list and the placeholder are never shown together.
    adapter = new ProjectObjectsAdapter(
        items,
        getContext(),
        ProjectObjectsAdapter.AdapterType.RESERVATIONS
    );
    adapter.setOnRecyclerViewClickListener(
        (item, position) ->
            openDetails(String.valueOf(item.getId()), item.getBuildingProjectId(), position));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showPlaceholder(String emoji, String title, String desc) {
    logoEmojiTextView.setText(emoji);
    placeholderTitle.setText(title);
    placeholderDesc.setText(desc);
    noBookingLayout.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
  }

  @Override
  public void removeItem(int position) {
    if (adapter != null) {
      adapter.removeItem(position);
      // When the last row goes, the count becomes 0 and the data is reloaded with false. For
      // example, removing position 0 from a one-item list does this. If no adapter exists yet, the
      // call is ignored.
      if (adapter.getItemCount() == 0) {
        presenter.loadData(false);
      }
    }
  }

  private void openDetails(String targetId, int projectId, int position) {
    // The position is stored before launch because onActivityResult() later calls itemCanceled()
    // without a position.
    presenter.setSelectedItem(position);
    Intent intent = new Intent(getContext(), ProjectObjectDetailsActivity.class);
    intent.putExtra("targetId", targetId);
    intent.putExtra("projectId", String.valueOf(projectId));
    intent.putExtra("react", false);
    intent.putExtra("bookingDetails", true);
    // If no activity handles the intent, a short toast is shown and the exception is logged,
    // instead of the exception propagating.
    try {
      startActivityForResult(intent, 0);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(requireContext(), "Приложения не найдено", Toast.LENGTH_SHORT).show();
      LogExceptionKt.logException(this, e);
    }
  }

  @Override
  public void showProgress() {
    // Each of the three state methods makes exactly one of the progress, content and error layouts
    // visible.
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
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void showError() {
    progressLayout.setVisibility(View.GONE);
    contentLayout.setVisibility(View.GONE);
    errorLayout.setVisibility(View.VISIBLE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(String event) {
    // Any other String posted on the bus is ignored.
    if (event.equals("update_reservations")) {
      presenter.loadData(false);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request 0, which openDetails uses, combined with result code 50 reaches itemCanceled().
    // Every other result is ignored.
    if (requestCode == 0 && resultCode == 50) {
      presenter.itemCanceled();
    }
  }
}

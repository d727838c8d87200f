/*
 * Loads the user's reservations and shows them as a list or a placeholder. On construction the
 * presenter injects a ReservationsInteractor and the current User, then registers itself so the
 * interactor can report back through setReservationsData or showError. The view records the
 * position of the item being cancelled with setSelectedItem before calling itemCanceled.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.SwitchFilterItem;
import ru.talneren.superdom.data.http.items.TagsFilterItem;
import ru.talneren.superdom.data.http.model.response.data.ReservationData;
import ru.talneren.superdom.domain.interactor.boundary.ReservationsInteractor;
import ru.talneren.superdom.presentation.activity.boundary.ReservationView;
import ru.talneren.superdom.presentation.presenter.boundary.ReservationsPresenterProtocol;

public class ReservationsPresenter extends MvpPresenter<ReservationView> implements ReservationsPresenterProtocol {
    @Inject
    ReservationsInteractor interactor;
    @Inject
    User user;

    /**
     * Position recorded by setSelectedItem and removed from the view by itemCanceled.
     */
    private int SELECTED_ITEM = 0;

    /**
     * Empty filter lists passed to every reservations request; nothing in the presenter adds to
     * them.
     */
    private ArrayList<TagsFilterItem> tagTagsFilterItems = new ArrayList<>();
    private ArrayList<SwitchFilterItem> switchFilterItems = new ArrayList<>();

    public ReservationsPresenter() {
        MyApplication.getAppComponent().inject(this);
        interactor.setPresenter(this);
    }

    public void loadData(boolean withProgress) {
        if (withProgress) {
            getViewState().showProgress();
        }

        // A non-empty token marks the request as made by a signed-in user.
        interactor.getReservations(!user.getToken().isEmpty(), tagTagsFilterItems, switchFilterItems);
    }

    public void setSelectedItem(int position) {
        SELECTED_ITEM = position;
    }

    @Override
    public void showError() {
        getViewState().showError();
    }

    @Override
    public void setReservationsData(ReservationData data) {
        getViewState().showContent();

        // An empty item list shows the server's placeholder emoji, title and description instead
        // of the recycler.
        if (data.getItems().isEmpty()) {
            getViewState().showPlaceholder(data.getPlaceholder().getEmoji(),
                    data.getPlaceholder().getTitle(),
                    data.getPlaceholder().getDescription());
        } else {
            getViewState().initRecycler(data.getItems());
        }
    }

    public void itemCanceled() {
        getViewState().removeItem(SELECTED_ITEM);
    }
}

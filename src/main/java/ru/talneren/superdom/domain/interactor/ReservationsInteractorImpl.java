/*
 * Builds one query map from the checked tag filters and switch filters, asks the repository for
 * reservations and delivers the data to the presenter on the Android main thread. It extends the
 * raw BaseInteractor and reports only through the presenter field, never through a listener.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.items.SwitchFilterItem;
import ru.talneren.superdom.data.http.items.TagsFilterItem;
import ru.talneren.superdom.data.http.model.response.data.ReservationData;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ReservationsInteractor;
import ru.talneren.superdom.presentation.presenter.boundary.ReservationsPresenterProtocol;

/**
 * Loads the reservations of a signed-in or a guest user, sending every checked tag and switch
 * filter as a query parameter; setPresenter must be called first.
 */
public class ReservationsInteractorImpl extends BaseInteractor implements ReservationsInteractor {

    private final PublicZoneRepository repository;

    private ReservationsPresenterProtocol presenter;

    public ReservationsInteractorImpl(final PublicZoneRepository repository) {
        this.repository = repository;
    }

    @Override
    public void setPresenter(final ReservationsPresenterProtocol presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getReservations(final boolean isRegister,
                                final ArrayList<TagsFilterItem> tagsFilterItems,
                                final ArrayList<SwitchFilterItem> switchFilterItems) {
        final Map<String, String> queryParams = new HashMap<>();
        for (TagsFilterItem item : tagsFilterItems) {
            if (item.isChecked()) {
                queryParams.put(item.getKey(), item.getValue());
            }
        }
        // Switch filters are added after the tag filters, so for a key present in both lists the
        // switch value is sent.
        for (SwitchFilterItem item : switchFilterItems) {
            if (item.isChecked()) {
                queryParams.put(item.getKey(), item.getValue());
            }
        }
        disposable.add(repository.getReservations(isRegister, queryParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::complete, this::error));
    }

    private void complete(final BaseResponse<ReservationData> response) {
        // A missing presenter shows up here, when the answer arrives, not when getReservations is
        // called.
        presenter.setReservationsData(response.getData());
    }

    private void error(final Throwable t) {
        // The throwable is not inspected. Every failure ends in the same showError call, with no
        // title or message.
        presenter.showError();
    }
}

package ru.talneren.superdom.presentation.presenter.boundary;

import ru.talneren.superdom.data.http.model.response.data.ReservationData;

/**
 * What the reservations interactor reports back to its presenter.
 */
public interface ReservationsPresenterProtocol {

    void showError();

    void setReservationsData(ReservationData data);
}

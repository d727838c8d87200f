/*
 * Receives the booking flow's results, each as a typed payload or as an error.
 */
package ru.talneren.superdom.presentation.presenter.boundary;

import ru.talneren.superdom.data.http.model.response.data.BookingConfirmData;
import ru.talneren.superdom.data.http.model.response.data.BookingTermsData;

/**
 * What the booking interactor reports back to its presenter.
 */
public interface ProjectObjectBookingPresenterProtocol {

    void setData(BookingTermsData data);

    void showError();

    /**
     * Unlike showError, carries a title and message for a dialog.
     */
    void showErrorDialog(String title, String message);

    void acceptCompleted(BookingConfirmData data);
}

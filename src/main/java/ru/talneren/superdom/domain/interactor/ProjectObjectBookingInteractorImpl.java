/*
 * Loads the booking terms for one offer of a project, then sends the accepted booking form back,
 * and hands every result to a presenter on the Android main thread. setProjectId, setOfferId and
 * setPresenter must run before loadBookingForm, because both requests read the ids and every
 * callback calls the presenter. The form is handled in two steps: setRulesItems stores the rule
 * items, and setAcceptItems sends them together with the accept items. A load failure shows a
 * plain error, and a send failure shows an error dialog.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.base.BaseError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.data.BookingConfirmData;
import ru.talneren.superdom.data.http.model.response.data.BookingTermsData;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectBookingInteractor;
import ru.talneren.superdom.presentation.presenter.boundary.ProjectObjectBookingPresenterProtocol;

public class ProjectObjectBookingInteractorImpl extends BaseInteractor implements ProjectObjectBookingInteractor {

    PublicZoneRepository repository;

    /**
     * Every callback in this class reports to this presenter, which stays null until setPresenter
     * runs.
     */
    ProjectObjectBookingPresenterProtocol presenter;

    /**
     * Both ids go with the form request and with the send request, and each stays null until its
     * setter runs.
     */
    private String offerId;
    private String projectId;
    private ArrayList<ServiceFormItem> rulesItems;

    public ProjectObjectBookingInteractorImpl(final PublicZoneRepository repository) {
        this.repository = repository;
    }

    @Override
    public void setOfferId(final String offerId) {
        this.offerId = offerId;
    }

    @Override
    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    @Override
    public void setPresenter(final ProjectObjectBookingPresenterProtocol presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadBookingForm() {
        disposable.add(repository.getBookingForm(projectId, offerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::completeLoadingForm, this::error));
    }

    private void completeLoadingForm(final BaseResponse<BookingTermsData> response) {
        // Only the reply's payload is passed on to the presenter.
        presenter.setData(response.getData());
    }

    @Override
    public void setRulesItems(final ArrayList<ServiceFormItem> rulesItems) {
        this.rulesItems = rulesItems;
    }

    /**
     * setRulesItems must run first: rulesItems is null until then, and the accept items are
     * appended into a copy of that list, so a repeat call sends them once.
     */
    @Override
    public void setAcceptItems(final ArrayList<ServiceFormItem> acceptItems) {
        final ArrayList<ServiceFormItem> items = new ArrayList<>(this.rulesItems);
        items.addAll(acceptItems);
        // The merged list, with the rule items first and the accept items after them, is wrapped
        // as the request body.
        final ServiceFormData formData = new ServiceFormData(items);
        disposable.add(repository.sendBookingForm(projectId, offerId, formData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::completeSend, this::errorSend));
    }

    private void completeSend(final BaseResponse<BookingConfirmData> response) {
        presenter.acceptCompleted(response.getData());
    }

    private void errorSend(final Throwable t) {
        // BaseError failures are shown with their title and message; any other error on send
        // shows the dialog with an empty title and message.
        if (t instanceof BaseError) {
            String title = ((BaseError) t).getTitle();
            String message = ((BaseError) t).getMessage();
            // Null fields become empty strings, so the dialog is never given null text.
            title = title == null ? "" : title;
            message = message == null ? "" : message;
            presenter.showErrorDialog(title, message);
        } else {
            presenter.showErrorDialog("", "");
        }
    }

    /**
     * Every load failure ends in the same generic error, and the throwable is not inspected.
     */
    private void error(Throwable t) {
        presenter.showError();
    }
}

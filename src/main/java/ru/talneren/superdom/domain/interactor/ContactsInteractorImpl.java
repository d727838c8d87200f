/*
 * Loads contacts for a stored prefix and passes them to the listener held by BaseInteractor.
 * setPrefix stores the value that getContacts sends, so it must be called first for a prefix to be
 * used. Results arrive on the main thread; a success goes to onData and any failure to
 * onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.ContactsData;
import ru.talneren.superdom.data.http.repository.boundary.ContactsRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ContactsInteractor;
import ru.talneren.superdom.domain.listener.ContactsListener;

public class ContactsInteractorImpl
        extends BaseInteractor<ContactsListener> implements ContactsInteractor {

    /**
     * Null until setPrefix runs. getContacts passes the current value as it is, null included.
     */
    private String prefix;
    private ContactsRepository repository;

    public ContactsInteractorImpl(final ContactsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getContacts() {
        disposable.add(
                repository.getContacts(prefix)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::complete, this::error)
        );
    }

    @Override
    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    private void complete(final BaseResponse<ContactsData> response) {
        listener.onData(response.getData());
    }

    private void error(final Throwable throwable) {
        String errorTitle = null;
        String errorMessage = null;

        // Non-API failures keep both strings null, and onLoadingError receives two nulls.
        if (throwable instanceof  ApiError) {
            ApiError error = getError(throwable);
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }

        listener.onLoadingError(errorTitle, errorMessage);
    }

}

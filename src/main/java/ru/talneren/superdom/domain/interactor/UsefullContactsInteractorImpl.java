/*
 * Fetches the list of useful contacts on each getContacts call and passes the reply's payload to
 * the listener on the Android main thread, or reports a loading error.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.UsefullContactsData;
import ru.talneren.superdom.data.http.repository.boundary.UsefullContactsRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.UsefullContactsInteractor;
import ru.talneren.superdom.domain.listener.UsefullContactsListener;

public class UsefullContactsInteractorImpl extends BaseInteractor<UsefullContactsListener> implements UsefullContactsInteractor {

    private final UsefullContactsRepository repository;

    public UsefullContactsInteractorImpl(final UsefullContactsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getContacts() {
        // Each call subscribes anew and adds the subscription to the inherited disposable, and the
        // reply is moved to the main thread before complete or error runs.
        disposable.add(repository.getContacts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::complete, this::error));
    }

    private void complete(final BaseResponse<UsefullContactsData> response) {
        listener.onData(response.getData());
    }

    private void error(final Throwable t) {
        String title = null;
        String message = null;
        // The title and message come only from an ApiError converted by the inherited getError;
        // any other failure sends both as null.
        if (t instanceof ApiError) {
            final ApiError error = getError(t);
            title = error.getTitle();
            message = error.getMessage();
        }
        listener.onLoadingError(title, message);
    }
}

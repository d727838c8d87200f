/*
 * Loads the app's requisites from the repository and hands them to the listener held by
 * BaseInteractor. getRequisites keeps its subscription in the base class's disposable container
 * and moves results to the main thread. A success passes the response's data to onData, and any
 * failure goes to onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.AboutAppData;
import ru.talneren.superdom.data.http.repository.boundary.AboutAppRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.AboutAppInteractor;
import ru.talneren.superdom.domain.listener.AboutAppListener;

public class AboutAppInteractorImpl
        extends BaseInteractor<AboutAppListener> implements AboutAppInteractor {

    private final AboutAppRepository repository;

    public AboutAppInteractorImpl(final AboutAppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getRequisites() {
        disposable.add(
                repository.getRequisites()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::complete, this::error)
        );
    }

    private void complete(final BaseResponse<AboutAppData> response) {
        listener.onData(response.getData());
    }

    private void error(final Throwable throwable) {
        String errorTitle = null;
        String errorMessage = null;

        // Only ApiError carries a title and message; for any other throwable both stay null and
        // the listener receives two nulls.
        if (throwable instanceof ApiError) {
            ApiError error = getError(throwable);
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }

        listener.onLoadingError(errorTitle, errorMessage);
    }

}

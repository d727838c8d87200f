/*
 * Fetches placement information through the main placement repository's getInfo and passes it to
 * the listener held by BaseInteractor. loadData keeps its subscription in the base class's
 * disposable container and moves results to the main thread. A success goes to onData, and any
 * failure goes to onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.InformationInteractor;
import ru.talneren.superdom.domain.listener.InformationListener;

public class InformationInteractorImpl
        extends BaseInteractor<InformationListener> implements InformationInteractor {

    private final MainPlacementRepository repository;

    public InformationInteractorImpl(final MainPlacementRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadData() {
        disposable.add(
                repository.getInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::complete, this::error)
        );
    }

    private void complete(final BaseResponse<PlacementInfoData> response) {
        listener.onData(response.getData());
    }

    private void error(final Throwable throwable) {
        String errorTitle = null;
        String errorMessage = null;

        // Only ApiError fills in the title and message; other throwables reach the listener as
        // nulls.
        if (throwable instanceof  ApiError) {
            ApiError error = getError(throwable);
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }

        listener.onLoadingError(errorTitle, errorMessage);
    }

}

/*
 * Fetches the camera list from the repository and passes it to the listener held by
 * BaseInteractor. getCameras keeps its subscription in the base class's disposable container and
 * moves results to the main thread. A success passes the response's data to onData, and any
 * failure goes to onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.CamerasData;
import ru.talneren.superdom.data.http.repository.boundary.CamerasRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor;
import ru.talneren.superdom.domain.listener.CamerasListener;

public class CamerasInteractorImpl
        extends BaseInteractor<CamerasListener> implements CamerasInteractor {

    CamerasRepository repository;

    public CamerasInteractorImpl(final CamerasRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getCameras() {
        disposable.add(
                repository.getCameras()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::complete, this::error)
        );
    }

    private void complete(final BaseResponse<CamerasData> response) {
        listener.onData(response.getData());
    }

    private void error(final Throwable throwable) {
        String errorTitle = null;
        String errorMessage = null;

        // Only ApiError supplies a title and message; otherwise the listener receives nulls for
        // both.
        if (throwable instanceof ApiError) {
            ApiError error = getError(throwable);
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }

        listener.onLoadingError(errorTitle, errorMessage);
    }
}

/*
 * Loads the data for one target id from the repository and passes it to the listener held by
 * BaseInteractor. setTargetId stores the id that loadData later sends. Results arrive on the main
 * thread; a success goes to onData and any failure to onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BrendData;
import ru.talneren.superdom.data.http.repository.boundary.BrendRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.BrendInteractor;
import ru.talneren.superdom.domain.listener.BrendListener;

public class BrendInteractorImpl
        extends BaseInteractor<BrendListener> implements BrendInteractor {

    private final BrendRepository repository;

    /**
     * Defaults to 0 until setTargetId runs. loadData reads whatever value is current at the time
     * of the call.
     */
    private int targetId;

    public BrendInteractorImpl(final BrendRepository repository) {
        this.repository = repository;
    }

    @Override
    public void setTargetId(final int id) {
        targetId = id;
    }

    @Override
    public void loadData() {
        disposable.add(
                repository.loadData(targetId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::complete, this::error)
        );
    }

    private void complete(final BaseResponse<BrendData> response) {
        listener.onData(response.getData());
    }

    private void error(final Throwable throwable) {
        String errorTitle = null;
        String errorMessage = null;

        // Title and message are filled only for ApiError; other throwables reach the listener as
        // two nulls.
        if (throwable instanceof ApiError) {
            ApiError error = getError(throwable);
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }

        listener.onLoadingError(errorTitle, errorMessage);
    }

}

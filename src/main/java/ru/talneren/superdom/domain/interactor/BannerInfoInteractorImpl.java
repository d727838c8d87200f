/*
 * Loads banner information from the repository and passes it to the listener held by
 * BaseInteractor. loadData keeps its subscription in the base class's disposable container and
 * moves results to the main thread. A success passes the response's data to onData, and any
 * failure goes to onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BannerInfoData;
import ru.talneren.superdom.data.http.repository.boundary.BannerInfoRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.BannerInfoInteractor;
import ru.talneren.superdom.domain.listener.BannerInfoListener;

public class BannerInfoInteractorImpl
        extends BaseInteractor<BannerInfoListener> implements BannerInfoInteractor {

    private final BannerInfoRepository repository;

    public BannerInfoInteractorImpl(final  BannerInfoRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadData() {
        disposable.add(
                repository.loadData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::complete, this::error)
        );
    }

    private void complete(final BaseResponse<BannerInfoData> response) {
        listener.onData(response.getData());
    }

    private void error(final Throwable throwable) {
        String errorTitle = null;
        String errorMessage = null;

        // Non-API failures leave the title and message null, and the listener still gets
        // onLoadingError with two nulls.
        if (throwable instanceof  ApiError) {
            ApiError error = getError(throwable);
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }

        listener.onLoadingError(errorTitle, errorMessage);
    }

}

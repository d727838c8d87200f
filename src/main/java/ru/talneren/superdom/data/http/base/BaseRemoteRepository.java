/*
 * Base for remote repositories that share one error-handling chain.
 */
package ru.talneren.superdom.data.http.base;

import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseRemoteRepository {

    private final ApiErrorHandler mApiErrorHandler;

    public BaseRemoteRepository(ApiErrorHandler apiErrorHandler) {
        mApiErrorHandler = apiErrorHandler;
    }

    /**
     * Runs on the io scheduler, maps transport and HTTP failures through handleError, then throws
     * for unsuccessful bodies. That check comes after onErrorResumeNext, so its ApiError reaches
     * subscribers directly.
     */
    protected <T extends BaseMainResponse> SingleTransformer<T, T> apiCompose() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(mApiErrorHandler.handleError())
                .doOnSuccess(mApiErrorHandler::throwIfError);
    }
}

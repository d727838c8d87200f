/*
 * Remote repository that turns the service's requisites request into a Single of the wrapped
 * about-app response. The error handler goes to BaseRemoteRepository, and the only other state is
 * the service reference fixed at construction.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.AboutAppData;
import ru.talneren.superdom.data.http.repository.boundary.AboutAppRepository;
import ru.talneren.superdom.data.http.service.AboutAppService;

/**
 * Remote repository for the about-app requisites and links. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class AboutAppRepositoryImpl extends BaseRemoteRepository implements AboutAppRepository {

    private final AboutAppService aboutAppService;

    public AboutAppRepositoryImpl(ApiErrorHandler errorHandler,
                                  AboutAppService aboutAppService) {
        // Java requires the superclass call to come first; it hands the handler to the base class.
        super(errorHandler);
        this.aboutAppService = aboutAppService;
    }

    @Override
    public Single<BaseResponse<AboutAppData>> getRequisites() {
        // compose applies the transformer from apiCompose to the service's Single, and the
        // BaseResponse wrapper type stays the same.
        return aboutAppService.getRequisites()
                .compose(apiCompose());
    }
}

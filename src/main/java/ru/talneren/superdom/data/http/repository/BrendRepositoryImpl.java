/*
 * Loads one partner page by id. The id is passed to BrendService, and the resulting Single is
 * wrapped with the base class's apiCompose() transformer. The only state is the injected service.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BrendData;
import ru.talneren.superdom.data.http.repository.boundary.BrendRepository;
import ru.talneren.superdom.data.http.service.BrendService;

/**
 * Remote repository for a partner (brand) page. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class BrendRepositoryImpl extends BaseRemoteRepository implements BrendRepository {

    private final BrendService brendService;

    public BrendRepositoryImpl(ApiErrorHandler errorHandler,
                               BrendService brendService) {
        // The base class keeps the error handler that apiCompose() works with.
        super(errorHandler);
        this.brendService = brendService;
    }

    @Override
    public Single<BaseResponse<BrendData>> loadData(int id) {
        // The id is put into brandpages/{id} as it is, with no range check in this class.
        return brendService.loadData(id)
                .compose(apiCompose());
    }
}

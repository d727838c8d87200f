/*
 * Fetches the invoices-section banner page. It asks BannerInfoService for a Single and wraps it
 * with the base class's apiCompose() transformer before returning it. The injected service is the
 * only state, fixed at construction.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BannerInfoData;
import ru.talneren.superdom.data.http.repository.boundary.BannerInfoRepository;
import ru.talneren.superdom.data.http.service.BannerInfoService;

/**
 * Remote repository for the banner page. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class BannerInfoRepositoryImpl extends BaseRemoteRepository implements BannerInfoRepository {

    private final BannerInfoService bannerInfoService;

    public BannerInfoRepositoryImpl(ApiErrorHandler errorHandler,
                                    BannerInfoService bannerInfoService) {
        // Hands the error handler to BaseRemoteRepository, where apiCompose() is defined.
        super(errorHandler);
        this.bannerInfoService = bannerInfoService;
    }

    @Override
    public Single<BaseResponse<BannerInfoData>> loadData() {
        // Each call builds a new Single, and nothing is cached between calls.
        return bannerInfoService.loadData()
                .compose(apiCompose());
    }
}

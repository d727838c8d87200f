/*
 * Serves the premises tab with two independent requests: the premises information and a slice of
 * the orders history. Each request is forwarded to MainPlacementService and wrapped with the base
 * class's apiCompose() transformer. Neither call depends on the other having run, and the injected
 * service is the only state.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.data.http.service.MainPlacementService;

/**
 * Remote repository for the premises information and the orders history. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class MainPlacementRepositoryImpl extends BaseRemoteRepository implements MainPlacementRepository {

    private final MainPlacementService mainPlacementService;

    public MainPlacementRepositoryImpl(ApiErrorHandler errorHandler,
                                       MainPlacementService mainPlacementService) {
        // The error handler is handed to the base class that supplies apiCompose().
        super(errorHandler);
        this.mainPlacementService = mainPlacementService;
    }

    @Override
    public Single<BaseResponse<PlacementInfoData>> getInfo() {
        return mainPlacementService.getInfo()
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<OrdersData>> getOrdersList(int fromRow, String objectId) {
        // fromRow and objectId are sent as query parameters of the orders request. The caller
        // chooses fromRow, so it controls which slice comes back.
        return mainPlacementService.getOrdersList(fromRow, objectId)
                .compose(apiCompose());
    }
}

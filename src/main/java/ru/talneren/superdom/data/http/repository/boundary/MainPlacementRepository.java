package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;

/**
 * Boundary for the premises information and the orders history. Every call is a cold Single.
 */
public interface MainPlacementRepository {

    Single<BaseResponse<PlacementInfoData>> getInfo();

    Single<BaseResponse<OrdersData>> getOrdersList(int fromRow, String objectId);
}

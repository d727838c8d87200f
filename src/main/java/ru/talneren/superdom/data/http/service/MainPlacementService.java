package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;

/**
 * Retrofit API for the premises tab: the premises information and the orders history.
 */
public interface MainPlacementService {
    @GET("currentplace/info")
    Single<BaseResponse<PlacementInfoData>> getInfo();

    @GET("orders")
    Single<BaseResponse<OrdersData>> getOrdersList(@Query("fromRow") int fromRow, @Query("objectId") String objectId);
}

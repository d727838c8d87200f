package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BannerInfoData;

/**
 * Retrofit API for the banner page of the invoices tab.
 */
public interface BannerInfoService {
    @GET("sections/invoices/banner")
    Single<BaseResponse<BannerInfoData>> loadData();
}

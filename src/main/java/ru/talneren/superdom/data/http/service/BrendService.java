/*
 * Declares one GET of brandpages/{id}, with the int id written into the path and the answer read
 * as BaseResponse of BrendData.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BrendData;

/**
 * Retrofit API for a partner (brand) page.
 */
public interface BrendService {
    @GET("brandpages/{id}")
    Single<BaseResponse<BrendData>> loadData(@Path("id") int id);
}

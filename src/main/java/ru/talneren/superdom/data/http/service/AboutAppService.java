/*
 * One GET to application/requisites, relative to the base URL of the Retrofit instance that
 * creates this interface.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.AboutAppData;

/**
 * Retrofit API for the about-app page.
 */
public interface AboutAppService {
    @GET("application/requisites")
    Single<BaseResponse<AboutAppData>> getRequisites();
}

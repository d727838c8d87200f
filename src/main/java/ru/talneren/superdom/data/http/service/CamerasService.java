/*
 * Retrofit interface with one GET, currentbuilding/cameras, resolved against the Retrofit base URL
 * and returned as an RxJava Single.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.CamerasData;

public interface CamerasService {
    @GET("currentbuilding/cameras")
    Single<BaseResponse<CamerasData>> getCameras();
}

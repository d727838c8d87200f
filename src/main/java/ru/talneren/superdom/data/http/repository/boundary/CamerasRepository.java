/*
 * Contract for loading the camera list, met by CamerasRepositoryImpl through the camera HTTP
 * service.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.CamerasData;

public interface CamerasRepository {

    Single<BaseResponse<CamerasData>> getCameras();
}

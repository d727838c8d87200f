/*
 * Fetches the current building's camera list by calling the Retrofit camera service and passing
 * its Single through apiCompose, the transformer the base repository provides. Callers therefore
 * get the same response handling as the other remote repositories.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.CamerasData;
import ru.talneren.superdom.data.http.repository.boundary.CamerasRepository;
import ru.talneren.superdom.data.http.service.CamerasService;

public class CamerasRepositoryImpl extends BaseRemoteRepository implements CamerasRepository {

    private CamerasService camerasService;

    public CamerasRepositoryImpl(ApiErrorHandler errorHandler,
                                 CamerasService camerasService) {
        // The error handler is handed to the base class rather than kept in a field here.
        super(errorHandler);
        this.camerasService = camerasService;
    }

    @Override
    public Single<BaseResponse<CamerasData>> getCameras() {
        return camerasService.getCameras()
                .compose(apiCompose());
    }
}

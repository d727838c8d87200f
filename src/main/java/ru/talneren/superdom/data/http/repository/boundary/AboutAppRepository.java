package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.AboutAppData;

/**
 * Boundary for the about-app requisites and links. Every call is a cold Single.
 */
public interface AboutAppRepository {

    Single<BaseResponse<AboutAppData>> getRequisites();
}

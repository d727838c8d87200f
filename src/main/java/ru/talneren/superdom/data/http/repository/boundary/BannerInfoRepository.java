package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BannerInfoData;

/**
 * Boundary for the banner page. Every call is a cold Single.
 */
public interface BannerInfoRepository {

    Single<BaseResponse<BannerInfoData>> loadData();
}

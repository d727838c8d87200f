package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.BrendData;

/**
 * Boundary for a partner (brand) page. Every call is a cold Single.
 */
public interface BrendRepository {

    Single<BaseResponse<BrendData>> loadData(int id);
}

package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.UsefullContactsData;

/**
 * Retrofit API for the useful contacts of the current building.
 */
public interface UsefullContactsService {
    @GET("currentbuilding/usefulcontacts")
    Single<BaseResponse<UsefullContactsData>> getContacts();
}

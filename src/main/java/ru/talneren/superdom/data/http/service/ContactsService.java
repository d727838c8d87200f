package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.ContactsData;

/**
 * Retrofit API for contacts. The prefix is the owner: currentbuilding or currentcompany.
 */
public interface ContactsService {
    @GET("{prefix}/contacts")
    Single<BaseResponse<ContactsData>> getContacts(@Path("prefix") String prefix);
}

package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.UsefullContactsData;

/**
 * Boundary for the useful contacts of the current building. Every call is a cold Single.
 */
public interface UsefullContactsRepository {

    Single<BaseResponse<UsefullContactsData>> getContacts();
}

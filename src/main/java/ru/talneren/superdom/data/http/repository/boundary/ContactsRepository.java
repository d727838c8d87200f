package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.ContactsData;

/**
 * Boundary for the contacts of the current building or company. Every call is a cold Single.
 */
public interface ContactsRepository {

    Single<BaseResponse<ContactsData>> getContacts(String prefix);
}

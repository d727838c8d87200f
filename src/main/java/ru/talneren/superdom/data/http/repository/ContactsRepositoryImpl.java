package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.ContactsData;
import ru.talneren.superdom.data.http.repository.boundary.ContactsRepository;
import ru.talneren.superdom.data.http.service.ContactsService;

/**
 * Remote repository for the contacts of the current building or company. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class ContactsRepositoryImpl extends BaseRemoteRepository implements ContactsRepository {

    private final ContactsService contactsService;

    public ContactsRepositoryImpl(ApiErrorHandler errorHandler,
                                  ContactsService contactsService) {
        super(errorHandler);
        this.contactsService = contactsService;
    }

    @Override
    public Single<BaseResponse<ContactsData>> getContacts(String prefix) {
        return contactsService.getContacts(prefix)
                .compose(apiCompose());
    }
}

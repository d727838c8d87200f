package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.UsefullContactsData;
import ru.talneren.superdom.data.http.repository.boundary.UsefullContactsRepository;
import ru.talneren.superdom.data.http.service.UsefullContactsService;

/**
 * Remote repository for the useful contacts of the current building. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class UsefullContactsRepositoryImpl extends BaseRemoteRepository implements UsefullContactsRepository {

    private final UsefullContactsService service;

    public UsefullContactsRepositoryImpl(ApiErrorHandler errorHandler,
                                         UsefullContactsService service) {
        super(errorHandler);
        this.service = service;
    }

    @Override
    public Single<BaseResponse<UsefullContactsData>> getContacts() {
        return service.getContacts()
                .compose(apiCompose());
    }
}

/*
 * Runs the two lookups of the registration request, for buildings and for companies. Each passes
 * the query text and fromRow to RegistrationSearchService and wraps the Single with the base
 * class's apiCompose() transformer. Both return the same RegistrationSearchData container, typed
 * by item: address items for buildings and company items for companies.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.RegistrationSearchData;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;
import ru.talneren.superdom.data.http.repository.boundary.RegistrationSearchRepository;
import ru.talneren.superdom.data.http.service.RegistrationSearchService;

/**
 * Remote repository for the building and company search of the registration request. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class RegistrationSearchRepositoryImpl extends BaseRemoteRepository implements RegistrationSearchRepository {

    private final RegistrationSearchService searchService;

    public RegistrationSearchRepositoryImpl(ApiErrorHandler errorHandler,
                                            RegistrationSearchService searchService) {
        // The base class keeps the error handler that apiCompose() uses.
        super(errorHandler);
        this.searchService = searchService;
    }

    @Override
    public Single<BaseResponse<RegistrationSearchData<RegistrationAddressItem>>> searchBuildings(String searchQuery, int fromRow) {
        // searchQuery and fromRow go out as query parameters, and each call builds a separate
        // request. To get another slice of results, the caller calls again with a different
        // fromRow.
        return searchService.searchBuildings(searchQuery, fromRow)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<RegistrationSearchData<RegistrationCompanyItem>>> searchCompanies(String searchQuery, int fromRow) {
        return searchService.searchCompanies(searchQuery, fromRow)
                .compose(apiCompose());
    }
}

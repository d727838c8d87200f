package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.RegistrationSearchData;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;

/**
 * Boundary for the building and company search of the registration request. Every call is a cold Single.
 */
public interface RegistrationSearchRepository {

    Single<BaseResponse<RegistrationSearchData<RegistrationAddressItem>>> searchBuildings(String searchQuery, int fromRow);

    Single<BaseResponse<RegistrationSearchData<RegistrationCompanyItem>>> searchCompanies(String searchQuery, int fromRow);
}

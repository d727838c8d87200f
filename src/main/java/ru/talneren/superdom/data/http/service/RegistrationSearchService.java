/*
 * Declares the two search endpoints of the registration request. Both take the same query text and
 * fromRow as URL query parameters. They differ only in the path and in the item type of the
 * returned RegistrationSearchData.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.RegistrationSearchData;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;

/**
 * Retrofit API for the building and company search of the registration request.
 */
public interface RegistrationSearchService {
    /**
     * Retrofit encodes searchQuery into the query string, and a null value leaves that parameter
     * out.
     */
    @GET("customerregistrationrequest/buildings")
    Single<BaseResponse<RegistrationSearchData<RegistrationAddressItem>>> searchBuildings(@Query("searchQuery") String searchQuery,
                                                                                         @Query("fromRow") int fromRow);

    @GET("customerregistrationrequest/companies")
    Single<BaseResponse<RegistrationSearchData<RegistrationCompanyItem>>> searchCompanies(@Query("searchQuery") String searchQuery,
                                                                                         @Query("fromRow") int fromRow);
}

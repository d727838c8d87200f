/*
 * Retrofit declarations for the publiczone API, each returning an RxJava Single of a BaseResponse.
 * Reads use GET with a query map, a single fromRow query value, or path segments; the only write
 * is a PUT that sends booking form data in the body. Reservations have separate authorized and
 * non-authorized paths that share one response type.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.BookingConfirmData;
import ru.talneren.superdom.data.http.model.response.data.BookingTermsData;
import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.data.FiltersData;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ReservationData;

public interface PublicZoneService {

    /**
     * Each map entry becomes a query parameter, so an empty map requests the bare path.
     */
    @GET("publiczone/favorites")
    Single<BaseResponse<FavoritesData>> getFavorite(@QueryMap Map<String, String> queryParams);

    @GET("publiczone/favorites/filters")
    Single<BaseResponse<FiltersData>> getFavoriteFilters();

    @GET("publiczone/booking")
    Single<BaseResponse<ReservationData>> getReservationsAuthorized(@QueryMap Map<String, String> queryParams);

    @GET("publiczone/booking/non-authorized")
    Single<BaseResponse<ReservationData>> getReservationsUnauthorized(@QueryMap Map<String, String> queryParams);

    /**
     * projectId and offerId fill the path, so "5" and "12" give
     * publiczone/buildingprojects/5/bookingData/12; sendBookingForm targets the matching
     * bookingConfirm path.
     */
    @GET("publiczone/buildingprojects/{projectId}/bookingData/{offerId}")
    Single<BaseResponse<BookingTermsData>> getBookingForm(@Path("projectId") String projectId, @Path("offerId") String offerId);

    @PUT("publiczone/buildingprojects/{projectId}/bookingConfirm/{offerId}")
    Single<BaseResponse<BookingConfirmData>> sendBookingForm(@Path("projectId") String projectId,
                                                             @Path("offerId") String offerId,
                                                             @Body ServiceFormData serviceFormData);

    @GET("publiczone/booking/filters")
    Single<BaseResponse<FiltersData>> getBookingFilters();

    /**
     * The value is a primitive int, so it is always sent; zero still yields ?fromRow=0.
     */
    @GET("publiczone/newsfeed")
    Single<BaseResponse<EventsData>> getEvents(@Query("fromRow") int fromRow);

    @GET("publiczone/newsfeed/{id}/{entityName}")
    Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(@Path("id") String id, @Path("entityName") String entityName);
}

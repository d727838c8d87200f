/*
 * Contract for public-zone data, each result a Single of a BaseResponse. It covers favorites,
 * reservations, booking terms and confirmation, filters for favorites and bookings, the event feed
 * and newsfeed details.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import java.util.Map;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.BookingConfirmData;
import ru.talneren.superdom.data.http.model.response.data.BookingTermsData;
import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.data.FiltersData;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ReservationData;

public interface PublicZoneRepository {

    Single<BaseResponse<FavoritesData>> getFavorites(Map<String, String> queryParams);

    Single<BaseResponse<FiltersData>> getFavoriteFilters();

    /**
     * isRegister selects which reservation endpoint the implementation calls; the query map is
     * passed through in both cases.
     */
    Single<BaseResponse<ReservationData>> getReservations(boolean isRegister, Map<String, String> queryParams);

    Single<BaseResponse<BookingTermsData>> getBookingForm(String originTypeName, String id);

    /**
     * Takes the same originTypeName and id pair as getBookingForm, plus the form data to send.
     */
    Single<BaseResponse<BookingConfirmData>> sendBookingForm(String originTypeName, String id, ServiceFormData serviceFormData);

    Single<BaseResponse<FiltersData>> getBookingFilters();

    /**
     * fromRow is an int passed straight to the newsfeed query parameter.
     */
    Single<BaseResponse<EventsData>> getEvents(int fromRow);

    Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(String nameEntityName, String id);
}

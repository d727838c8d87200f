/*
 * Gives access to the public-zone endpoints: favorites and their filters, reservations and their
 * filters, the booking form and its confirmation, the event feed and newsfeed details. Every
 * method delegates to PublicZoneService and applies the base class's apiCompose transformer to the
 * Single it gets back. getReservations alone branches, using a flag to pick between the authorized
 * and non-authorized reservation endpoints, which take the same query map.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import java.util.Map;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.BookingConfirmData;
import ru.talneren.superdom.data.http.model.response.data.BookingTermsData;
import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.data.FiltersData;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ReservationData;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.data.http.service.PublicZoneService;

public class PublicZoneRepositoryImpl extends BaseRemoteRepository implements PublicZoneRepository {

    private final PublicZoneService publicZoneService;

    public PublicZoneRepositoryImpl(ApiErrorHandler errorHandler,
                                    PublicZoneService publicZoneService) {
        super(errorHandler);
        this.publicZoneService = publicZoneService;
    }

    /**
     * The service method is named getFavorite; the query map is forwarded as is.
     */
    @Override
    public Single<BaseResponse<FavoritesData>> getFavorites(Map<String, String> queryParams) {
        //noinspection unchecked
        return publicZoneService.getFavorite(queryParams)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<FiltersData>> getFavoriteFilters() {
        return publicZoneService.getFavoriteFilters()
                .compose(apiCompose());
    }

    /**
     * isRegister true sends the map to publiczone/booking and false to
     * publiczone/booking/non-authorized; for example, false with {page=1} requests
     * publiczone/booking/non-authorized?page=1. Each branch calls compose on its own Single.
     */
    @Override
    public Single<BaseResponse<ReservationData>> getReservations(boolean isRegister, Map<String, String> queryParams) {
        //noinspection unchecked
        return isRegister ? publicZoneService.getReservationsAuthorized(queryParams)
                .compose(apiCompose()) :
                publicZoneService.getReservationsUnauthorized(queryParams)
                .compose(apiCompose());
    }

    /**
     * originTypeName fills the service's {projectId} segment and id fills {offerId};
     * sendBookingForm maps its first two arguments the same way and PUTs the form to the
     * bookingConfirm path.
     */
    @Override
    public Single<BaseResponse<BookingTermsData>> getBookingForm(String originTypeName, String id) {
        return publicZoneService.getBookingForm(originTypeName, id)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<BookingConfirmData>> sendBookingForm(String originTypeName,
                                                                    String id,
                                                                    ServiceFormData serviceFormData) {
        return publicZoneService.sendBookingForm(originTypeName, id, serviceFormData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<FiltersData>> getBookingFilters() {
        return publicZoneService.getBookingFilters()
                .compose(apiCompose());
    }

    /**
     * fromRow is sent as the fromRow query parameter; no bound is checked here.
     */
    @Override
    public Single<BaseResponse<EventsData>> getEvents(int fromRow) {
        return publicZoneService.getEvents(fromRow)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<NewsfeedDetailsData>> loadNewsfeedDetails(String entity, String id) {
        return publicZoneService.loadNewsfeedDetails(entity, id)
                .compose(apiCompose());
    }

}

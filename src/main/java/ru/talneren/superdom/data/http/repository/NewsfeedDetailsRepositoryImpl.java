/*
 * Wraps the newsfeed detail endpoints: loading one item by entity and id, marking notifications,
 * polls, votes and communications as viewed, and posting poll answers. Each method forwards its
 * arguments unchanged to the matching service call and composes the returned Single with the base
 * class's apiCompose. Nothing runs until a caller subscribes.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.ViewedData;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.data.http.repository.boundary.NewsfeedDetailsRepository;
import ru.talneren.superdom.data.http.service.NewsfeedDetailsService;

public class NewsfeedDetailsRepositoryImpl extends BaseRemoteRepository implements NewsfeedDetailsRepository {

    /**
     * Package-private and not final, so code in the same package can reach or reassign it; the
     * constructor sets it.
     */
    NewsfeedDetailsService service;

    public NewsfeedDetailsRepositoryImpl(
            ApiErrorHandler errorHandler,
            NewsfeedDetailsService service
    ) {
        super(errorHandler);
        this.service = service;
    }

    @Override
    public Single<BaseResponse<NewsfeedDetailsData>> loadDetails(String entity, String id) {
        // Nothing here checks entity or id before they become path segments.
        return service.loadDetails(entity, id)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<Void>> setNotificationViewed(String notificationId, ViewedData viewedData) {
        // The four viewed setters differ only in the resource path they PATCH; each sends the
        // caller's ViewedData body as given.
        return service.setNotificationViewed(notificationId, viewedData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<Void>> setPollViewed(String pollId, ViewedData viewedData) {
        return service.setPollViewed(pollId, viewedData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<Void>> setVoteViewed(String voteId, ViewedData viewedData) {
        return service.setVoteViewed(voteId, viewedData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<Void>> setCommunicationViewed(String announcementId, ViewedData viewedData) {
        return service.setCommunicationViewed(announcementId, viewedData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<Void>> sendPollData(String pollId, ServiceFormData serviceFormData) {
        return service.sendPollData(pollId, serviceFormData)
                .compose(apiCompose());
    }

}

/*
 * Contract for newsfeed detail operations: loading an item by entity name and id, marking four
 * kinds of item as viewed with a ViewedData body, and sending poll form data.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.ViewedData;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;

public interface NewsfeedDetailsRepository {
    Single<BaseResponse<NewsfeedDetailsData>> loadDetails(String entity, String id);

    /**
     * The viewed setters share one shape, an id plus ViewedData, and yield a BaseResponse typed
     * with Void.
     */
    Single<BaseResponse<Void>> setNotificationViewed(String notificationId, ViewedData viewedData);

    Single<BaseResponse<Void>> setPollViewed(String pollId, ViewedData viewedData);

    Single<BaseResponse<Void>> setVoteViewed(String voteId, ViewedData viewedData);

    Single<BaseResponse<Void>> setCommunicationViewed(String announcementId, ViewedData viewedData);

    Single<BaseResponse<Void>> sendPollData(String pollId, ServiceFormData serviceFormData);
}

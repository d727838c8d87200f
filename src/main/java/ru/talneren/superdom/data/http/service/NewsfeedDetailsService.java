/*
 * Retrofit declarations for newsfeed detail calls. There is one generic GET built from two path
 * segments, plus four PATCH calls that send ViewedData to different resource paths. A POST sends
 * poll form data.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.ViewedData;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;

public interface NewsfeedDetailsService {
    /**
     * Both segments come from the caller, so this one method reaches any resource shaped
     * entity/id; for example, entity "polls" and id "7" give GET polls/7. Retrofit URL-encodes
     * each value.
     */
    @GET("{entity}/{id}")
    Single<BaseResponse<NewsfeedDetailsData>> loadDetails(@Path("entity") String entity, @Path("id") String id);

    @PATCH("customerNotifications/{id}")
    Single<BaseResponse<Void>> setNotificationViewed(@Path("id") String notificationId, @Body ViewedData viewedData);

    @PATCH("polls/{id}")
    Single<BaseResponse<Void>> setPollViewed(@Path("id") String pollId, @Body ViewedData viewedData);

    @PATCH("votes/{id}")
    Single<BaseResponse<Void>> setVoteViewed(@Path("id") String voteId, @Body ViewedData viewedData);

    @PATCH("communications/{id}")
    Single<BaseResponse<Void>> setCommunicationViewed(@Path("id") String announcementId, @Body ViewedData viewedData);

    @POST("polls/{id}/data")
    Single<BaseResponse<Void>> sendPollData(@Path("id") String pollId, @Body ServiceFormData serviceFormData);
}

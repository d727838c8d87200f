/*
 * Loads the details of one news-feed entity, chosen by kind and id, through either the public-zone
 * repository or the regular one, and sends the result to the listener callback for that kind.
 * fromPubliczone, targetId and entityName must be set before loadDetails, since both the request
 * and the dispatch read them. For non-public-zone loads, a success also sends a viewed mark for
 * communications, polls, votes and notifications whose result is ignored. sendPollData posts poll
 * answers for the current targetId.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.ViewedData;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.data.http.repository.boundary.NewsfeedDetailsRepository;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.NewsfeedDetailsInteractor;
import ru.talneren.superdom.domain.listener.NewsfeedDetailsListener;

public class NewsfeedDetailsInteractorImpl
        extends BaseInteractor<NewsfeedDetailsListener> implements NewsfeedDetailsInteractor {

    private final NewsfeedDetailsRepository newsfeedDetailsRepository;
    private final PublicZoneRepository publicZoneRepository;

    /**
     * False by default, so the regular repository is used unless the setter turns this on.
     */
    private boolean fromPubliczone;

    private String targetId;
    private String entityName;

    //Названия сущностей
    private final String entityNews = "news";
    private final String entityPromotion = "promotion";
    private final String entityCommunications = "communications";

    private final String entityPolls = "polls";
    private final String entityVotes = "votes";

    private final String entityNotifications = "customerNotifications";

    public NewsfeedDetailsInteractorImpl(final NewsfeedDetailsRepository newsfeedDetailsRepository,
                                         final PublicZoneRepository publicZoneRepository) {
        this.newsfeedDetailsRepository = newsfeedDetailsRepository;
        this.publicZoneRepository = publicZoneRepository;
    }

    @Override
    public void setFromPubliczone(boolean fromPubliczone) {
        this.fromPubliczone = fromPubliczone;
    }

    @Override
    public void setTargetId(String id) {
        this.targetId = id;
    }

    @Override
    public void setEntityName(String entity) {
        this.entityName = entity;
    }

    @Override
    public void loadDetails() {
        // The two repositories take their arguments in opposite order: id first for the public
        // zone, entity name first for the regular one.
        if (fromPubliczone) {
            disposable.add(
                    publicZoneRepository.loadNewsfeedDetails(targetId, entityName)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::detailsLoaded, this::loadingError)
            );
        } else {
            disposable.add(
                    newsfeedDetailsRepository.loadDetails(entityName, targetId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::detailsLoaded, this::loadingError)
            );
        }
    }

    private void detailsLoaded(BaseResponse<NewsfeedDetailsData> response) {
        // Viewed marks are sent only for non-public-zone loads. That request is started before the
        // listener callback and runs independently of it.
        if (!fromPubliczone) {
            setEntityViewed();
        }

        // A switch on a null String throws NullPointerException, so entityName must be set. A name
        // that matches no case produces no listener callback at all.
        switch (entityName) {
            case entityNews:
            case entityPromotion:
            case entityCommunications:
                // News, promotion and communications share one callback that also receives the
                // entity name, so they can be told apart.
                listener.onNewsData(response.getData(), entityName); break;
            case entityPolls:
            case entityVotes:
                listener.onPollsData(response.getData()); break;
            case entityNotifications:
                listener.onNotificationData(response.getData()); break;
        }
    }

    private void setEntityViewed() {
        // News and promotion send no viewed request. The empty handlers below ignore both the
        // result and any error, so a failed mark goes unreported.
        switch (entityName) {
            case entityCommunications:
                disposable.add(
                        newsfeedDetailsRepository.setCommunicationViewed(targetId, new ViewedData())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {

                                }, e -> {

                                })
                );
                break;
            case entityPolls:
                disposable.add(
                        newsfeedDetailsRepository.setPollViewed(targetId, new ViewedData())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {

                                }, e -> {

                                })
                );
                break;
            case entityVotes:
                disposable.add(
                        newsfeedDetailsRepository.setVoteViewed(targetId, new ViewedData())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {

                                }, e -> {

                                })
                );
                break;
            case entityNotifications:
                disposable.add(
                        newsfeedDetailsRepository.setNotificationViewed(targetId, new ViewedData())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {

                                }, e -> {

                                })
                );
                break;
        }
    }

    @Override
    public void sendPollData(ArrayList<ServiceFormItem> data) {
        // Wraps the answers in a ServiceFormData and posts them against the stored targetId;
        // entityName is not used here.
        ServiceFormData dataToSend = new ServiceFormData(data);

        disposable.add(
                newsfeedDetailsRepository.sendPollData(targetId, dataToSend)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::pollDataComplete, this::pollDataSendError)
        );
    }

    private void pollDataComplete(BaseResponse<Void> response) {
        listener.onPollDataCompleted();
    }

    /**
     * Unlike loadingError, a failure that is not an ApiError gets a fallback title and message
     * from the error_title and internet_error string resources instead of nulls.
     */
    private void pollDataSendError(Throwable e) {
        if (e instanceof ApiError) {
            ApiError apiError = (ApiError)e;
            listener.onPollDataError(apiError.getTitle(), apiError.getMessage());
        } else {
            listener.onPollDataError(
                    MyApplication.getContext().getString(R.string.error_title),
                    MyApplication.getContext().getString(R.string.internet_error)
            );
        }
    }

    /**
     * Failures that are not ApiError reach onLoadingError as two nulls.
     */
    private void loadingError(final Throwable throwable) {
        String errorTitle = null;
        String errorMessage = null;

        if (throwable instanceof  ApiError) {
            ApiError error = getError(throwable);
            errorTitle = error.getTitle();
            errorMessage = error.getMessage();
        }

        listener.onLoadingError(errorTitle, errorMessage);
    }

}

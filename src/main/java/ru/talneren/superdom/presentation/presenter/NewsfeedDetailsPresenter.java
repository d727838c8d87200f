/*
 * Shows one newsfeed entry as news, a poll or a notification, using data from an injected
 * interactor. The constructor injects dependencies and hands the target id, entity name and
 * public-zone flag to the interactor. On the first view attach, loadData shows progress, starts
 * loading and registers a listener whose callbacks fill the matching part of the view. isFinished
 * is set by each content handler and by a completed poll submission, and onBackPressed passes it
 * to the view. Poll answers go out through sendPollData, and the result comes back through the
 * same listener.
 */
package ru.talneren.superdom.presentation.presenter;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData;
import ru.talneren.superdom.data.http.model.response.item.ImageItem;
import ru.talneren.superdom.domain.interactor.boundary.NewsfeedDetailsInteractor;
import ru.talneren.superdom.domain.listener.NewsfeedDetailsListener;
import ru.talneren.superdom.presentation.activity.boundary.NewsfeedDetailsView;
import ru.talneren.superdom.presentation.presenter.base.BasePresenter;

public class NewsfeedDetailsPresenter extends BasePresenter<NewsfeedDetailsView> {

    /**
     * Left package-visible so Dagger field injection can set it. It is null until inject runs in
     * the constructor.
     */
    @Inject
    NewsfeedDetailsInteractor interactor;

    /**
     * Stays false until content or a poll result arrives, so a back press during loading reports
     * false.
     */
    private boolean isFinished = false;

    public NewsfeedDetailsPresenter(String targetId, String entityName, boolean isFromPublicZone) {
        // Injection must come first, because the three interactor calls below need the injected
        // field.
        MyApplication.getAppComponent().inject(this);
        interactor.setTargetId(targetId);
        interactor.setEntityName(entityName);
        interactor.setFromPubliczone(isFromPublicZone);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadData();
    }

    public void loadData() {
        getViewState().showProgress();
        interactor.loadDetails();
        interactor.setListener(new NewsfeedDetailsListener() {
            @Override
            public void onNewsData(NewsfeedDetailsData data, String entityName) {
                initNewsContent(data, entityName);
            }

            @Override
            public void onPollsData(NewsfeedDetailsData data) {
                initPollContent(data);
            }

            @Override
            public void onNotificationData(NewsfeedDetailsData data) {
                initNotification(data);
            }

            @Override
            public void onLoadingError(String errorCode, String message) {
                showError(message);
            }

            @Override
            public void onPollDataCompleted() {
                pollDataComplete();
            }

            @Override
            public void onPollDataError(String errorCode, String message) {
                pollDataError(errorCode, message);
            }
        });
    }

    /**
     * Shows news. With images there is an image recycler and the native toolbar; without them the
     * recycler is hidden and the custom toolbar used. Files, an open button, the body and the date
     * are added only when present.
     */
    private void initNewsContent(NewsfeedDetailsData data, String entityName) {
        isFinished = true;

        if (data.getImages() != null && !data.getImages().isEmpty()) {
            ArrayList<String> images = new ArrayList<>();

            for (ImageItem image : data.getImages()) {
                images.add(image.getUrl());
            }
            getViewState().initImagesRecycler(images);
            getViewState().initNativeToolbar();
        } else {
            getViewState().hideImagesRecycler();
            getViewState().initCustomToolbar();
            getViewState().turnDownNewsContent();
        }

        if (data.getFiles() != null && !data.getFiles().isEmpty()) {
            Log.d("testFiles", data.getFiles().get(0).getName());
            getViewState().initFilesList(data.getFiles());
        }

        // A partner service id of -1 means none. A partner id takes priority, and the action
        // button is used only without one.
        if (data.getPartnerServiceId() != -1) {
            getViewState().initOpenButtonForPartner(data.getPartnerServiceId());
        } else if (data.getAction() != null && !data.getAction().isEmpty()) {
            getViewState().initOpenButtonForAction(data.getAction());
        }

        if (data.getBody() != null && !data.getBody().isEmpty()) {
            getViewState().initNewsWebview(data.getBody());
        }

        Long date;
        // Timestamps are in seconds. Communications use publishedAt, and every other entity uses
        // createdAt.
        long publishedAt = data.getCreatedAt();

        // entityName must not be null here, or equals throws.
        if (entityName.equals("communications")) {
            publishedAt = data.getPublishedAt();
        }

        date = publishedAt;

        // Seconds become milliseconds by multiplying by 1000, e.g. 1000000 becomes 1000000000. The
        // pattern gives day, full month name and year in the device's default locale and time
        // zone.
        getViewState().setNewsDateText(new SimpleDateFormat("d MMMM yyyy")
                .format(new Date(date * 1000)));
        getViewState().setNewsTitleText(data.getTitle());
        getViewState().showNewsContent();
        getViewState().showContent();
    }

    /**
     * For a poll, isFinished mirrors the server flag, and the form accepts input only while the
     * poll is not closed.
     */
    private void initPollContent(NewsfeedDetailsData data) {
        isFinished = data.isFinished();
        getViewState().setPollTitleText(data.getTitle());
        getViewState().setPollInfoTitleText(data.getInfoTitle());

        if (data.getDescription() != null && !data.getDescription().isEmpty()) {
            getViewState().setPollDescriptionText(data.getDescription());
        } else {
            getViewState().hidePollDescription();
        }

        getViewState().initPollForm(data.getFormItems(), !data.isClosed());
        getViewState().initCustomToolbar();
        getViewState().showPollContent();
        getViewState().showContent();
    }

    private void initNotification(NewsfeedDetailsData data) {
        isFinished = true;
        getViewState().initNotificationWebview(data.getText());
        getViewState().initCustomToolbar();
        getViewState().showNotificationContent();
        getViewState().showContent();
    }

    /**
     * A null message keeps whatever error text the view already shows.
     */
    private void showError(String message) {
        if (message != null) {
            getViewState().setErrorText(message);
        }
        getViewState().showError();
    }

    /**
     * After a successful submission the screen is treated as finished and closed at once through
     * onBackPressed.
     */
    private void pollDataComplete() {
        isFinished = true;
        getViewState().hideProgressDialog();
        getViewState().showPollCompleteMessage();
        onBackPressed();
    }

    /**
     * The listener passes its error code into the title parameter, so the dialog title shows that
     * code.
     */
    private void pollDataError(String title, String message) {
        getViewState().hideProgressDialog();
        getViewState().showErrorDialog(title, message);
    }

    public void onBackPressed() {
        getViewState().initFinish(isFinished);
    }

    /**
     * The dialog is dismissed by pollDataComplete or pollDataError when the interactor reports
     * back.
     */
    public void sendPollData(ArrayList<ServiceFormItem> choices) {
        getViewState().showProgressDialog("Отправка...");
        interactor.sendPollData(choices);
    }

}

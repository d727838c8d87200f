/*
 * Lists the calls a presenter can make on the newsfeed details screen, on top of those inherited
 * from BasePageView. NewsfeedDetailsView$$State implements each call by queuing a command and
 * forwarding it to attached views.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.FileItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

/**
 * This strategy applies to each method here unless a method carries its own strategy annotation.
 * The State class repeats AddToEndStrategy in every command constructor.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface NewsfeedDetailsView extends BasePageView {

    void showProgressDialog(String message);

    void hideProgressDialog();

    void showNewsContent();

    void showPollContent();

    void showNotificationContent();

    void initImagesRecycler(ArrayList<String> imageFiles);

    void hideImagesRecycler();

    void initFilesList(ArrayList<FileItem> files);

    void initOpenButtonForPartner(int serviceId);

    void initOpenButtonForAction(String action);

    void setNewsTitleText(String title);

    void setNewsDateText(String date);

    void initNewsWebview(String newsBody);

    void initNativeToolbar();

    void turnDownNewsContent();

    void initNotificationWebview(String notificationBody);

    void setPollDescriptionText(String description);

    void setPollInfoTitleText(String description);

    void setPollTitleText(String title);

    void hidePollDescription();

    /**
     * multipleChoose reaches the view unchanged, both on the direct call and on replay.
     */
    void initPollForm(ArrayList<ServiceFormItem> pollForm, boolean multipleChoose);

    void initCustomToolbar();

    void initFinish(boolean isFinished);

    void showPollCompleteMessage();

    void showErrorDialog(String errorTitle, String errorMessage);

    void setErrorText(String message);

}

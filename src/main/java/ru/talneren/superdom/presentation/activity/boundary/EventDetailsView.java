/*
 * Declares the calls a presenter makes to update the event details screen, together with strategy
 * annotations that decide how each call is stored for views that attach later.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

/**
 * Unless annotated otherwise, a method inherits AddToEndStrategy, so each call is appended to the view-state queue and
 * replayed in call order whenever a view attaches, including calls made while no view was
 * attached.
 */
@StateStrategyType(value = AddToEndStrategy.class)
public interface EventDetailsView extends BasePageView {

    void clearInvoicesList();

    /**
     * Overrides the default so each added View is delivered once rather than replayed.
     * clearInvoicesList keeps the default and is replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void addViewToInvoicesList(View view);

    void setInvoicesVisibility(int visibility);

    void setRefundClickable(boolean clickable, String policyUrl, int scopeTypeId);

    void setRefundTextVisibility(int visibility);

    void setStatusTextColor(String color);

    void setTimeToPayText(String text);

    void setTimeToPayVisibility(int visibility);

    void startTimer(long paymentEndTime);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showReopenDialog();

    void hideChatAlert();

    void showChatAlert();

    void setChatAlertText(String text);

    void initChatAlert(String text, int visibility);

    void initChatClick(String targetId, int scopeTypeId);

    void hideReopenButton();

    void hideChatButton();

    void hideCancelButton();

    void hideRatingLay();

    void initRatingLay(String comment);

    void fillStars(int count);

    /**
     * One-execution, so a view attaching later is not sent to the rating screen again after
     * delivery.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void goRatingActivity(String imgUrl, int rating, String comment, String id, int scopeTypeId);

    void setDateTimeText(String text);

    /**
     * One-execution, so opening the image is not repeated on later attaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void openImg(String url);

    void initCompanyLogo(String url);

    void initUserAvatar(String url);

    void initTopImage(String url, TopImageType type);

    void initPayButton(boolean show, String title, String payUrl);

    void setButtonsLayWeight(int weight);

    void initRating(boolean show, int rating);

    void setTitleText(String text);

    void setStatusText(String text);

    void setStatusColor(String color);

    /**
     * Delivered once, while clearSummaryList keeps the default add-to-end strategy.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void addViewToSummaryList(View view);

    void clearSummaryList();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void askForCancelEvent();

    void setActivityResult(int result);

    void showProgressDialog(String message);

    void hideProgressDialog();

    void setRequireUpdate(boolean value);

    /**
     * Both overloads are one-execution, so an error dialog is delivered once and not replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showErrorDialog(String errorTitle, String message);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showErrorDialog(String errorTitle, JSONArray userMessages);

    /**
     * Used by initTopImage, and the value is stored in its command. DEFAULT and GIF are the only
     * constants.
     */
    enum TopImageType {
        DEFAULT,
        GIF
    }
}

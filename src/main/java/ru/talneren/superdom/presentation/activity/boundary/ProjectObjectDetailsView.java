package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * Most commands this view receives are queued by Moxy's AddToEndStrategy and never removed, so a
 * newly attached or re-created view replays that history in call order; one-shot actions are
 * marked with OneExecutionStateStrategy and run only once. Changing this
 * annotation changes what a restored screen shows and which actions run again.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface ProjectObjectDetailsView extends BasePageView {
    //Images
    void initImagesRecycler(ImagesAdapter adapter);
    /**
     * Visibility ints here and below are passed through unchanged, so callers should use the
     * android.view.View constants.
     */
    void setImagePlaceholderVisibility(int visibility);
    /**
     * With OneExecutionStateStrategy this call runs once and is not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openImage(String url);
    //Main
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToSummary(View view);
    void setAreaSizeText(String text);
    void setPriceText(String text);
    void setNameOfBuilding(String text);
    //Tags
    void setTagsContainerVisibility(int visibility);
    //Info Card
    void setInfoCardVisibility(int visibility);
    void setInfoCardText(String text);
    //Buttons
    void setFavoriteButtonImage(int imageResource);
    void setFavoriteChanged(boolean changed);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(String message);
    /**
     * Appends like addViewToSummary; clearButtonContainer is the matching reset.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToButtonsContainer(View view);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPhone(String phone);
    /**
     * Argument order matters: the state class forwards both strings positionally.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openBookingTerms(String offerUuid, String payMethod);
    void setButtonContainerWeight(int weight);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPayment(String link);
    void clearSummaryLayout();
    void clearButtonContainer();
    void clearTagsContainer();
    void setFavouriteButtonVisibility(int visibility);
    void askForCancelBooking();
    void showProgressDialog(String message);
    void hideProgressDialog();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishPageForCancel();
    void showErrorDialog(String title, String message);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishForReservation();
    void setBookingCardVisibility(int visibility);
    void setBookingText(String bookingText);
    void setInfoIconVisibility(int visibility);
    void initInfoIcon(String bookingText);
    void setShareButtonVisibility(int visibility);
    void initShareButton(String title, String id);
}

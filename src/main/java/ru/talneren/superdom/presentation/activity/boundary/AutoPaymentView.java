/*
 * Declares the calls an autopayment screen receives: progress and alert dialogs, error and
 * description text, the place, limit and email sections, the button title, and the saved
 * payment-token list. Because every call is appended rather than replaced, a recreated screen gets
 * the full history replayed, so a dialog that was shown and then hidden replays as both steps.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.AutoPaymentEmailItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentLimitItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentPlacementItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;

/**
 * Commands of the autopayment screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface AutoPaymentView extends BasePageView {
    void setErrorText(String text);

    void showProgressDialog(String title);

    void hideProgressDialog();

    void showAlertDialog(String title, String body, String buttonTitle);

    void initPlaces(ArrayList<AutoPaymentPlacementItem> items);

    void setDescriptionText(String description);

    void initLimit(AutoPaymentLimitItem autoPaymentLimitItem);

    void initEmail(AutoPaymentEmailItem autoPaymentEmailItem);

    void setButtonTitle(String title);

    /**
     * This method and the two below share one shape: a single token plus the whole token list, so
     * the view can redraw the list from each call alone.
     */
    void initPaymentType(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items);

    void paymentTypeAdded(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items);

    void paymentTypeDeleted(AutoPaymentTokenItem deleted, ArrayList<AutoPaymentTokenItem> items);
}

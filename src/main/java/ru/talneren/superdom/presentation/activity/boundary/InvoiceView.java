package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.InvoiceCalendarAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesDetailsAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesGraphAdapter;

/**
 * Every method here inherits AddToEndStrategy, so each call is queued and replayed in order when a
 * view attaches again. Nothing is ever dropped, so repeated calls pile up.
 */
@StateStrategyType(value = AddToEndStrategy.class)
public interface InvoiceView extends BasePageView {
    /**
     * The url is kept in the view state queue and loaded again on every replay. Calling this twice
     * replays both calls in order.
     */
    void initLogo(String url);
    void setSumTitleText(String text);
    void setTitleText(String text);
    void setShowHideText(String text);
    void setShowHideClickListener(View.OnClickListener onClickListener);

    /**
     * The adapter instance is stored in the command, so a recreated view gets this same object
     * rather than a fresh one.
     */
    void initGraphRecycler(InvoicesGraphAdapter adapter);
    void initClassicLogo(String url);

    /**
     * The value is an Android View visibility constant, passed through unchanged. Later calls are
     * replayed after earlier ones, so the last one wins on screen.
     */
    void setGraphLayVisibility(int visibility);
    void setClassicLayVisibility(int visibility);

    /**
     * weight is passed through unchanged. No range is enforced here.
     */
    void initButtonsLay(int weight);
    void setReceiptButtonVisibility(int visibility);
    void setRequisitesButtonVisibility(int visibility);
    void setTarifsButtonVisibility(int visibility);
    void setReceiptButtonClickListener(View.OnClickListener onClickListener);
    void setRequisitesButtonClickListener(View.OnClickListener onClickListener);
    void setTarifsButtonClickListener(View.OnClickListener onClickListener);
    /**
     * Navigation calls are queued like the setters, so they run again when a view reattaches.
     */
    void goReceipt(String url, String fileName);
    void goRequisites(String id, String scopeId, String scopeTypeId);
    void goTarifs(String id, String scopeId, String scopeTypeId);

    /**
     * Replayed on each reattach like every other command here, so the payment url may be opened
     * more than once.
     */
    void goPayment(String url);
    void goInvoiceDetails(String id, String scopeId, String scopeTypeId);

    void setLargeItemTitleText(String text);
    void setDebtTitleText(String text);
    void setDebtSubTitleText(String text);
    void initAccountNumberTitle(String text);
    void setPaymentButtonVisibility(int visibility);
    void setPaymentButtonText(String text);
    void setPaymentButtonOnClickListener(View.OnClickListener onClickListener);

    void setCalendarLayoutVisibility(int visibility);
    void setSummaryLayoutVisibility(int visibility);
    void initCalendarRecycler(InvoiceCalendarAdapter adapter);
    void initExpandableRecycler(InvoicesDetailsAdapter adapter);
    void setAutoPayInfoLayoutVisibility(int visibility);
    void setAutopayText(String text);
}

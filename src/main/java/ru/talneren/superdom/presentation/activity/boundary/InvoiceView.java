package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.InvoiceCalendarAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesDetailsAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesGraphAdapter;

/**
 * Methods here inherit AddToEndStrategy unless they declare their own, so each such call is queued
 * and replayed in order when a view attaches again. Nothing is ever dropped, so repeated calls pile up.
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
     * Navigation calls run once and are not replayed when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goReceipt(String url, String fileName);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goRequisites(String id, String scopeId, String scopeTypeId);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goTarifs(String id, String scopeId, String scopeTypeId);

    /**
     * Runs once and is not replayed on reattach, so the payment url is opened a single time per call.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goPayment(String url);
    @StateStrategyType(OneExecutionStateStrategy.class)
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

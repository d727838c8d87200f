/*
 * Declares the calls a presenter can make on this view: texts, progress and error dialogs,
 * navigation, layout slides, the two order forms and the booking result. The type-level annotation
 * makes Moxy queue every call and replay it for newly attached views.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.text.Spanned;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.BookingConfirmItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

@StateStrategyType(AddToEndStrategy.class)
public interface ProjectObjectBookingView extends BasePageView {

    void setTitle(String title);

    void setDescription(Spanned description);

    void setButtonTitle(String buttonTitle);

    void showProgressDialog(String message);

    void hideProgressDialog();

    void showErrorDialog(String title, String message);

    void goLogin();

    /**
     * Overrides the interface default, so this one call's command is removed from the queue after
     * it has run once and is never replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPayment(String url);

    void slideToRulesLayout();

    void slideToConfirmLayout();

    void finishPage();

    void bookingProceed(boolean result);

    void initTermsOrderForm(ArrayList<ServiceFormItem> items);

    void initBookingOrderForm(ArrayList<ServiceFormItem> items);

    void initResult(BookingPostMessage result, BookingConfirmItem object);
}

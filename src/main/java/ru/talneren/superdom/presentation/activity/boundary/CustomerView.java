/*
 * Lists what a presenter can ask of a customer screen: text fields, click setups, visibility
 * switches, dialogs and completing the work.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

/**
 * Every method here uses AddToEndStrategy through this class-level annotation, so each call is
 * queued and replayed in order on reattach.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CustomerView extends BasePageView {

    void setNameText(String text);

    void setStatusText(String text);

    void setDateText(String text);

    void setPhoneText(String text);

    void initPhoneClick(String phoneNumber);

    void setPhoneLayVisibility(int state);

    void setEmailText(String text);

    void initEmailClick(String email);

    void setEmailLayVisibility(int state);

    void setContactsLayVisibility(int state);

    void setRemoveLayVisibility(int state);

    void initAvatar(String url);

    void initShareLayoutClick(String textToShare);

    void setPaymentDateVisibility(int state);

    void setPaymentDateText(String date);

    void initPaymentLayoutEdit(int data);

    void askForRemoveCustomer();

    /**
     * The two showErrorDialog overloads differ only in the second argument, a JSONArray or a
     * String message.
     */
    void showErrorDialog(String status, JSONArray data);

    void showErrorDialog(String status, String message);

    void showProgressDialog(String msg);

    void hideProgressDialog();

    void completeWork();
}

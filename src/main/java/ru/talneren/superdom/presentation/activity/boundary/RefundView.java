/*
 * View contract for a page with a sum layout, a progress dialog, error dialogs taking either a
 * JSON error list or one message, and page closing; every call is queued in order for replay.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

@StateStrategyType(AddToEndStrategy.class)
public interface RefundView extends MvpView {

    void setSumLayoutVisibility(int visibility);

    void showProgressDialog(String msg);

    void hideProgressDialog();

    void showErrorDialog(String text, JSONArray errors);

    void showErrorDialog(String text, String error);

    void finishPage();
}

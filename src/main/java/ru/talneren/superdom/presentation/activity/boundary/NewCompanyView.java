package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

/**
 * Commands of the "suggest a company" form; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface NewCompanyView extends MvpView {
    void showErrorDialog(String title, String text);

    void showErrorDialog(String title, JSONArray errors);

    void showReadyDialog(String message);

    void hideProgressDialog();

    void showProgressDialog();

    void exitPage();
}

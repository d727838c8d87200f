package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

/**
 * Every call is recorded by AddToEndStrategy and replayed to a view that attaches later, so each
 * method must be safe to run again on a fresh view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CustomerRegistrationView extends MvpView {
    void showDefaultLayout(boolean showAnimation);

    void showRegistrationLayout(boolean hideGoBackButton);

    void setGoRegisterButtonVisibility(int visibility);

    void setRegisterStatusText(String title, String description);

    void finishWithLogout();

    void askForLogOut();

    void showAddressError();

    void showAlertDialog(String errorTitle, String errorBody);

    /**
     * This overload shares the command tag "showAlertDialog" with the String version, so both
     * dialog kinds land in the same replay queue.
     */
    void showAlertDialog(String errorTitle, JSONArray userMessages);

    void showProgressDialog(String body);

    void hideProgressDialog();


    void closeApplication();

    void setUkLayoutVisibility(int visibility);

    void setAddressText(String text);

    void setCompanyText(String text);

    void openSelectAddress(String currentAddress);

    void openSelectCompany(String currentCompany);
}

package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

/**
 * Unless a method declares its own strategy, every call is recorded by AddToEndStrategy and
 * replayed to a view that attaches later, so each such method must be safe to run again on a
 * fresh view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CustomerRegistrationView extends MvpView {
    void showDefaultLayout(boolean showAnimation);

    void showRegistrationLayout(boolean hideGoBackButton);

    void setGoRegisterButtonVisibility(int visibility);

    void setRegisterStatusText(String title, String description);

    void finishWithLogout();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void askForLogOut();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAddressError();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAlertDialog(String errorTitle, String errorBody);

    /**
     * This overload shares the command tag "showAlertDialog" with the String version, so both
     * dialog kinds are queued under the same tag.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAlertDialog(String errorTitle, JSONArray userMessages);

    void showProgressDialog(String body);

    void hideProgressDialog();


    void closeApplication();

    void setUkLayoutVisibility(int visibility);

    void setAddressText(String text);

    void setCompanyText(String text);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSelectAddress(String currentAddress);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSelectCompany(String currentCompany);
}

/*
 * Drives a screen with a default layout that shows the registration status and a registration form
 * the user can open. Callers set the status title, description and allowed flag before calling
 * init. The address and company pickers report back through addressSelected and companySelected,
 * which record the chosen ids. sendRegister then submits those ids with the form fields through
 * the model. A successful reply replaces the stored status, refreshes it and returns to the
 * default layout.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import moxy.MvpPresenter;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.activity.boundary.CustomerRegistrationView;
import ru.talneren.superdom.presentation.model.CustomerRegistrationModel;

public class CustomerRegistrationPresenter extends MvpPresenter<CustomerRegistrationView> {

    /**
     * True while the form is shown. onBackPressed uses it to choose between closing the form and
     * closing the application.
     */
    private boolean isRegisterOpen = false;
    private String registrationStatusTitle;
    private String registrationStatusDescription;
    private boolean isRegistrationAllowed;

    /**
     * The last chosen texts, passed back to the pickers so they open on the previous choice.
     * currentAddress is also sent with the registration.
     */
    private String currentAddress = "";
    private String currentCompany = "";
    /**
     * Null until a picker reports a choice, and sendRegister refuses to submit without it.
     */
    private CompanyBuilding companyBuilding;
    private CustomerRegistrationModel model;

    public CustomerRegistrationPresenter() {
        model = new CustomerRegistrationModel();
    }

    public void addressClicked() {
        getViewState().openSelectAddress(currentAddress);
    }

    public void companyClicked() {
        getViewState().openSelectCompany(currentCompany);
    }

    public void setRegistrationStatusTitle(String registrationStatusTitle) {
        this.registrationStatusTitle = registrationStatusTitle;
    }

    public void setRegistrationStatusDescription(String registrationStatusDescription) {
        this.registrationStatusDescription = registrationStatusDescription;
    }

    public void setRegistrationAllowed(boolean registrationAllowed) {
        isRegistrationAllowed = registrationAllowed;
    }

    /**
     * Reads the values stored by the three setters, so those must be called first. Passing false
     * skips switching the layout, which the success handler relies on.
     */
    public void init(boolean showDefaultLayout) {
        getViewState().setRegisterStatusText(registrationStatusTitle, registrationStatusDescription);
        if (isRegistrationAllowed) {
            getViewState().setGoRegisterButtonVisibility(View.VISIBLE);
        } else {
            getViewState().setGoRegisterButtonVisibility(View.GONE);
        }
        if (showDefaultLayout) {
            getViewState().showDefaultLayout(false);
        }
    }

    public void goRegister() {
        isRegisterOpen = true;
        getViewState().showRegistrationLayout(false);
    }

    public void goDefault() {
        isRegisterOpen = false;
        getViewState().showDefaultLayout(true);
    }

    public void addressSelected(String buildingId, String companyId, String address) {
        getViewState().setAddressText(address);
        this.currentAddress = address;
        // Each selection replaces the pair, so the last picker used wins. For example,
        // addressSelected("b1", null, "addr") stores company null and building "b1", and hides the
        // Uk layout, because only both ids being null shows it.
        companyBuilding = new CompanyBuilding(companyId, buildingId);

        if (companyId == null && buildingId == null) {
            getViewState().setUkLayoutVisibility(View.VISIBLE);
        } else {
            getViewState().setUkLayoutVisibility(View.GONE);
        }
    }

    public void companySelected(String companyId, String companyTitle) {
        getViewState().setCompanyText(companyTitle);
        this.currentCompany = companyTitle;
        // Choosing a company drops any building id, while currentAddress keeps the earlier address
        // text, which is still sent.
        companyBuilding = new CompanyBuilding(companyId, null);
    }

    public void sendRegister(String firstName, String lastName, String phone, String email, String innCode) {
        // Guards the reads of companyBuilding below. With no selection an address error is shown
        // and nothing is sent.
        if (companyBuilding == null) {
            getViewState().showAddressError();
            return;
        }

        getViewState().showProgressDialog("Регистрация...");
        model.sendRegister(firstName, lastName, phone, currentAddress, companyBuilding.companyId, companyBuilding.buildingId, email, innCode);
        model.setOnRegisterCompleteListener(new CustomerRegistrationModel.OnRegisterCompleteListener() {
            @Override
            public void onSuccess(String title, String text, boolean isAllowed, String registrationTitle, String registrationDesc) {
                getViewState().hideProgressDialog();
                isRegistrationAllowed = isAllowed;
                registrationStatusTitle = registrationTitle;
                registrationStatusDescription = registrationDesc;

                // init(false) refreshes the status text and button from the new values without
                // switching layout. goDefault then shows the default layout and clears
                // isRegisterOpen.
                init(false);
                goDefault();
            }

            @Override
            public void onError(String title, String text) {
                getViewState().hideProgressDialog();
                getViewState().showAlertDialog(title, text);
            }

            @Override
            public void onError(String title, JSONArray errors) {
                getViewState().hideProgressDialog();
                getViewState().showAlertDialog(title, errors);
            }
        });
    }

    public void onBackPressed() {
        if (isRegisterOpen) {
            goDefault();
        } else {
            getViewState().closeApplication();
        }
    }

    public void logOutClicked() {
        getViewState().askForLogOut();
    }

    public void logOut() {
        // User data is cleared through the model before the view finishes.
        model.clearUser();
        getViewState().finishWithLogout();
    }

    private static class CompanyBuilding {
        String companyId;
        String buildingId;

        public CompanyBuilding(String companyId, String buildingId) {
            this.companyId = companyId;
            this.buildingId = buildingId;
        }
    }
}

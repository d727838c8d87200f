/*
 * Runs the booking flow for one project offer as a three-step screen: rules, booking form and
 * result, tracked in screenState. It gets its interactor and user through dependency injection and
 * registers itself with the interactor, which answers through the protocol methods setData,
 * showError, showErrorDialog and acceptCompleted. The user's answers are handed over in two steps,
 * terms first and then the booking form; the result comes either straight from the confirm
 * response or later from the payment web view via webviewResult. Back presses walk the steps
 * backward, or report the booking outcome once a result exists.
 */
package ru.talneren.superdom.presentation.presenter;

import android.text.Html;

import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.data.BookingConfirmData;
import ru.talneren.superdom.data.http.model.response.data.BookingTermsData;
import ru.talneren.superdom.data.http.model.response.item.BookingConfirmItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectBookingInteractor;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectBookingView;
import ru.talneren.superdom.presentation.presenter.boundary.ProjectObjectBookingPresenterProtocol;

public class ProjectObjectBookingPresenter extends MvpPresenter<ProjectObjectBookingView> implements ProjectObjectBookingPresenterProtocol {

    private enum ScreenState {
        RULES,
        FORM,
        RESULT
    }

    @Inject
    ProjectObjectBookingInteractor interactor;
    @Inject
    User user;

    private ScreenState screenState = ScreenState.RULES;
    /**
     * Outcome reported to the view on back from the result step; false until a result message says
     * the booking succeeded.
     */
    private boolean bookingProceed = false;

    public ProjectObjectBookingPresenter() {
        // Injection must run first, since interactor is null until it does and the next line uses
        // it.
        MyApplication.getAppComponent().inject(this);
        interactor.setPresenter(this);
    }

    public void setOfferId(String offerId){
        interactor.setOfferId(offerId);
    }

    public void setProjectId(String projectId) {
        interactor.setProjectId(projectId);
    }

    public void loadData(){

        getViewState().showProgress();

        // A user without a token is sent to login, and the progress state shown above is left as
        // it is.
        if (!user.getToken().isEmpty()){
            interactor.loadBookingForm();
        } else {
            getViewState().goLogin();
        }
    }

    @Override
    public void showError() {
        getViewState().showError();
    }

    @Override
    public void setData(BookingTermsData data) {
        getViewState().setTitle(data.getAgreement().getDescriptionTitle());
        getViewState().setDescription(Html.fromHtml(data.getAgreement().getDescription()));
        // Agreement and booking forms are both built here from one response, so moving to the form
        // step needs no further load.
        getViewState().initTermsOrderForm(data.getAgreement().getOrderFormItems());
        getViewState().setButtonTitle(data.getAgreement().getButtonTitle());
        getViewState().initBookingOrderForm(data.getBooking().getOrderFormItems());

        getViewState().showContent();
    }

    public void acceptTermsClicked(ArrayList<ServiceFormItem> items) {
        interactor.setRulesItems(items);
        getViewState().slideToConfirmLayout();
        // The state moves to FORM after the slide, so back now returns to the rules.
        screenState = ScreenState.FORM;
    }


    public void acceptBookingForm(ArrayList<ServiceFormItem> items) {
        interactor.setAcceptItems(items);
        // The dialog is closed by acceptCompleted or showErrorDialog when the interactor answers.
        getViewState().showProgressDialog("Загрузка...");
    }

    @Override
    public void showErrorDialog(String error, String text) {
        getViewState().hideProgressDialog();
        getViewState().showErrorDialog(error, text);
    }

    @Override
    public void acceptCompleted(BookingConfirmData data) {
        getViewState().hideProgressDialog();
        // A non-empty payment link sends the user to payment, and screenState is not changed; the
        // result then arrives through webviewResult. With no link the result is shown at once.
        if (data.getPaymentLink() != null && !data.getPaymentLink().isEmpty()) {
            getViewState().openPayment(data.getPaymentLink());
        }
        else {
            initResult(data.getPostMessage(), data.getBooking());
        }
    }

    private void initResult(BookingPostMessage message, BookingConfirmItem item){
        screenState = ScreenState.RESULT;
        bookingProceed = message.isSuccess();
        getViewState().initResult(message, item);
    }

    /**
     * RULES closes the page, FORM slides back to RULES, and RESULT reports the stored outcome to
     * the view.
     */
    public void backButtonClicked() {

        switch (screenState){
            case RULES:
                getViewState().finishPage();
                break;
            case FORM:
                getViewState().slideToRulesLayout();
                screenState = ScreenState.RULES;
                break;
            case RESULT:
                getViewState().bookingProceed(bookingProceed);
                break;
        }

    }

    public void webviewResult(String data) {

        // Null or empty web view data reports the stored outcome directly, which is false unless
        // an earlier result set it; otherwise the data is read as a BookingPostMessage JSON and
        // shown as the result without a booking item.
        if (data == null || data.isEmpty()){
            getViewState().bookingProceed(bookingProceed);
        } else {
            BookingPostMessage  message = new Gson().fromJson(data, BookingPostMessage.class);
            initResult(message, null);
        }

    }
}

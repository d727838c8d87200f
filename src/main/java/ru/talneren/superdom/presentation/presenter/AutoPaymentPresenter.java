/*
 * Connects the injected AutoPaymentInteractor to AutoPaymentView. User actions (load, delete a
 * card, send) go to the interactor, and its results come back through a single AutoPaymentListener
 * set up in the constructor. Loading uses the view's full-screen progress, content and error
 * states, while delete and send use a progress dialog that the matching callback hides. Payment
 * tokens are shown around the one marked default, and whether the view initialises or adds them
 * depends on which callback delivered the list.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.AutoPaymentData;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;
import ru.talneren.superdom.domain.interactor.boundary.AutoPaymentInteractor;
import ru.talneren.superdom.domain.listener.AutoPaymentListener;
import ru.talneren.superdom.presentation.activity.boundary.AutoPaymentView;

public class AutoPaymentPresenter extends MvpPresenter<AutoPaymentView> {

    @Inject
    AutoPaymentInteractor interactor;

    private enum PaymentTokenBehaviour {
        INIT,
        ADD,
        DELETE
    }

    public AutoPaymentPresenter() {
        // Injection must run before setListener, because the interactor field is filled only by
        // this call.
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new AutoPaymentListener() {
            @Override
            public void onData(AutoPaymentData data) {
                initData(data);
            }

            @Override
            public void onLoadingError(String title, String text) {
                showError(text);
            }

            @Override
            public void onCardAdded(ArrayList<AutoPaymentTokenItem> paymentTokenItems) {
                initPaymentTypes(paymentTokenItems, PaymentTokenBehaviour.ADD);
            }

            @Override
            public void onCardDeleted(ArrayList<AutoPaymentTokenItem> paymentTokenItems, AutoPaymentTokenItem selected) {
                // Deletion results skip initPaymentTypes and go straight to the view together with
                // the card that was removed.
                getViewState().hideProgressDialog();
                getViewState().paymentTypeDeleted(selected, paymentTokenItems);
            }

            @Override
            public void onSendDataComplete(AutoPaymentData data) {
                getViewState().hideProgressDialog();
                getViewState().showAlertDialog("Готово", data.getSuccessSaveMessage(), "ОК");
                initData(data);
            }

            @Override
            public void onSendDataError(String title, String text) {
                getViewState().hideProgressDialog();
                getViewState().showAlertDialog(title, text, "ОК");
            }
        });
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Data is requested once, on the first view attach; any later reload comes only from a
        // call to loadData.
        loadData();
    }

    public void loadData() {
        getViewState().showProgress();
        interactor.getData();
    }

    public void loadCards() {
        interactor.getCards();
    }

    private void initData(AutoPaymentData data) {
        getViewState().showContent();

        getViewState().initPlaces(data.getPlacementItems());
        getViewState().setDescriptionText(data.getDescription());
        getViewState().initLimit(data.getLimitItem());
        getViewState().initEmail(data.getEmailItem());
        // Only the first button item supplies the button title.
        getViewState().setButtonTitle(data.getButtonItems().get(0).getTitle());

        initPaymentTypes(data.getPaymentTokenItems(), PaymentTokenBehaviour.INIT);
    }

    private void initPaymentTypes(ArrayList<AutoPaymentTokenItem> paymentTokenItems, PaymentTokenBehaviour behaviour) {
        // Only the first token with isDefault set is used; if no token is default, the view gets
        // no payment type call at all.
        for (AutoPaymentTokenItem item : paymentTokenItems) {
            if (item.isDefault()) {
                init(paymentTokenItems, item, behaviour);
                break;
            }
        }
    }

    private void init(ArrayList<AutoPaymentTokenItem> paymentTokenItems, AutoPaymentTokenItem item, PaymentTokenBehaviour behaviour) {
        // Example: a list from onCardAdded arrives with ADD, so the view gets paymentTypeAdded,
        // while the list inside loaded data arrives with INIT and gets initPaymentType.
        switch (behaviour) {
            case INIT:
                getViewState().initPaymentType(item, paymentTokenItems);
                break;
            case ADD:
                getViewState().paymentTypeAdded(item, paymentTokenItems);
                break;
        }
    }

    public void deleteItem(AutoPaymentTokenItem selected) {
        getViewState().showProgressDialog("Удаление...");
        interactor.deleteCard(selected);
    }

    private void showError(String msg) {
        // A null message leaves whatever error text the view already has and only switches it to
        // the error state.
        if (msg != null)
            getViewState().setErrorText(msg);

        getViewState().showError();
    }

    public void startButtonClicked(String comment) {
        // The dialog is closed by onSendDataComplete or onSendDataError, whichever the interactor
        // reports.
        getViewState().showProgressDialog("Отправка...");
        interactor.sendData(comment);
    }

}

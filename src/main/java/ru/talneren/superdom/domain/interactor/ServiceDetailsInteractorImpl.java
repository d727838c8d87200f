/*
 * Runs a service form screen: it fetches the form for the chosen target, asks the server to price
 * the filled items, sends the items, and then steps the listener through whatever the send reply
 * requires. targetId picks the request in every method, while passId is read only by the two retry
 * cases of getServiceDetails. After a send, completeSendForm stores the reply in resultData and
 * starts a chain of calendar, then payment, then final page. checkPayment and checkEventDetails
 * are public so the caller can resume that chain after handling each step, and both need a
 * successful send to have happened first.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;
import ru.talneren.superdom.data.http.repository.boundary.ServiceRepository;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;
import ru.talneren.superdom.domain.listener.ServiceDetailsListener;

public class ServiceDetailsInteractorImpl extends BaseInteractor<ServiceDetailsListener> implements ServiceDetailsInteractor {

    private final ServiceRepository repository;

    /**
     * Must be set before getServiceDetails, sendData or calculateServicePrice; it either matches a
     * form constant or, for any other value, is passed on as the order form id.
     */
    private int targetId;
    /**
     * Used only to fetch a retry form; the send requests do not carry it.
     */
    private int passId;

    /**
     * Holds the reply of the last successful send and is null until then; checkPayment and
     * checkEventDetails read it when the caller resumes the chain.
     */
    private ServiceSendOrderData resultData;

    public ServiceDetailsInteractorImpl(final ServiceRepository repository) {
        this.repository = repository;
    }

    @Override
    public void setTargetId(final int targetId) {
        this.targetId = targetId;
    }

    @Override
    public void setPassId(final int passId) {
        this.passId = passId;
    }

    // Target ids 1001-1005 are pass, permanent pass, pretension, retry pass and retry permanent pass forms;
    // any other id is a regular service order.
    @Override
    public void getServiceDetails() {
        // Every branch ends in the same completeGetForm and errorGetForm handlers, so the listener
        // gets the same onData call whichever form was fetched.
        switch (targetId) {
            case Constants.PASS_FORM_ID: {
                disposable.add(repository.getPassForm()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeGetForm, this::errorGetForm));
                break;
            }
            case Constants.PERMANENT_PASS_FORM_ID: {
                disposable.add(repository.getPermanentPassForm()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeGetForm, this::errorGetForm));
                break;
            }
            case Constants.PRETENSION_FORM_ID: {
                disposable.add(repository.getPretensionForm()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeGetForm, this::errorGetForm));
                break;
            }
            case Constants.PASS_RETRY_ID: {
                disposable.add(repository.getRetryPassForm(passId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeGetForm, this::errorGetForm));
                break;
            }
            case Constants.PERMANENT_PASS_RETRY_ID: {
                disposable.add(repository.getRetryPermanentPassForm(passId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeGetForm, this::errorGetForm));
                break;
            }
            // Any id outside the constants is passed on to the order form request.
            default: {
                disposable.add(repository.getOrderForm(targetId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeGetForm, this::errorGetForm));
            }
        }
    }

    @Override
    public void sendData(final ArrayList<ServiceFormItem> items) {
        final ServiceFormData formData = new ServiceFormData(items);
        // A retry is sent through the same request as the first attempt of its kind, so each retry
        // id shares a branch with its matching form id.
        switch (targetId) {
            case Constants.PASS_FORM_ID:
            case Constants.PASS_RETRY_ID: {
                disposable.add(repository.sendPassForm(formData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeSendForm, this::errorSendForm));
                break;
            }
            case Constants.PERMANENT_PASS_FORM_ID:
            case Constants.PERMANENT_PASS_RETRY_ID: {
                disposable.add(repository.sendPermanentPassForm(formData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeSendForm, this::errorSendForm));
                break;
            }
            case Constants.PRETENSION_FORM_ID: {
                disposable.add(repository.sendPretensionForm(formData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeSendForm, this::errorSendForm));
                break;
            }
            default: {
                disposable.add(repository.sendOrderForm(targetId, formData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeSendForm, this::errorSendForm));
            }
        }
    }

    @Override
    public void calculateServicePrice(final ArrayList<ServiceFormItem> items) {
        final ServiceFormData formData = new ServiceFormData(items);
        // Pricing uses one request for every target and passes targetId along with the items; a
        // failure goes only to onPriceError.
        disposable.add(repository.calculateServicePrice(targetId, formData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::completeCalculate, this::errorCalculate));
    }

    private void completeGetForm(final BaseResponse<ServiceDetailsData> data) {
        listener.onData(data.getData());
    }

    private void completeCalculate(final BaseResponse<ServicePriceData> data) {
        listener.onPriceData(data.getData());
    }

    private void completeSendForm(final BaseResponse<ServiceSendOrderData> sendData) {
        resultData = sendData.getData();
        // The calendar step comes first and stops the chain here. For a reply with both a calendar
        // event and a payment link, the listener first gets onRequiredCalendar, and
        // onRequiredPayment follows only when the caller invokes checkPayment.
        if (resultData.getCalendarEvent() != null) {
            listener.onRequiredCalendar(resultData.getCalendarEvent());
        } else {
            checkPayment();
        }
    }

    @Override
    public void checkPayment() {
        // Without a payment link the chain moves straight on, so a reply with neither a calendar
        // event nor a payment link goes directly to checkEventDetails.
        if (resultData.getPaymentLink() != null) {
            listener.onRequiredPayment(resultData.getPaymentLink(), resultData.getPaymentContext());
        } else {
            checkEventDetails();
        }
    }

    @Override
    public void checkEventDetails() {
        // Pass targets, whether a first attempt or a retry, end on the pass page; every other
        // target, including the pretension form, gets the order id and scope type from the stored
        // reply.
        switch (targetId) {
            case Constants.PASS_FORM_ID:
            case Constants.PERMANENT_PASS_FORM_ID:
            case Constants.PASS_RETRY_ID:
            case Constants.PERMANENT_PASS_RETRY_ID: {
                listener.onRequiredPassPage();
                break;
            }
            default: {
                listener.onRequiredEventDetails(resultData.getOrderId(), resultData.getScopeTypeId());
                break;
            }
        }
    }

    private void errorSendForm(final Throwable t) {
        // BaseError failures reach the listener with null fields turned into empty strings;
        // other errors reach it with an empty title and message.
        if (t instanceof BaseError) {
            String title = ((BaseError) t).getTitle();
            String message = ((BaseError) t).getMessage();
            title = title == null ? "" : title;
            message = message == null ? "" : message;
            listener.onOperationError(title, message);
        } else {
            listener.onOperationError("", "");
        }
    }

    /**
     * Only an ApiError, converted through the inherited getError, supplies a title and message;
     * any other failure reaches onLoadingError with both null, whereas the send path turns nulls
     * into empty strings.
     */
    private void errorGetForm(final Throwable t) {
        String title = null;
        String message = null;
        if (t instanceof ApiError) {
            final ApiError error = getError(t);
            title = error.getTitle();
            message = error.getMessage();
        }
        listener.onLoadingError(title, message);
    }

    /**
     * The throwable is dropped, so the listener only learns that pricing failed.
     */
    private void errorCalculate(final Throwable throwable) {
        listener.onPriceError();
    }
}

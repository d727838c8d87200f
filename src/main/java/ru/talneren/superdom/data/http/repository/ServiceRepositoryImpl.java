/*
 * Covers four kinds of form: service orders, one-time passes, permanent passes and complaints. For
 * each kind there is a call that returns the form as ServiceDetailsData and a call that sends the
 * filled ServiceFormData. Every method calls the ServiceService method of the same name and wraps
 * the Single with the base class's apiCompose() transformer. Service orders also have a price
 * calculation that takes the same form data as the submit. Nothing here requires a form to be
 * fetched before it is sent.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;
import ru.talneren.superdom.data.http.repository.boundary.ServiceRepository;
import ru.talneren.superdom.data.http.service.ServiceService;

/**
 * Remote repository for the order forms of services, passes and complaints. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class ServiceRepositoryImpl extends BaseRemoteRepository implements ServiceRepository {

    private final ServiceService serviceService;

    public ServiceRepositoryImpl(ApiErrorHandler errorHandler,
                                 ServiceService serviceService) {
        // The error handler goes to the base class for apiCompose().
        super(errorHandler);
        this.serviceService = serviceService;
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getOrderForm(int serviceId) {
        return serviceService.getOrderForm(serviceId)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendOrderForm(int serviceId, ServiceFormData formData) {
        // Uses the same serviceId path parameter as getOrderForm, but the answer is a
        // ServiceSendOrderData and not the form.
        return serviceService.sendOrderForm(serviceId, formData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServicePriceData>> calculateServicePrice(int serviceId, ServiceFormData formData) {
        // Posts the form data to a separate price endpoint and gets back ServicePriceData, so a
        // price can be shown before sendOrderForm is called.
        return serviceService.calculateServicePrice(serviceId, formData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getPassForm() {
        return serviceService.getPassForm()
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getRetryPassForm(int passId) {
        // Loads the form of the pass given by passId, where getPassForm loads a form with no id.
        return serviceService.getRetryPassForm(passId)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendPassForm(ServiceFormData formData) {
        return serviceService.sendPassForm(formData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getPermanentPassForm() {
        return serviceService.getPermanentPassForm()
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getRetryPermanentPassForm(int passId) {
        // Same pattern for permanent passes: passId picks the pass whose form is loaded.
        return serviceService.getRetryPermanentPassForm(passId)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendPermanentPassForm(ServiceFormData formData) {
        return serviceService.sendPermanentPassForm(formData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceDetailsData>> getPretensionForm() {
        return serviceService.getPretensionForm()
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<ServiceSendOrderData>> sendPretensionForm(ServiceFormData formData) {
        // Complaints have only a fetch and a send, with no retry variant and no price call.
        return serviceService.sendPretensionForm(formData)
                .compose(apiCompose());
    }
}

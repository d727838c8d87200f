/*
 * Declares the form calls that ServiceRepositoryImpl forwards to the HTTP service, grouped by kind
 * of form. Service orders are keyed by serviceId. One-time and permanent passes each have a form
 * with no id and a form by passId. Complaints have no id at all. Fetches return
 * ServiceDetailsData, submits return ServiceSendOrderData, and only service orders have a price
 * call.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;

/**
 * Boundary for the order forms of services, passes and complaints. Every call is a cold Single.
 */
public interface ServiceRepository {

    Single<BaseResponse<ServiceDetailsData>> getOrderForm(int serviceId);

    Single<BaseResponse<ServiceSendOrderData>> sendOrderForm(int serviceId, ServiceFormData formData);

    /**
     * Takes the same arguments as sendOrderForm but answers with ServicePriceData.
     */
    Single<BaseResponse<ServicePriceData>> calculateServicePrice(int serviceId, ServiceFormData formData);

    Single<BaseResponse<ServiceDetailsData>> getPassForm();

    /**
     * passId names the pass whose form is loaded again, while getPassForm takes no id.
     */
    Single<BaseResponse<ServiceDetailsData>> getRetryPassForm(int passId);

    Single<BaseResponse<ServiceSendOrderData>> sendPassForm(ServiceFormData formData);

    Single<BaseResponse<ServiceDetailsData>> getPermanentPassForm();

    Single<BaseResponse<ServiceDetailsData>> getRetryPermanentPassForm(int passId);

    Single<BaseResponse<ServiceSendOrderData>> sendPermanentPassForm(ServiceFormData formData);

    Single<BaseResponse<ServiceDetailsData>> getPretensionForm();

    Single<BaseResponse<ServiceSendOrderData>> sendPretensionForm(ServiceFormData formData);
}

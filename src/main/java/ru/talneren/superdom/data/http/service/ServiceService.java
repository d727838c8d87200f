/*
 * Maps every form call to an HTTP endpoint. GET requests load a form as ServiceDetailsData. POST
 * requests send ServiceFormData as the request body through the converter of the Retrofit
 * instance. Ids travel only in the path, never in the query string.
 */
package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;

/**
 * Retrofit API for the order forms: services, passes, permanent passes and complaints (pretension).
 */
public interface ServiceService {
    @GET("services/{id}")
    Single<BaseResponse<ServiceDetailsData>> getOrderForm(@Path("id") int serviceId);

    /**
     * The order and the price request share the services/{id} prefix and the same body; only the
     * last path segment differs.
     */
    @POST("services/{id}/order")
    Single<BaseResponse<ServiceSendOrderData>> sendOrderForm(@Path("id") int serviceId, @Body ServiceFormData formData);

    @POST("services/{id}/price")
    Single<BaseResponse<ServicePriceData>> calculateServicePrice(@Path("id") int serviceId, @Body ServiceFormData formData);

    @GET("pass/form")
    Single<BaseResponse<ServiceDetailsData>> getPassForm();

    /**
     * The id fills pass/{id}/form, whereas getPassForm has no id and fetches pass/form.
     */
    @GET("pass/{id}/form")
    Single<BaseResponse<ServiceDetailsData>> getRetryPassForm(@Path("id") int passId);

    @POST("pass")
    Single<BaseResponse<ServiceSendOrderData>> sendPassForm(@Body ServiceFormData formData);

    @GET("permanentpass/form")
    Single<BaseResponse<ServiceDetailsData>> getPermanentPassForm();

    /**
     * Mirrors the one-time pass retry under the permanentpass prefix.
     */
    @GET("permanentpass/{id}/form")
    Single<BaseResponse<ServiceDetailsData>> getRetryPermanentPassForm(@Path("id") int passId);

    @POST("permanentpass")
    Single<BaseResponse<ServiceSendOrderData>> sendPermanentPassForm(@Body ServiceFormData formData);

    @GET("pretension/form")
    Single<BaseResponse<ServiceDetailsData>> getPretensionForm();

    /**
     * Complaints post to pretension with no id in the path.
     */
    @POST("pretension")
    Single<BaseResponse<ServiceSendOrderData>> sendPretensionForm(@Body ServiceFormData formData);
}

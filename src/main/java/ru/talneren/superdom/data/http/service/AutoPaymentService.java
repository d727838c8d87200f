package ru.talneren.superdom.data.http.service;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.AutoPaymentFormData;
import ru.talneren.superdom.data.http.model.response.data.AutoPaymentData;

/**
 * Retrofit API for the autopayment settings. Saving and deleting a card answer with the whole
 * updated settings.
 */
public interface AutoPaymentService {
    @GET("autopayment")
    Single<BaseResponse<AutoPaymentData>> getData();

    @POST("autopayment")
    Single<BaseResponse<AutoPaymentData>> sendData(@Body AutoPaymentFormData formData);

    @DELETE("autopayment/tokens/{scopeId}")
    Single<BaseResponse<AutoPaymentData>> deleteCard(@Path("scopeId") int scopeId);
}

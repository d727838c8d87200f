package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.AutoPaymentFormData;
import ru.talneren.superdom.data.http.model.response.data.AutoPaymentData;

/**
 * Boundary for the autopayment settings and saved cards. Every call is a cold Single.
 */
public interface AutoPaymentRepository {

    Single<BaseResponse<AutoPaymentData>> getData();

    Single<BaseResponse<AutoPaymentData>> sendData(AutoPaymentFormData formData);

    Single<BaseResponse<AutoPaymentData>> deleteCard(int scopeId);
}

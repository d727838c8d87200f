/*
 * Joins the autopayment boundary to its HTTP service. Each of the three calls (read the settings,
 * save them, remove a card) builds its Single from the matching AutoPaymentService method and runs
 * it through the base class's apiCompose() transformer. The only state is the service reference
 * set in the constructor. The three calls do not depend on each other, so they can be made in any
 * order.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.AutoPaymentFormData;
import ru.talneren.superdom.data.http.model.response.data.AutoPaymentData;
import ru.talneren.superdom.data.http.repository.boundary.AutoPaymentRepository;
import ru.talneren.superdom.data.http.service.AutoPaymentService;

/**
 * Remote repository for the autopayment settings and saved cards. Every method passes its arguments straight to the service and
 * applies apiCompose().
 */
public class AutoPaymentRepositoryImpl extends BaseRemoteRepository implements AutoPaymentRepository {

    private final AutoPaymentService autoPaymentService;

    public AutoPaymentRepositoryImpl(ApiErrorHandler errorHandler,
                                     AutoPaymentService autoPaymentService) {
        // The error handler goes to BaseRemoteRepository, which is where apiCompose() is defined.
        super(errorHandler);
        this.autoPaymentService = autoPaymentService;
    }

    @Override
    public Single<BaseResponse<AutoPaymentData>> getData() {
        return autoPaymentService.getData()
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<AutoPaymentData>> sendData(AutoPaymentFormData formData) {
        return autoPaymentService.sendData(formData)
                .compose(apiCompose());
    }

    @Override
    public Single<BaseResponse<AutoPaymentData>> deleteCard(int scopeId) {
        // scopeId goes unchanged into the autopayment/tokens/{scopeId} path, and the answer has
        // the same AutoPaymentData type as a read or a save.
        return autoPaymentService.deleteCard(scopeId)
                .compose(apiCompose());
    }
}

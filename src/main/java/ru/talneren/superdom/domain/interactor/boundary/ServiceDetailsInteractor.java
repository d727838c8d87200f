/*
 * Interactor contract for a service: it takes int target and pass ids, loads details, sends or
 * prices a ServiceFormItem list, and checks event details and payment.
 */
package ru.talneren.superdom.domain.interactor.boundary;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

public interface ServiceDetailsInteractor extends BaseInteractorProtocol {

  void setTargetId(int targetId);

  void setPassId(int passId);

  void getServiceDetails();

  void sendData(ArrayList<ServiceFormItem> data);

  void calculateServicePrice(ArrayList<ServiceFormItem> data);

  void checkEventDetails();

  void checkPayment();
}

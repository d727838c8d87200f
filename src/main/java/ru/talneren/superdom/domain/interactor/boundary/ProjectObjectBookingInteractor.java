/*
 * Booking interactor contract that does not extend BaseInteractorProtocol; it takes a presenter
 * through setPresenter instead of a listener, plus offer and project ids, rule and accept items,
 * and loadBookingForm.
 */
package ru.talneren.superdom.domain.interactor.boundary;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.presentation.presenter.boundary.ProjectObjectBookingPresenterProtocol;

public interface ProjectObjectBookingInteractor {

  void setPresenter(ProjectObjectBookingPresenterProtocol presenter);

  void setOfferId(String offerId);

  void setProjectId(String projectId);

  void loadBookingForm();

  void setRulesItems(ArrayList<ServiceFormItem> rulesItems);

  void setAcceptItems(ArrayList<ServiceFormItem> acceptItems);
}

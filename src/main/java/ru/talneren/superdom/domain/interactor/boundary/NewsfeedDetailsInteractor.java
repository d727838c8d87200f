/*
 * Interactor contract with three configuration setters, a details load, and a poll-data send that
 * takes a ServiceFormItem list.
 */
package ru.talneren.superdom.domain.interactor.boundary;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

public interface NewsfeedDetailsInteractor extends BaseInteractorProtocol {

  void setTargetId(String newsId);

  void setEntityName(String entityName);

  void setFromPubliczone(boolean value);

  void loadDetails();

  void sendPollData(ArrayList<ServiceFormItem> items);
}

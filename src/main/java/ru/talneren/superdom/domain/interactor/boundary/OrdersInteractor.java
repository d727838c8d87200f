package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * loadData starts from the first page, paginate asks for the next one.
 */
public interface OrdersInteractor extends BaseInteractorProtocol {

  void loadData(String objectId);

  void paginate(String objectId);
}

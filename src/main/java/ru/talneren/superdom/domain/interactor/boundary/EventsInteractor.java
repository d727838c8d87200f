package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * loadData starts from the first page of the public news, paginate asks for the next one.
 */
public interface EventsInteractor extends BaseInteractorProtocol {

  void loadData();

  void paginate();
}

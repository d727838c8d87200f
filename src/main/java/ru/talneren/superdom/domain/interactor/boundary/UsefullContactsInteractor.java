package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Boundary for loading the useful contacts list.
 */
public interface UsefullContactsInteractor extends BaseInteractorProtocol {

  void getContacts();
}

package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Set the prefix (currentbuilding or currentcompany) before getContacts.
 */
public interface ContactsInteractor extends BaseInteractorProtocol {

  void getContacts();

  void setPrefix(String prefix);
}

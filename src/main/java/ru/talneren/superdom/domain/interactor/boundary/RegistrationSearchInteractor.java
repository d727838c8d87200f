package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Set the method (buildings or companies) before searching; search starts from the first page,
 * paginate asks for the next page of the same query.
 */
public interface RegistrationSearchInteractor extends BaseInteractorProtocol {

  void setMethod(String method);

  void search(String query);

  void paginate(String query);
}

package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Boundary for loading the information about the current premises.
 */
public interface InformationInteractor extends BaseInteractorProtocol {

  void loadData();
}

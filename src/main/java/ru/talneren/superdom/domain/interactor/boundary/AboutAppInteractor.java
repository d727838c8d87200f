package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Boundary for loading the about-app requisites and links.
 */
public interface AboutAppInteractor extends BaseInteractorProtocol {

  void getRequisites();
}

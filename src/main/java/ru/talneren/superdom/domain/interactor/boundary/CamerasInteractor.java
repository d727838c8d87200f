/*
 * Interactor contract with one request, getCameras, on top of the base listener setup.
 */
package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

public interface CamerasInteractor extends BaseInteractorProtocol {

  void getCameras();
}

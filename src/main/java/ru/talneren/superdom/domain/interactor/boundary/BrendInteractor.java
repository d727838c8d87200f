package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Set the target id before loadData.
 */
public interface BrendInteractor extends BaseInteractorProtocol {

  void setTargetId(int id);

  void loadData();
}

package ru.talneren.superdom.domain.interactor.base;

import ru.talneren.superdom.domain.listener.base.BaseListener;

/**
 * Common boundary of the interactors that report to a BaseListener.
 */
public interface BaseInteractorProtocol {

  void setListener(BaseListener listener);
}

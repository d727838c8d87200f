package ru.talneren.superdom.domain.interactor.boundary;

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Boundary for loading the banner page.
 */
public interface BannerInfoInteractor extends BaseInteractorProtocol {

  void loadData();
}

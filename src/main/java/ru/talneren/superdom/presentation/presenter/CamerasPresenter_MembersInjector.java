/*
 * Dagger members injector for CamerasPresenter that assigns its package-private interactor field.
 * It pulls the interactor from the provider on every injectMembers call.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CamerasPresenter_MembersInjector implements MembersInjector<CamerasPresenter> {
  // Source of the interactor; it is queried once per injection.
  private final Provider<CamerasInteractor> interactorProvider;

  public CamerasPresenter_MembersInjector(Provider<CamerasInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  // Static factory that wraps the provider in a new injector.
  public static MembersInjector<CamerasPresenter> create(Provider<CamerasInteractor> interactorProvider) {
    return new CamerasPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(CamerasPresenter instance) {
    // Takes the interactor from the provider and assigns it.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.CamerasPresenter.interactor")
  public static void injectInteractor(CamerasPresenter instance, CamerasInteractor interactor) {
    // A plain field write, relying on package access within this package.
    instance.interactor = interactor;
  }
}

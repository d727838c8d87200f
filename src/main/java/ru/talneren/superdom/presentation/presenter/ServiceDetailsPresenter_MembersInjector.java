/*
 * Fills the interactor field of a ServiceDetailsPresenter from a provider each time injectMembers
 * is called on a presenter.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceDetailsPresenter_MembersInjector implements MembersInjector<ServiceDetailsPresenter> {
  // Asked for a value once per injectMembers call.
  private final Provider<ServiceDetailsInteractor> interactorProvider;

  public ServiceDetailsPresenter_MembersInjector(Provider<ServiceDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<ServiceDetailsPresenter> create(Provider<ServiceDetailsInteractor> interactorProvider) {
    return new ServiceDetailsPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(ServiceDetailsPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  // Assigns the field directly, so the field must stay non-private and in this package; the
  // annotation records which field is written.
  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.ServiceDetailsPresenter.interactor")
  public static void injectInteractor(ServiceDetailsPresenter instance, ServiceDetailsInteractor interactor) {
    instance.interactor = interactor;
  }
}

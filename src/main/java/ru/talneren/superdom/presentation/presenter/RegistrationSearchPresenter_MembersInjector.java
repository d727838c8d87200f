/*
 * Sets the interactor field of a RegistrationSearchPresenter from a provider; the presenter's
 * constructor registers its listener on that field right after its inject call.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.RegistrationSearchInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationSearchPresenter_MembersInjector implements MembersInjector<RegistrationSearchPresenter> {
  // Asked for a value once per injectMembers call.
  private final Provider<RegistrationSearchInteractor> interactorProvider;

  public RegistrationSearchPresenter_MembersInjector(Provider<RegistrationSearchInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<RegistrationSearchPresenter> create(Provider<RegistrationSearchInteractor> interactorProvider) {
    return new RegistrationSearchPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(RegistrationSearchPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  // Assigns the field directly, so it must stay non-private and in this package; the annotation
  // records which field is written.
  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.RegistrationSearchPresenter.interactor")
  public static void injectInteractor(RegistrationSearchPresenter instance, RegistrationSearchInteractor interactor) {
    instance.interactor = interactor;
  }
}

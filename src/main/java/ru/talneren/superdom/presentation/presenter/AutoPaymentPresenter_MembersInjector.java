/*
 * Dagger members injector for AutoPaymentPresenter that sets its package-private interactor field.
 * The value comes from the provider each time injectMembers runs. Whether that is a new instance
 * depends on the binding's scope.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.AutoPaymentInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoPaymentPresenter_MembersInjector implements MembersInjector<AutoPaymentPresenter> {
  // Asked for a value once per injectMembers call.
  private final Provider<AutoPaymentInteractor> interactorProvider;

  public AutoPaymentPresenter_MembersInjector(Provider<AutoPaymentInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  // Static factory that wraps the given provider in a new injector.
  public static MembersInjector<AutoPaymentPresenter> create(Provider<AutoPaymentInteractor> interactorProvider) {
    return new AutoPaymentPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(AutoPaymentPresenter instance) {
    // Takes the interactor from the provider and writes it into the field.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.AutoPaymentPresenter.interactor")
  public static void injectInteractor(AutoPaymentPresenter instance, AutoPaymentInteractor interactor) {
    // Works only because the field is package-private and this class is in the same package.
    instance.interactor = interactor;
  }
}

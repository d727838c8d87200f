/*
 * Fills the package-private interactor field of an InformationPresenter from a Dagger provider.
 * injectMembers takes an instance from the provider on each call and writes it through
 * injectInteractor. The create factory and the constructor only keep the provider; nothing is
 * fetched until injection.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.InformationInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InformationPresenter_MembersInjector implements MembersInjector<InformationPresenter> {
  private final Provider<InformationInteractor> interactorProvider;

  public InformationPresenter_MembersInjector(Provider<InformationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<InformationPresenter> create(Provider<InformationInteractor> interactorProvider) {
    return new InformationPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(InformationPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.InformationPresenter.interactor")
  public static void injectInteractor(InformationPresenter instance, InformationInteractor interactor) {
    // This is a direct field write, so the field must stay non-private and the presenter must stay
    // in this package.
    instance.interactor = interactor;
  }
}

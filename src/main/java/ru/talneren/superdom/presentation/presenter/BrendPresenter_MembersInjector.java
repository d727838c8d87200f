/*
 * Dagger members injector for BrendPresenter that fills its package-private interactor field. The
 * presenter's constructor relies on this before it sets the target id and listener.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.BrendInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrendPresenter_MembersInjector implements MembersInjector<BrendPresenter> {
  // Consulted each time injectMembers runs.
  private final Provider<BrendInteractor> interactorProvider;

  public BrendPresenter_MembersInjector(Provider<BrendInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  // Static factory that wraps the provider in a new injector.
  public static MembersInjector<BrendPresenter> create(Provider<BrendInteractor> interactorProvider) {
    return new BrendPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(BrendPresenter instance) {
    // Takes a value from the provider and writes it into the field.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.BrendPresenter.interactor")
  public static void injectInteractor(BrendPresenter instance, BrendInteractor interactor) {
    // Possible because the field has package access in the same package.
    instance.interactor = interactor;
  }
}

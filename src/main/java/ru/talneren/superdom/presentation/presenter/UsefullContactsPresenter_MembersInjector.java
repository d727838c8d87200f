/*
 * Dagger members injector for the presenter: it keeps a provider and, on injectMembers, writes the
 * interactor straight into the presenter's package-private field, which is why it lives in the
 * same package.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.UsefullContactsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsefullContactsPresenter_MembersInjector implements MembersInjector<UsefullContactsPresenter> {
  private final Provider<UsefullContactsInteractor> interactorProvider;

  public UsefullContactsPresenter_MembersInjector(Provider<UsefullContactsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<UsefullContactsPresenter> create(Provider<UsefullContactsInteractor> interactorProvider) {
    return new UsefullContactsPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(UsefullContactsPresenter instance) {
    // Calls get() on each injection, so whether presenters share one interactor depends on the
    // provider's scope.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.UsefullContactsPresenter.interactor")
  public static void injectInteractor(UsefullContactsPresenter instance, UsefullContactsInteractor interactor) {
    instance.interactor = interactor;
  }
}

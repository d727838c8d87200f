/*
 * Fills the interactor field of an AboutAppPresenter. injectMembers takes one interactor from the
 * provider per call and writes it through the static injectInteractor, which can also be called
 * directly with an interactor already in hand. The assignment is a plain field write, so the field
 * must be reachable from this package.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.AboutAppInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutAppPresenter_MembersInjector implements MembersInjector<AboutAppPresenter> {
  private final Provider<AboutAppInteractor> interactorProvider;

  public AboutAppPresenter_MembersInjector(Provider<AboutAppInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<AboutAppPresenter> create(Provider<AboutAppInteractor> interactorProvider) {
    return new AboutAppPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(AboutAppPresenter instance) {
    // Calls get() once per injection, so whether presenters share an interactor depends on the
    // provider.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.AboutAppPresenter.interactor")
  public static void injectInteractor(AboutAppPresenter instance, AboutAppInteractor interactor) {
    instance.interactor = interactor;
  }
}

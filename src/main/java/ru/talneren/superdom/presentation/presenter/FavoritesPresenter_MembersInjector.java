/*
 * Fills the package-private interactor field of a FavoritesPresenter from a Dagger provider.
 * injectMembers takes an instance from the provider on each call and writes it through
 * injectInteractor. The create factory and the constructor only keep the provider; nothing is
 * fetched until injection.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesPresenter_MembersInjector implements MembersInjector<FavoritesPresenter> {
  private final Provider<FavoritesInteractor> interactorProvider;

  public FavoritesPresenter_MembersInjector(Provider<FavoritesInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<FavoritesPresenter> create(Provider<FavoritesInteractor> interactorProvider) {
    return new FavoritesPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(FavoritesPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.FavoritesPresenter.interactor")
  public static void injectInteractor(FavoritesPresenter instance, FavoritesInteractor interactor) {
    // This is a direct field write, so the field must stay non-private and the presenter must stay
    // in this package.
    instance.interactor = interactor;
  }
}

/*
 * Dagger members injector for BannerInfoPresenter that writes the interactor into its
 * package-private field. The presenter's constructor triggers this through the app component
 * before it uses the field.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.BannerInfoInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerInfoPresenter_MembersInjector implements MembersInjector<BannerInfoPresenter> {
  // Read once per injectMembers call.
  private final Provider<BannerInfoInteractor> interactorProvider;

  public BannerInfoPresenter_MembersInjector(Provider<BannerInfoInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  // Static factory that wraps the provider in a new injector.
  public static MembersInjector<BannerInfoPresenter> create(Provider<BannerInfoInteractor> interactorProvider) {
    return new BannerInfoPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(BannerInfoPresenter instance) {
    // Gets the interactor from the provider and assigns it.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.BannerInfoPresenter.interactor")
  public static void injectInteractor(BannerInfoPresenter instance, BannerInfoInteractor interactor) {
    // Direct field write, allowed because both classes share a package.
    instance.interactor = interactor;
  }
}

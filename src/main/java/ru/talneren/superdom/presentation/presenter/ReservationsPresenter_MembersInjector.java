/*
 * Fills two fields of a ReservationsPresenter, its interactor and its user, each from its own
 * provider; injectMembers sets the interactor first and the user second.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.domain.interactor.boundary.ReservationsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReservationsPresenter_MembersInjector implements MembersInjector<ReservationsPresenter> {
  private final Provider<ReservationsInteractor> interactorProvider;

  // Supplies the User value written into the presenter's user field.
  private final Provider<User> userProvider;

  public ReservationsPresenter_MembersInjector(Provider<ReservationsInteractor> interactorProvider, Provider<User> userProvider) {
    this.interactorProvider = interactorProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ReservationsPresenter> create(Provider<ReservationsInteractor> interactorProvider, Provider<User> userProvider) {
    return new ReservationsPresenter_MembersInjector(interactorProvider, userProvider);
  }

  // Each provider is asked once per call, so each presenter gets whatever its providers return at
  // injection time.
  @Override
  public void injectMembers(ReservationsPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectUser(instance, userProvider.get());
  }

  // The static setters can inject one field alone; each assigns directly, so the interactor and
  // user fields must stay non-private and in this package.
  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.ReservationsPresenter.interactor")
  public static void injectInteractor(ReservationsPresenter instance, ReservationsInteractor interactor) {
    instance.interactor = interactor;
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.ReservationsPresenter.user")
  public static void injectUser(ReservationsPresenter instance, User user) {
    instance.user = user;
  }
}

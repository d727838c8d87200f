/*
 * Fills two fields of a ProjectObjectBookingPresenter, its interactor and its user, each from its
 * own provider; injectMembers sets the interactor first and the user second.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectBookingInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectObjectBookingPresenter_MembersInjector implements MembersInjector<ProjectObjectBookingPresenter> {
  private final Provider<ProjectObjectBookingInteractor> interactorProvider;

  // Supplies the User value written into the presenter's user field.
  private final Provider<User> userProvider;

  public ProjectObjectBookingPresenter_MembersInjector(Provider<ProjectObjectBookingInteractor> interactorProvider, Provider<User> userProvider) {
    this.interactorProvider = interactorProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ProjectObjectBookingPresenter> create(Provider<ProjectObjectBookingInteractor> interactorProvider, Provider<User> userProvider) {
    return new ProjectObjectBookingPresenter_MembersInjector(interactorProvider, userProvider);
  }

  // Each provider is asked once per call, so a presenter gets whatever its providers return at
  // injection time.
  @Override
  public void injectMembers(ProjectObjectBookingPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectUser(instance, userProvider.get());
  }

  // The static setters can inject one field alone; each assigns directly, so both fields must stay
  // non-private and in this package.
  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.ProjectObjectBookingPresenter.interactor")
  public static void injectInteractor(ProjectObjectBookingPresenter instance, ProjectObjectBookingInteractor interactor) {
    instance.interactor = interactor;
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.ProjectObjectBookingPresenter.user")
  public static void injectUser(ProjectObjectBookingPresenter instance, User user) {
    instance.user = user;
  }
}

/*
 * Fills the interactor field of a NewsfeedDetailsPresenter from a provider each time injectMembers
 * is called on a presenter.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.NewsfeedDetailsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsfeedDetailsPresenter_MembersInjector implements MembersInjector<NewsfeedDetailsPresenter> {
  // Asked for a value once per injectMembers call.
  private final Provider<NewsfeedDetailsInteractor> interactorProvider;

  public NewsfeedDetailsPresenter_MembersInjector(Provider<NewsfeedDetailsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<NewsfeedDetailsPresenter> create(Provider<NewsfeedDetailsInteractor> interactorProvider) {
    return new NewsfeedDetailsPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(NewsfeedDetailsPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  // Assigns the field directly, so the field must stay non-private and in this package; the
  // annotation records which field is written.
  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.NewsfeedDetailsPresenter.interactor")
  public static void injectInteractor(NewsfeedDetailsPresenter instance, NewsfeedDetailsInteractor interactor) {
    instance.interactor = interactor;
  }
}

/*
 * Fills the package-private interactor field of an EventsPresenter from a Dagger provider.
 * injectMembers takes an instance from the provider on each call and writes it through
 * injectInteractor. The create factory and the constructor only keep the provider; nothing is
 * fetched until injection.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.EventsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventsPresenter_MembersInjector implements MembersInjector<EventsPresenter> {
  private final Provider<EventsInteractor> interactorProvider;

  public EventsPresenter_MembersInjector(Provider<EventsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<EventsPresenter> create(Provider<EventsInteractor> interactorProvider) {
    return new EventsPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(EventsPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.EventsPresenter.interactor")
  public static void injectInteractor(EventsPresenter instance, EventsInteractor interactor) {
    // This is a direct field write, so the field must stay non-private and the presenter must stay
    // in this package.
    instance.interactor = interactor;
  }
}

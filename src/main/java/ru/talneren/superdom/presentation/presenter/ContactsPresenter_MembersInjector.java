/*
 * Dagger members injector for ContactsPresenter that sets its package-private interactor field.
 * The presenter's constructor depends on this having run before it gives the interactor its
 * prefix.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.ContactsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsPresenter_MembersInjector implements MembersInjector<ContactsPresenter> {
  // Queried once per injectMembers call.
  private final Provider<ContactsInteractor> interactorProvider;

  public ContactsPresenter_MembersInjector(Provider<ContactsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  // Static factory that wraps the provider in a new injector.
  public static MembersInjector<ContactsPresenter> create(Provider<ContactsInteractor> interactorProvider) {
    return new ContactsPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(ContactsPresenter instance) {
    // Takes the interactor from the provider and assigns it.
    injectInteractor(instance, interactorProvider.get());
  }

  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.ContactsPresenter.interactor")
  public static void injectInteractor(ContactsPresenter instance, ContactsInteractor interactor) {
    // A direct write that works because of package access.
    instance.interactor = interactor;
  }
}

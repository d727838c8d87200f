/*
 * Produces a ContactsInteractor from a ContactsRepository through InteractorModule, with a
 * provider for the repository and a null check on the module's result. create and the constructor
 * do the same thing, and neither touches the provider until get is called.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.ContactsRepository;
import ru.talneren.superdom.domain.interactor.boundary.ContactsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideContactsInteractorFactory implements Factory<ContactsInteractor> {
  private final InteractorModule module;

  private final Provider<ContactsRepository> repositoryProvider;

  // No argument is checked here, so a null module or provider surfaces as NullPointerException
  // only on the first get.
  public InteractorModule_ProvideContactsInteractorFactory(InteractorModule module, Provider<ContactsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactsInteractor get() {
    return provideContactsInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideContactsInteractorFactory create(InteractorModule module, Provider<ContactsRepository> repositoryProvider) {
    return new InteractorModule_ProvideContactsInteractorFactory(module, repositoryProvider);
  }

  public static ContactsInteractor provideContactsInteractor(InteractorModule instance, ContactsRepository repository) {
    // A null interactor from the module is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContactsInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a ContactsRepository by passing an ApiErrorHandler and a ContactsService, taken from
 * providers, to RepositoryModule, and rejects a null result. Its repository type matches what the
 * ContactsInteractor factory here expects. get performs the two lookups and then defers to the
 * static provideContactsRepository, which can also be called directly with the module and both
 * dependencies.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.ContactsRepository;
import ru.talneren.superdom.data.http.service.ContactsService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideContactsRepositoryFactory implements Factory<ContactsRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  private final Provider<ContactsService> contactsServiceProvider;

  // Only stores references; nothing is resolved or null-checked until get.
  public RepositoryModule_ProvideContactsRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<ContactsService> contactsServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public ContactsRepository get() {
    // The error handler is obtained before the service because arguments are evaluated left to
    // right.
    return provideContactsRepository(module, errorHandlerProvider.get(), contactsServiceProvider.get());
  }

  public static RepositoryModule_ProvideContactsRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<ContactsService> contactsServiceProvider) {
    return new RepositoryModule_ProvideContactsRepositoryFactory(module, errorHandlerProvider, contactsServiceProvider);
  }

  public static ContactsRepository provideContactsRepository(RepositoryModule instance, ApiErrorHandler errorHandler, ContactsService contactsService) {
    // A null from the module is reported as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContactsRepository(errorHandler, contactsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

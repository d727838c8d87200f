/*
 * Produces a UsefullContactsRepository by pulling an ApiErrorHandler and a UsefullContactsService
 * from their providers and passing both to RepositoryModule.provideUsefullContactsRepository.
 * Every get() call repeats these steps, because the factory stores no result. A null returned by
 * the module ends in a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.UsefullContactsRepository;
import ru.talneren.superdom.data.http.service.UsefullContactsService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideUsefullContactsRepositoryFactory implements Factory<UsefullContactsRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  // Provider of the UsefullContactsService that is handed to the module as its second argument.
  private final Provider<UsefullContactsService> serviceProvider;

  // Only stores references. The providers are first queried inside get().
  public RepositoryModule_ProvideUsefullContactsRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<UsefullContactsService> serviceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UsefullContactsRepository get() {
    // The error handler is taken from its provider before the service, in left-to-right argument
    // order.
    return provideUsefullContactsRepository(module, errorHandlerProvider.get(), serviceProvider.get());
  }

  public static RepositoryModule_ProvideUsefullContactsRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<UsefullContactsService> serviceProvider) {
    return new RepositoryModule_ProvideUsefullContactsRepositoryFactory(module, errorHandlerProvider, serviceProvider);
  }

  public static UsefullContactsRepository provideUsefullContactsRepository(RepositoryModule instance, ApiErrorHandler errorHandler, UsefullContactsService service) {
    // checkNotNull returns the module's repository as is, or throws NullPointerException with this
    // message if it is null.
    return Preconditions.checkNotNull(instance.provideUsefullContactsRepository(errorHandler, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a PublicZoneRepository by fetching an ApiErrorHandler and a PublicZoneService from
 * their providers and handing them to RepositoryModule.providePublicZoneRepository. The factory
 * keeps no result, so every get() call runs the lookups and the module method again. A null return
 * from the module is rejected with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.data.http.service.PublicZoneService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidePublicZoneRepositoryFactory implements Factory<PublicZoneRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  private final Provider<PublicZoneService> publicZoneServiceProvider;

  // Stores the references as given. Nothing is resolved until get() is called.
  public RepositoryModule_ProvidePublicZoneRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<PublicZoneService> publicZoneServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.publicZoneServiceProvider = publicZoneServiceProvider;
  }

  @Override
  public PublicZoneRepository get() {
    // The error handler is fetched first, then the service, following the left-to-right argument
    // order.
    return providePublicZoneRepository(module, errorHandlerProvider.get(), publicZoneServiceProvider.get());
  }

  public static RepositoryModule_ProvidePublicZoneRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<PublicZoneService> publicZoneServiceProvider) {
    return new RepositoryModule_ProvidePublicZoneRepositoryFactory(module, errorHandlerProvider, publicZoneServiceProvider);
  }

  public static PublicZoneRepository providePublicZoneRepository(RepositoryModule instance, ApiErrorHandler errorHandler, PublicZoneService publicZoneService) {
    // This is the single place where the module method is invoked. A null result throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePublicZoneRepository(errorHandler, publicZoneService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

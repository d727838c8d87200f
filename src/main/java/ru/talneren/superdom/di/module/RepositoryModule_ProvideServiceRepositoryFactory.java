/*
 * Creates a ServiceRepository by getting an ApiErrorHandler and a ServiceService from their
 * providers and calling RepositoryModule.provideServiceRepository with them. Nothing is cached in
 * this class, so each get() call repeats the lookups and the module call. A null result fails with
 * a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.ServiceRepository;
import ru.talneren.superdom.data.http.service.ServiceService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideServiceRepositoryFactory implements Factory<ServiceRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  private final Provider<ServiceService> serviceServiceProvider;

  // Stores the module and providers. No dependency is fetched at construction.
  public RepositoryModule_ProvideServiceRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<ServiceService> serviceServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.serviceServiceProvider = serviceServiceProvider;
  }

  @Override
  public ServiceRepository get() {
    // Java's left-to-right argument order means the error handler is obtained first, then the
    // ServiceService.
    return provideServiceRepository(module, errorHandlerProvider.get(), serviceServiceProvider.get());
  }

  public static RepositoryModule_ProvideServiceRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<ServiceService> serviceServiceProvider) {
    return new RepositoryModule_ProvideServiceRepositoryFactory(module, errorHandlerProvider, serviceServiceProvider);
  }

  public static ServiceRepository provideServiceRepository(RepositoryModule instance, ApiErrorHandler errorHandler, ServiceService serviceService) {
    // Passes the module's value through checkNotNull, which throws NullPointerException with this
    // message if that value is null.
    return Preconditions.checkNotNull(instance.provideServiceRepository(errorHandler, serviceService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an AutoPaymentRepository through RepositoryModule from an ApiErrorHandler and an
 * AutoPaymentService, each resolved from its own provider only when get is called. The static
 * provideAutoPaymentRepository adds a null check to the module call, and get is that method with
 * the two provider lookups in front.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.AutoPaymentRepository;
import ru.talneren.superdom.data.http.service.AutoPaymentService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideAutoPaymentRepositoryFactory implements Factory<AutoPaymentRepository> {
  private final RepositoryModule module;

  // Each repository factory shown here takes an ApiErrorHandler provider as its first dependency.
  private final Provider<ApiErrorHandler> errorHandlerProvider;

  private final Provider<AutoPaymentService> autoPaymentServiceProvider;

  public RepositoryModule_ProvideAutoPaymentRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<AutoPaymentService> autoPaymentServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.autoPaymentServiceProvider = autoPaymentServiceProvider;
  }

  @Override
  public AutoPaymentRepository get() {
    // The error handler is fetched first, then the service, and the module method runs again each
    // time; nothing is cached.
    return provideAutoPaymentRepository(module, errorHandlerProvider.get(), autoPaymentServiceProvider.get());
  }

  public static RepositoryModule_ProvideAutoPaymentRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<AutoPaymentService> autoPaymentServiceProvider) {
    return new RepositoryModule_ProvideAutoPaymentRepositoryFactory(module, errorHandlerProvider, autoPaymentServiceProvider);
  }

  public static AutoPaymentRepository provideAutoPaymentRepository(RepositoryModule instance, ApiErrorHandler errorHandler, AutoPaymentService autoPaymentService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAutoPaymentRepository(errorHandler, autoPaymentService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

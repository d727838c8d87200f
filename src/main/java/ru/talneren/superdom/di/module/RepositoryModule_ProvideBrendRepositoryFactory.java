/*
 * Creates a BrendRepository by calling RepositoryModule with an ApiErrorHandler and a BrendService
 * drawn from providers, and refuses a null result. The BrendInteractor factory here takes a
 * provider of this same repository type, so this factory can be passed to it.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.BrendRepository;
import ru.talneren.superdom.data.http.service.BrendService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideBrendRepositoryFactory implements Factory<BrendRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  // Resolved only inside get, after the error handler.
  private final Provider<BrendService> brendServiceProvider;

  public RepositoryModule_ProvideBrendRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<BrendService> brendServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.brendServiceProvider = brendServiceProvider;
  }

  @Override
  public BrendRepository get() {
    return provideBrendRepository(module, errorHandlerProvider.get(), brendServiceProvider.get());
  }

  // Static form of the constructor, taking the module and the two providers in the same order.
  public static RepositoryModule_ProvideBrendRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<BrendService> brendServiceProvider) {
    return new RepositoryModule_ProvideBrendRepositoryFactory(module, errorHandlerProvider, brendServiceProvider);
  }

  public static BrendRepository provideBrendRepository(RepositoryModule instance, ApiErrorHandler errorHandler, BrendService brendService) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideBrendRepository(errorHandler, brendService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a CamerasRepository made by RepositoryModule from an ApiErrorHandler and a
 * CamerasService, both fetched from providers at get time. The CamerasInteractor factory here
 * takes a provider of this repository type, so this factory's output fits that input. The null
 * check lives in the static provideCamerasRepository.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.CamerasRepository;
import ru.talneren.superdom.data.http.service.CamerasService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideCamerasRepositoryFactory implements Factory<CamerasRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  // The service provider, queried after the error handler provider in get.
  private final Provider<CamerasService> camerasServiceProvider;

  public RepositoryModule_ProvideCamerasRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<CamerasService> camerasServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.camerasServiceProvider = camerasServiceProvider;
  }

  @Override
  public CamerasRepository get() {
    // Both lookups and the module call repeat each time; the factory caches nothing.
    return provideCamerasRepository(module, errorHandlerProvider.get(), camerasServiceProvider.get());
  }

  public static RepositoryModule_ProvideCamerasRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<CamerasService> camerasServiceProvider) {
    return new RepositoryModule_ProvideCamerasRepositoryFactory(module, errorHandlerProvider, camerasServiceProvider);
  }

  public static CamerasRepository provideCamerasRepository(RepositoryModule instance, ApiErrorHandler errorHandler, CamerasService camerasService) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCamerasRepository(errorHandler, camerasService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

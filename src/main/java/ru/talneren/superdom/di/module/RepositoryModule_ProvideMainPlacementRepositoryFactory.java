/*
 * Builds a MainPlacementRepository from an ApiErrorHandler and a MainPlacementService via
 * RepositoryModule, fetching both dependencies through providers when get runs. The information
 * and orders interactor factories here both take providers of this repository type. The static
 * provideMainPlacementRepository performs the module call and the null check, and get only adds
 * the two lookups before it.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.data.http.service.MainPlacementService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideMainPlacementRepositoryFactory implements Factory<MainPlacementRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  // Resolved after the error handler on each get.
  private final Provider<MainPlacementService> mainPlacementServiceProvider;

  public RepositoryModule_ProvideMainPlacementRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<MainPlacementService> mainPlacementServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mainPlacementServiceProvider = mainPlacementServiceProvider;
  }

  @Override
  public MainPlacementRepository get() {
    // Each call fetches both dependencies again and runs the module method again, so every get
    // returns whatever RepositoryModule produces at that moment.
    return provideMainPlacementRepository(module, errorHandlerProvider.get(), mainPlacementServiceProvider.get());
  }

  public static RepositoryModule_ProvideMainPlacementRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<MainPlacementService> mainPlacementServiceProvider) {
    return new RepositoryModule_ProvideMainPlacementRepositoryFactory(module, errorHandlerProvider, mainPlacementServiceProvider);
  }

  public static MainPlacementRepository provideMainPlacementRepository(RepositoryModule instance, ApiErrorHandler errorHandler, MainPlacementService mainPlacementService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideMainPlacementRepository(errorHandler, mainPlacementService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

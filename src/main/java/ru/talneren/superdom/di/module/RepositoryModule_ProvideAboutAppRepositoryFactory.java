/*
 * Supplies an AboutAppRepository by handing RepositoryModule an ApiErrorHandler and an
 * AboutAppService, each fetched from its own provider when get runs. The static
 * provideAboutAppRepository does the module call and rejects a null result, so it can also be used
 * without a factory instance. The constructor and create take the module first, then the error
 * handler provider, then the service provider.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.AboutAppRepository;
import ru.talneren.superdom.data.http.service.AboutAppService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideAboutAppRepositoryFactory implements Factory<AboutAppRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  private final Provider<AboutAppService> aboutAppServiceProvider;

  public RepositoryModule_ProvideAboutAppRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<AboutAppService> aboutAppServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.aboutAppServiceProvider = aboutAppServiceProvider;
  }

  @Override
  public AboutAppRepository get() {
    // Arguments are evaluated left to right, so the error handler is obtained before the service.
    // Both are fetched again on every call.
    return provideAboutAppRepository(module, errorHandlerProvider.get(), aboutAppServiceProvider.get());
  }

  public static RepositoryModule_ProvideAboutAppRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<AboutAppService> aboutAppServiceProvider) {
    return new RepositoryModule_ProvideAboutAppRepositoryFactory(module, errorHandlerProvider, aboutAppServiceProvider);
  }

  public static AboutAppRepository provideAboutAppRepository(RepositoryModule instance, ApiErrorHandler errorHandler, AboutAppService aboutAppService) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAboutAppRepository(errorHandler, aboutAppService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

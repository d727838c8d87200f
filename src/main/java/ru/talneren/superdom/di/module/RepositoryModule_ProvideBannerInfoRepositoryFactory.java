/*
 * Yields a BannerInfoRepository by giving RepositoryModule an ApiErrorHandler and a
 * BannerInfoService taken from two providers. Storing providers rather than instances defers both
 * lookups until get, so constructing the factory builds neither dependency.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.BannerInfoRepository;
import ru.talneren.superdom.data.http.service.BannerInfoService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideBannerInfoRepositoryFactory implements Factory<BannerInfoRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  private final Provider<BannerInfoService> bannerInfoServiceProvider;

  // No argument is checked here; a null module or provider shows up as NullPointerException only
  // when get is first called.
  public RepositoryModule_ProvideBannerInfoRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<BannerInfoService> bannerInfoServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.bannerInfoServiceProvider = bannerInfoServiceProvider;
  }

  @Override
  public BannerInfoRepository get() {
    // Evaluation order is the error handler, then the service, then the module call, and the whole
    // sequence repeats on every get.
    return provideBannerInfoRepository(module, errorHandlerProvider.get(), bannerInfoServiceProvider.get());
  }

  public static RepositoryModule_ProvideBannerInfoRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<BannerInfoService> bannerInfoServiceProvider) {
    return new RepositoryModule_ProvideBannerInfoRepositoryFactory(module, errorHandlerProvider, bannerInfoServiceProvider);
  }

  public static BannerInfoRepository provideBannerInfoRepository(RepositoryModule instance, ApiErrorHandler errorHandler, BannerInfoService bannerInfoService) {
    // The module must not return null; if it does, checkNotNull throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideBannerInfoRepository(errorHandler, bannerInfoService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

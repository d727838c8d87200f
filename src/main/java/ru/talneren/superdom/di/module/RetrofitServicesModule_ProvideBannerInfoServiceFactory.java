/*
 * Creates a BannerInfoService by fetching a Retrofit instance from its provider and passing it to
 * RetrofitServicesModule.provideBannerInfoService. Every get() call fetches Retrofit again and
 * calls the module again. A null return is rejected with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.BannerInfoService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideBannerInfoServiceFactory implements Factory<BannerInfoService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideBannerInfoServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannerInfoService get() {
    // The provider is consulted on each call. This factory keeps no Retrofit of its own.
    return provideBannerInfoService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideBannerInfoServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideBannerInfoServiceFactory(module, retrofitProvider);
  }

  public static BannerInfoService provideBannerInfoService(RetrofitServicesModule instance, Retrofit retrofit) {
    // Returns the module's service after checkNotNull confirms it is not null. A null value throws
    // NullPointerException with this text.
    return Preconditions.checkNotNull(instance.provideBannerInfoService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

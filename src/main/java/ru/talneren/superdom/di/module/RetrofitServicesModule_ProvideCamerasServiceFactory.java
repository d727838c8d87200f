/*
 * Supplies a CamerasService by getting Retrofit from its provider and passing it to
 * RetrofitServicesModule.provideCamerasService. The factory stores no result, so each get() call
 * does both steps again. A null result fails with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.CamerasService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideCamerasServiceFactory implements Factory<CamerasService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideCamerasServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CamerasService get() {
    // The Retrofit provider is only queried here, when a service is asked for.
    return provideCamerasService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideCamerasServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideCamerasServiceFactory(module, retrofitProvider);
  }

  public static CamerasService provideCamerasService(RetrofitServicesModule instance, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException with the message. Otherwise it
    // returns the service itself.
    return Preconditions.checkNotNull(instance.provideCamerasService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

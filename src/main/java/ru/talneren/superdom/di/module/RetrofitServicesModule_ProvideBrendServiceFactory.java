/*
 * Provides a BrendService by taking Retrofit from its provider and handing it to
 * RetrofitServicesModule.provideBrendService. Each get() call repeats the lookup and the module
 * call. A null from the module leads to a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.BrendService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideBrendServiceFactory implements Factory<BrendService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideBrendServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrendService get() {
    // Retrofit is fetched fresh from the provider each time get() runs.
    return provideBrendService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideBrendServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideBrendServiceFactory(module, retrofitProvider);
  }

  public static BrendService provideBrendService(RetrofitServicesModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideBrendService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

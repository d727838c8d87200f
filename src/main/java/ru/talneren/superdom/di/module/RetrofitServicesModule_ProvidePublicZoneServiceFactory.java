/*
 * Supplies a PublicZoneService by fetching Retrofit from its provider and passing it to
 * RetrofitServicesModule.providePublicZoneService. Every get() call fetches Retrofit again and
 * calls the module again. A null result causes a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.PublicZoneService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvidePublicZoneServiceFactory implements Factory<PublicZoneService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvidePublicZoneServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicZoneService get() {
    // Retrofit is resolved at call time, so construction needs no ready Retrofit instance.
    return providePublicZoneService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvidePublicZoneServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvidePublicZoneServiceFactory(module, retrofitProvider);
  }

  public static PublicZoneService providePublicZoneService(RetrofitServicesModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message when the module's result is null.
    return Preconditions.checkNotNull(instance.providePublicZoneService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

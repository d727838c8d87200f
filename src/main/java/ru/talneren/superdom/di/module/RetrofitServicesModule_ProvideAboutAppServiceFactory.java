/*
 * Supplies an AboutAppService by taking a Retrofit instance from its provider and passing it to
 * RetrofitServicesModule.provideAboutAppService. Each get() call fetches Retrofit and calls the
 * module again. A null result is rejected with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.AboutAppService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideAboutAppServiceFactory implements Factory<AboutAppService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideAboutAppServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AboutAppService get() {
    // The Retrofit provider is queried on every call, not at construction.
    return provideAboutAppService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideAboutAppServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideAboutAppServiceFactory(module, retrofitProvider);
  }

  public static AboutAppService provideAboutAppService(RetrofitServicesModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null. Otherwise it
    // returns the service unchanged.
    return Preconditions.checkNotNull(instance.provideAboutAppService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

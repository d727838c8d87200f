/*
 * Provides a RegistrationSearchService by getting Retrofit from its provider and calling
 * RetrofitServicesModule.provideRegistrationSearchService with it. The factory keeps no result, so
 * each get() call repeats both steps. A null return from the module is turned into a
 * NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.RegistrationSearchService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideRegistrationSearchServiceFactory implements Factory<RegistrationSearchService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideRegistrationSearchServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistrationSearchService get() {
    // Retrofit is fetched from the provider on each call and passed straight to the module method.
    return provideRegistrationSearchService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideRegistrationSearchServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideRegistrationSearchServiceFactory(module, retrofitProvider);
  }

  public static RegistrationSearchService provideRegistrationSearchService(RetrofitServicesModule instance, Retrofit retrofit) {
    // Returns the module's service if it is not null. Otherwise checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRegistrationSearchService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

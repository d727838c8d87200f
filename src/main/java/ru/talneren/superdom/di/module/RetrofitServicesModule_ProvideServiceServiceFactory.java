/*
 * Creates a ServiceService by taking Retrofit from its provider and passing it to
 * RetrofitServicesModule.provideServiceService. Each get() call resolves Retrofit and calls the
 * module again. A null result is rejected with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.ServiceService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideServiceServiceFactory implements Factory<ServiceService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideServiceServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceService get() {
    // The Retrofit provider is consulted on every call, not at construction.
    return provideServiceService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideServiceServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideServiceServiceFactory(module, retrofitProvider);
  }

  public static ServiceService provideServiceService(RetrofitServicesModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideServiceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Yields an AutoPaymentService by getting a Retrofit instance from its provider and calling
 * RetrofitServicesModule.provideAutoPaymentService with it. No result is stored, so each get()
 * call repeats the lookup and the module call. A null from the module causes a
 * NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.AutoPaymentService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideAutoPaymentServiceFactory implements Factory<AutoPaymentService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideAutoPaymentServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AutoPaymentService get() {
    // Retrofit is resolved only here, at the moment a service is requested.
    return provideAutoPaymentService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideAutoPaymentServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideAutoPaymentServiceFactory(module, retrofitProvider);
  }

  public static AutoPaymentService provideAutoPaymentService(RetrofitServicesModule instance, Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideAutoPaymentService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

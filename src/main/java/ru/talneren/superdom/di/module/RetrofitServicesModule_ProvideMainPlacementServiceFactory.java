/*
 * Creates a MainPlacementService by pulling Retrofit from its provider and passing it to
 * RetrofitServicesModule.provideMainPlacementService. Nothing is cached here, so each get() call
 * resolves Retrofit and calls the module again. A null result ends in a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.MainPlacementService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideMainPlacementServiceFactory implements Factory<MainPlacementService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideMainPlacementServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainPlacementService get() {
    // Each call asks the provider for Retrofit again before calling the module.
    return provideMainPlacementService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideMainPlacementServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideMainPlacementServiceFactory(module, retrofitProvider);
  }

  public static MainPlacementService provideMainPlacementService(RetrofitServicesModule instance, Retrofit retrofit) {
    // checkNotNull passes a non-null service straight through. A null value throws
    // NullPointerException with this text.
    return Preconditions.checkNotNull(instance.provideMainPlacementService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

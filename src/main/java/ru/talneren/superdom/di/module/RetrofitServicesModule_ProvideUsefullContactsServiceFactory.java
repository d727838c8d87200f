/*
 * Produces a UsefullContactsService by fetching Retrofit from its provider and handing it to
 * RetrofitServicesModule.provideUsefullContactsService. Every get() call repeats the lookup and
 * the module call, since nothing is stored. A null from the module ends in a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.UsefullContactsService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideUsefullContactsServiceFactory implements Factory<UsefullContactsService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideUsefullContactsServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsefullContactsService get() {
    // Retrofit is requested again each time get() runs.
    return provideUsefullContactsService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideUsefullContactsServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideUsefullContactsServiceFactory(module, retrofitProvider);
  }

  public static UsefullContactsService provideUsefullContactsService(RetrofitServicesModule instance, Retrofit retrofit) {
    // checkNotNull passes a non-null service through unchanged. A null value throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUsefullContactsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

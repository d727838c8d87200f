/*
 * Yields a NewsfeedDetailsService by taking Retrofit from its provider and handing it to
 * RetrofitServicesModule.provideNewsfeedDetailsService. Each get() call repeats the lookup and the
 * module call. A null returned by the module is rejected with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.NewsfeedDetailsService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideNewsfeedDetailsServiceFactory implements Factory<NewsfeedDetailsService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideNewsfeedDetailsServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsfeedDetailsService get() {
    // The Retrofit provider is queried every time a service is requested.
    return provideNewsfeedDetailsService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideNewsfeedDetailsServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideNewsfeedDetailsServiceFactory(module, retrofitProvider);
  }

  public static NewsfeedDetailsService provideNewsfeedDetailsService(RetrofitServicesModule instance, Retrofit retrofit) {
    // Callable without a factory instance. It throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(instance.provideNewsfeedDetailsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an ApiErrorHandler by getting the MyApplication instance and a Retrofit instance from
 * their providers and passing both to RetrofitSetupModule.provideApiErrorHandler. Each get() call
 * repeats both lookups and the module call, because the factory stores no result. A null returned
 * by the module causes a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitSetupModule_ProvideApiErrorHandlerFactory implements Factory<ApiErrorHandler> {
  private final RetrofitSetupModule module;

  private final Provider<MyApplication> applicationProvider;

  private final Provider<Retrofit> retrofitProvider;

  // Only stores the module and the two providers. Neither provider is queried until get().
  public RetrofitSetupModule_ProvideApiErrorHandlerFactory(RetrofitSetupModule module, Provider<MyApplication> applicationProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiErrorHandler get() {
    // Arguments are evaluated left to right, so the application is fetched before Retrofit.
    return provideApiErrorHandler(module, applicationProvider.get(), retrofitProvider.get());
  }

  public static RetrofitSetupModule_ProvideApiErrorHandlerFactory create(RetrofitSetupModule module, Provider<MyApplication> applicationProvider, Provider<Retrofit> retrofitProvider) {
    return new RetrofitSetupModule_ProvideApiErrorHandlerFactory(module, applicationProvider, retrofitProvider);
  }

  public static ApiErrorHandler provideApiErrorHandler(RetrofitSetupModule instance, MyApplication application, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    // Otherwise it returns the handler unchanged.
    return Preconditions.checkNotNull(instance.provideApiErrorHandler(application, retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates an OkHttpClient by getting an Interceptor from its provider and passing it to
 * RetrofitSetupModule.provideOkHttpClient. Each get() call fetches the interceptor again and calls
 * the module again. A null result from the module is turned into a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitSetupModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitSetupModule module;

  private final Provider<Interceptor> interceptorProvider;

  public RetrofitSetupModule_ProvideOkHttpClientFactory(RetrofitSetupModule module, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is queried on every call, not when the factory is built.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static RetrofitSetupModule_ProvideOkHttpClientFactory create(RetrofitSetupModule module, Provider<Interceptor> interceptorProvider) {
    return new RetrofitSetupModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(RetrofitSetupModule instance, Interceptor interceptor) {
    // checkNotNull returns the client unchanged, or throws NullPointerException with this message
    // if the module returns null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

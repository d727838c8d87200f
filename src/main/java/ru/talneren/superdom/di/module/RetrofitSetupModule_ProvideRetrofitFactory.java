/*
 * Produces a Retrofit instance by getting an OkHttpClient from its provider and passing it to
 * RetrofitSetupModule.provideRetrofit. Each get() call repeats the lookup and the module call. A
 * null returned by the module is rejected with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitSetupModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitSetupModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitSetupModule_ProvideRetrofitFactory(RetrofitSetupModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient is resolved only at the moment Retrofit is requested.
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static RetrofitSetupModule_ProvideRetrofitFactory create(RetrofitSetupModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitSetupModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(RetrofitSetupModule instance, OkHttpClient okHttpClient) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

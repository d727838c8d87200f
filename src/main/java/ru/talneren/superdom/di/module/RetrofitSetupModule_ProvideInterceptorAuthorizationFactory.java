/*
 * Supplies an okhttp3 Interceptor by fetching the MyApplication instance and a User from their
 * providers and passing both to RetrofitSetupModule.provideInterceptorAuthorization. Every get()
 * call repeats the lookups and the module call, so the User passed in is whatever its provider
 * returns at that moment. A null interceptor from the module is rejected with a
 * NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitSetupModule_ProvideInterceptorAuthorizationFactory implements Factory<Interceptor> {
  private final RetrofitSetupModule module;

  private final Provider<MyApplication> applicationProvider;

  private final Provider<User> userProvider;

  // Stores references only. The application and user are resolved later, inside get().
  public RetrofitSetupModule_ProvideInterceptorAuthorizationFactory(RetrofitSetupModule module, Provider<MyApplication> applicationProvider, Provider<User> userProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
  }

  @Override
  public Interceptor get() {
    // The application is obtained before the user, following left-to-right argument order.
    return provideInterceptorAuthorization(module, applicationProvider.get(), userProvider.get());
  }

  public static RetrofitSetupModule_ProvideInterceptorAuthorizationFactory create(RetrofitSetupModule module, Provider<MyApplication> applicationProvider, Provider<User> userProvider) {
    return new RetrofitSetupModule_ProvideInterceptorAuthorizationFactory(module, applicationProvider, userProvider);
  }

  public static Interceptor provideInterceptorAuthorization(RetrofitSetupModule instance, MyApplication application, User user) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInterceptorAuthorization(application, user), "Cannot return null from a non-@Nullable @Provides method");
  }
}

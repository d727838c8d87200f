/*
 * Produces a ContactsService by fetching a Retrofit instance from its provider and calling
 * RetrofitServicesModule.provideContactsService with it. Every get() call repeats the Retrofit
 * lookup and the module call. A null from the module is rejected with a NullPointerException.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.talneren.superdom.data.http.service.ContactsService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServicesModule_ProvideContactsServiceFactory implements Factory<ContactsService> {
  private final RetrofitServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServicesModule_ProvideContactsServiceFactory(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactsService get() {
    // Retrofit is obtained on each call rather than when the factory is built.
    return provideContactsService(module, retrofitProvider.get());
  }

  public static RetrofitServicesModule_ProvideContactsServiceFactory create(RetrofitServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitServicesModule_ProvideContactsServiceFactory(module, retrofitProvider);
  }

  public static ContactsService provideContactsService(RetrofitServicesModule instance, Retrofit retrofit) {
    // A null return from the module makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideContactsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

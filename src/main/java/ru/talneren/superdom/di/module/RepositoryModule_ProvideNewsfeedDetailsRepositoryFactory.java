/*
 * Builds a NewsfeedDetailsRepository on request by getting an ApiErrorHandler and a
 * NewsfeedDetailsService from their providers and passing both to
 * RepositoryModule.provideNewsfeedDetailsRepository. No caching happens here: each get() call
 * repeats both provider lookups and the module call. If the module returns null, a
 * NullPointerException is thrown instead of the null being passed on.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.NewsfeedDetailsRepository;
import ru.talneren.superdom.data.http.service.NewsfeedDetailsService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideNewsfeedDetailsRepositoryFactory implements Factory<NewsfeedDetailsRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  private final Provider<NewsfeedDetailsService> newsfeedDetailsServiceProvider;

  // Only stores the module and both providers. Neither provider is queried here, so their
  // dependencies are resolved later, when get() runs.
  public RepositoryModule_ProvideNewsfeedDetailsRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<NewsfeedDetailsService> newsfeedDetailsServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.newsfeedDetailsServiceProvider = newsfeedDetailsServiceProvider;
  }

  @Override
  public NewsfeedDetailsRepository get() {
    // Java evaluates arguments left to right, so the error handler is fetched before the service.
    return provideNewsfeedDetailsRepository(module, errorHandlerProvider.get(), newsfeedDetailsServiceProvider.get());
  }

  public static RepositoryModule_ProvideNewsfeedDetailsRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<NewsfeedDetailsService> newsfeedDetailsServiceProvider) {
    return new RepositoryModule_ProvideNewsfeedDetailsRepositoryFactory(module, errorHandlerProvider, newsfeedDetailsServiceProvider);
  }

  // This can be called directly with ready-made arguments, without a factory instance or any
  // providers.
  public static NewsfeedDetailsRepository provideNewsfeedDetailsRepository(RepositoryModule instance, ApiErrorHandler errorHandler, NewsfeedDetailsService newsfeedDetailsService) {
    // checkNotNull returns the module's value unchanged. If that value is null, it throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNewsfeedDetailsRepository(errorHandler, newsfeedDetailsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a RegistrationSearchRepository by taking an ApiErrorHandler and a
 * RegistrationSearchService from their providers and passing them to
 * RepositoryModule.provideRegistrationSearchRepository. Each get() call resolves both dependencies
 * again and calls the module again. The module's result is checked for null before it is returned.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.boundary.RegistrationSearchRepository;
import ru.talneren.superdom.data.http.service.RegistrationSearchService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideRegistrationSearchRepositoryFactory implements Factory<RegistrationSearchRepository> {
  private final RepositoryModule module;

  private final Provider<ApiErrorHandler> errorHandlerProvider;

  // Holds the provider of RegistrationSearchService. Its value becomes the second argument of the
  // module method.
  private final Provider<RegistrationSearchService> searchServiceProvider;

  // Only keeps the three references. Provider lookups are deferred until get().
  public RepositoryModule_ProvideRegistrationSearchRepositoryFactory(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<RegistrationSearchService> searchServiceProvider) {
    this.module = module;
    this.errorHandlerProvider = errorHandlerProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public RegistrationSearchRepository get() {
    // The handler is requested before the search service, because arguments are evaluated left to
    // right.
    return provideRegistrationSearchRepository(module, errorHandlerProvider.get(), searchServiceProvider.get());
  }

  public static RepositoryModule_ProvideRegistrationSearchRepositoryFactory create(RepositoryModule module, Provider<ApiErrorHandler> errorHandlerProvider, Provider<RegistrationSearchService> searchServiceProvider) {
    return new RepositoryModule_ProvideRegistrationSearchRepositoryFactory(module, errorHandlerProvider, searchServiceProvider);
  }

  public static RegistrationSearchRepository provideRegistrationSearchRepository(RepositoryModule instance, ApiErrorHandler errorHandler, RegistrationSearchService searchService) {
    // When the module returns null, checkNotNull throws NullPointerException with this text.
    // Otherwise the same object is returned.
    return Preconditions.checkNotNull(instance.provideRegistrationSearchRepository(errorHandler, searchService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

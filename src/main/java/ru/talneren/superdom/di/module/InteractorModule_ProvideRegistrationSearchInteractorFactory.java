/*
 * Supplies a RegistrationSearchInteractor made by InteractorModule from a
 * RegistrationSearchRepository obtained through a provider. Callers build the factory with create
 * or the constructor and then call get. The static provideRegistrationSearchInteractor can be
 * called on its own by a caller that already has a module and a repository.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.RegistrationSearchRepository;
import ru.talneren.superdom.domain.interactor.boundary.RegistrationSearchInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideRegistrationSearchInteractorFactory implements Factory<RegistrationSearchInteractor> {
  private final InteractorModule module;

  // A provider lets the repository be resolved at get time rather than when the factory is built.
  private final Provider<RegistrationSearchRepository> repositoryProvider;

  public InteractorModule_ProvideRegistrationSearchInteractorFactory(InteractorModule module, Provider<RegistrationSearchRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationSearchInteractor get() {
    // The repository lookup runs first, then the module call, on every invocation.
    return provideRegistrationSearchInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideRegistrationSearchInteractorFactory create(InteractorModule module, Provider<RegistrationSearchRepository> repositoryProvider) {
    return new InteractorModule_ProvideRegistrationSearchInteractorFactory(module, repositoryProvider);
  }

  public static RegistrationSearchInteractor provideRegistrationSearchInteractor(InteractorModule instance, RegistrationSearchRepository repository) {
    // Converts a null from the module into NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRegistrationSearchInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

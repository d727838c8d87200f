/*
 * Produces a ServiceDetailsInteractor from a ServiceRepository, obtained through a provider, by
 * calling InteractorModule, and rejects a null result. get adds the provider lookup, and the
 * static provideServiceDetailsInteractor does the module call and the check.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.ServiceRepository;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideServiceDetailsInteractorFactory implements Factory<ServiceDetailsInteractor> {
  private final InteractorModule module;

  private final Provider<ServiceRepository> repositoryProvider;

  // Both fields are final and assigned once here; nothing is checked or resolved yet.
  public InteractorModule_ProvideServiceDetailsInteractorFactory(InteractorModule module, Provider<ServiceRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceDetailsInteractor get() {
    // The provider is queried again on each call.
    return provideServiceDetailsInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideServiceDetailsInteractorFactory create(InteractorModule module, Provider<ServiceRepository> repositoryProvider) {
    return new InteractorModule_ProvideServiceDetailsInteractorFactory(module, repositoryProvider);
  }

  public static ServiceDetailsInteractor provideServiceDetailsInteractor(InteractorModule instance, ServiceRepository repository) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideServiceDetailsInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

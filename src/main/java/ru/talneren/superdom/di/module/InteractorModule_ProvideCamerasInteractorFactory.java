/*
 * Builds a CamerasInteractor on request: get fetches a CamerasRepository from its provider and
 * hands it to InteractorModule. The static provideCamerasInteractor carries the null check, so it
 * can also be called without a factory instance.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.CamerasRepository;
import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideCamerasInteractorFactory implements Factory<CamerasInteractor> {
  private final InteractorModule module;

  // A provider is held rather than a repository, so the repository is resolved only when get runs,
  // not at construction.
  private final Provider<CamerasRepository> repositoryProvider;

  public InteractorModule_ProvideCamerasInteractorFactory(InteractorModule module, Provider<CamerasRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CamerasInteractor get() {
    return provideCamerasInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideCamerasInteractorFactory create(InteractorModule module, Provider<CamerasRepository> repositoryProvider) {
    return new InteractorModule_ProvideCamerasInteractorFactory(module, repositoryProvider);
  }

  public static CamerasInteractor provideCamerasInteractor(InteractorModule instance, CamerasRepository repository) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideCamerasInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

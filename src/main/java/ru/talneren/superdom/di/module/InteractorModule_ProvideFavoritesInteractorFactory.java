/*
 * Hands out a FavoritesInteractor made by InteractorModule from a PublicZoneRepository fetched
 * through a provider. The static provideFavoritesInteractor holds the whole build-and-check step,
 * and get only adds the provider lookup in front of it.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideFavoritesInteractorFactory implements Factory<FavoritesInteractor> {
  private final InteractorModule module;

  private final Provider<PublicZoneRepository> repositoryProvider;

  // Both arguments are stored as final fields and stay fixed for the factory's lifetime.
  public InteractorModule_ProvideFavoritesInteractorFactory(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoritesInteractor get() {
    return provideFavoritesInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideFavoritesInteractorFactory create(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    return new InteractorModule_ProvideFavoritesInteractorFactory(module, repositoryProvider);
  }

  public static FavoritesInteractor provideFavoritesInteractor(InteractorModule instance, PublicZoneRepository repository) {
    // Rejects a null result from the module with NullPointerException carrying this message, so
    // get never returns null.
    return Preconditions.checkNotNull(instance.provideFavoritesInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the banner interactor for Dagger. On each get() it pulls a BannerInfoRepository from
 * the provider and hands it to InteractorModule.provideBannerInfoInteractor. A null from the
 * module is turned into an exception. Only the module and the provider are stored, so every get()
 * builds a new interactor.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.BannerInfoRepository;
import ru.talneren.superdom.domain.interactor.boundary.BannerInfoInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideBannerInfoInteractorFactory implements Factory<BannerInfoInteractor> {
  private final InteractorModule module;

  // A provider, not a repository, so the repository is resolved lazily on each get().
  private final Provider<BannerInfoRepository> repositoryProvider;

  public InteractorModule_ProvideBannerInfoInteractorFactory(InteractorModule module, Provider<BannerInfoRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BannerInfoInteractor get() {
    // Delegates to the static method so both paths apply the same null check.
    return provideBannerInfoInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideBannerInfoInteractorFactory create(InteractorModule module, Provider<BannerInfoRepository> repositoryProvider) {
    return new InteractorModule_ProvideBannerInfoInteractorFactory(module, repositoryProvider);
  }

  public static BannerInfoInteractor provideBannerInfoInteractor(InteractorModule instance, BannerInfoRepository repository) {
    // Throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideBannerInfoInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

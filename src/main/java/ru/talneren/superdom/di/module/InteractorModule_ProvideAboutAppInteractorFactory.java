/*
 * Builds the about-app interactor for Dagger. On each get() it takes an AboutAppRepository from
 * the injected provider, passes it to InteractorModule.provideAboutAppInteractor and rejects a
 * null result. No instance is kept here, so any reuse must come from whoever wraps this factory.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.AboutAppRepository;
import ru.talneren.superdom.domain.interactor.boundary.AboutAppInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideAboutAppInteractorFactory implements Factory<AboutAppInteractor> {
  private final InteractorModule module;

  // Keeping a provider instead of a repository defers building the repository until get() runs.
  private final Provider<AboutAppRepository> repositoryProvider;

  public InteractorModule_ProvideAboutAppInteractorFactory(InteractorModule module, Provider<AboutAppRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AboutAppInteractor get() {
    // The provider is asked again on every get(), so whether the same repository is reused depends
    // on that provider.
    return provideAboutAppInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideAboutAppInteractorFactory create(InteractorModule module, Provider<AboutAppRepository> repositoryProvider) {
    return new InteractorModule_ProvideAboutAppInteractorFactory(module, repositoryProvider);
  }

  public static AboutAppInteractor provideAboutAppInteractor(InteractorModule instance, AboutAppRepository repository) {
    return Preconditions.checkNotNull(instance.provideAboutAppInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

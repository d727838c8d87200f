/*
 * Supplies a BrendInteractor by passing a BrendRepository, pulled from a provider, to
 * InteractorModule's provide method and rejecting a null result. Callers use create and then get,
 * or call provideBrendInteractor directly when they already hold the module and the repository.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.BrendRepository;
import ru.talneren.superdom.domain.interactor.boundary.BrendInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideBrendInteractorFactory implements Factory<BrendInteractor> {
  private final InteractorModule module;

  private final Provider<BrendRepository> repositoryProvider;

  public InteractorModule_ProvideBrendInteractorFactory(InteractorModule module, Provider<BrendRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrendInteractor get() {
    // The provider lookup and the module call both happen again on every get; nothing is cached
    // here.
    return provideBrendInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideBrendInteractorFactory create(InteractorModule module, Provider<BrendRepository> repositoryProvider) {
    return new InteractorModule_ProvideBrendInteractorFactory(module, repositoryProvider);
  }

  public static BrendInteractor provideBrendInteractor(InteractorModule instance, BrendRepository repository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBrendInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

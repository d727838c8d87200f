/*
 * Creates an InformationInteractor by feeding a MainPlacementRepository, drawn from a provider,
 * into InteractorModule's provide method, with a null check on what comes back. The orders factory
 * here takes the same repository type.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.domain.interactor.boundary.InformationInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideInformationInteractorFactory implements Factory<InformationInteractor> {
  private final InteractorModule module;

  // Resolved lazily through get, so constructing this factory does not construct the repository.
  private final Provider<MainPlacementRepository> repositoryProvider;

  public InteractorModule_ProvideInformationInteractorFactory(InteractorModule module, Provider<MainPlacementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InformationInteractor get() {
    // The repository lookup runs before the module call, so a failure while obtaining the
    // repository surfaces before InteractorModule is reached.
    return provideInformationInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideInformationInteractorFactory create(InteractorModule module, Provider<MainPlacementRepository> repositoryProvider) {
    return new InteractorModule_ProvideInformationInteractorFactory(module, repositoryProvider);
  }

  public static InformationInteractor provideInformationInteractor(InteractorModule instance, MainPlacementRepository repository) {
    // Turns a null from the module into NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInformationInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

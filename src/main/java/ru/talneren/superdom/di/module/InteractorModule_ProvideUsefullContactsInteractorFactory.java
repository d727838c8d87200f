/*
 * Supplies a UsefullContactsInteractor built by InteractorModule from a UsefullContactsRepository
 * that a provider hands over when get runs. The null check sits in the static
 * provideUsefullContactsInteractor, so it applies both to get and to direct static calls.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.UsefullContactsRepository;
import ru.talneren.superdom.domain.interactor.boundary.UsefullContactsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideUsefullContactsInteractorFactory implements Factory<UsefullContactsInteractor> {
  private final InteractorModule module;

  // Held as a provider so that constructing this factory does not require the repository to exist
  // yet.
  private final Provider<UsefullContactsRepository> repositoryProvider;

  public InteractorModule_ProvideUsefullContactsInteractorFactory(InteractorModule module, Provider<UsefullContactsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UsefullContactsInteractor get() {
    return provideUsefullContactsInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideUsefullContactsInteractorFactory create(InteractorModule module, Provider<UsefullContactsRepository> repositoryProvider) {
    // Equivalent to the constructor; it stores the same two references and does nothing else.
    return new InteractorModule_ProvideUsefullContactsInteractorFactory(module, repositoryProvider);
  }

  public static UsefullContactsInteractor provideUsefullContactsInteractor(InteractorModule instance, UsefullContactsRepository repository) {
    // A null from the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUsefullContactsInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

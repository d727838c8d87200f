/*
 * Assembles a NewsfeedDetailsInteractor from two repositories, a NewsfeedDetailsRepository and a
 * PublicZoneRepository, each behind its own provider. get resolves both and passes them to the
 * static provideNewsfeedDetailsInteractor, which calls InteractorModule and rejects a null result.
 * The constructor and create take the providers in the same order as the module method takes the
 * repositories.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.NewsfeedDetailsRepository;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.boundary.NewsfeedDetailsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideNewsfeedDetailsInteractorFactory implements Factory<NewsfeedDetailsInteractor> {
  private final InteractorModule module;

  private final Provider<NewsfeedDetailsRepository> repositoryProvider;

  // Second dependency, resolved after repositoryProvider on every get.
  private final Provider<PublicZoneRepository> publicZoneRepositoryProvider;

  public InteractorModule_ProvideNewsfeedDetailsInteractorFactory(InteractorModule module, Provider<NewsfeedDetailsRepository> repositoryProvider, Provider<PublicZoneRepository> publicZoneRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.publicZoneRepositoryProvider = publicZoneRepositoryProvider;
  }

  @Override
  public NewsfeedDetailsInteractor get() {
    // Java evaluates the arguments left to right, so the newsfeed details repository is obtained
    // before the public zone repository. Both are fetched again on every call.
    return provideNewsfeedDetailsInteractor(module, repositoryProvider.get(), publicZoneRepositoryProvider.get());
  }

  public static InteractorModule_ProvideNewsfeedDetailsInteractorFactory create(InteractorModule module, Provider<NewsfeedDetailsRepository> repositoryProvider, Provider<PublicZoneRepository> publicZoneRepositoryProvider) {
    return new InteractorModule_ProvideNewsfeedDetailsInteractorFactory(module, repositoryProvider, publicZoneRepositoryProvider);
  }

  public static NewsfeedDetailsInteractor provideNewsfeedDetailsInteractor(InteractorModule instance, NewsfeedDetailsRepository repository, PublicZoneRepository publicZoneRepository) {
    // A null from the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNewsfeedDetailsInteractor(repository, publicZoneRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

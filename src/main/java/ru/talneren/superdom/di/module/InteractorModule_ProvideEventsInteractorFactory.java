/*
 * Gives out an EventsInteractor built by InteractorModule from a PublicZoneRepository, the same
 * repository type that the favorites, booking and reservation factories here depend on. get
 * resolves the repository and passes it to the static provideEventsInteractor, which throws if the
 * module returns null.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.boundary.EventsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideEventsInteractorFactory implements Factory<EventsInteractor> {
  private final InteractorModule module;

  // Typed to PublicZoneRepository because that is the parameter type of the module's events
  // method.
  private final Provider<PublicZoneRepository> repositoryProvider;

  public InteractorModule_ProvideEventsInteractorFactory(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventsInteractor get() {
    // Each call queries the provider again; whether the same repository comes back depends on how
    // that provider is bound.
    return provideEventsInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideEventsInteractorFactory create(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    return new InteractorModule_ProvideEventsInteractorFactory(module, repositoryProvider);
  }

  public static EventsInteractor provideEventsInteractor(InteractorModule instance, PublicZoneRepository repository) {
    return Preconditions.checkNotNull(instance.provideEventsInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

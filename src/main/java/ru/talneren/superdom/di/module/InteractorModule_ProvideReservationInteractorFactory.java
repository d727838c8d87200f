/*
 * Yields a ReservationsInteractor by giving InteractorModule a PublicZoneRepository taken from a
 * provider and checking that the result is not null. Construction only stores the two references;
 * all work happens in get or in the static provideReservationInteractor.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.boundary.ReservationsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideReservationInteractorFactory implements Factory<ReservationsInteractor> {
  private final InteractorModule module;

  // The same repository type that the events, favorites and booking factories depend on.
  private final Provider<PublicZoneRepository> repositoryProvider;

  public InteractorModule_ProvideReservationInteractorFactory(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReservationsInteractor get() {
    // Resolves the repository and rebuilds the interactor on each call.
    return provideReservationInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideReservationInteractorFactory create(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    return new InteractorModule_ProvideReservationInteractorFactory(module, repositoryProvider);
  }

  public static ReservationsInteractor provideReservationInteractor(InteractorModule instance, PublicZoneRepository repository) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReservationInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a ProjectObjectBookingInteractor from a PublicZoneRepository via InteractorModule,
 * resolving the repository through a provider only when get is called. The static
 * provideProjectObjectBookingInteractor performs the module call plus a null check and can be used
 * without an instance of this factory.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectBookingInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideProjectObjectBookingInteractorFactory implements Factory<ProjectObjectBookingInteractor> {
  private final InteractorModule module;

  // Shares its PublicZoneRepository type with the events, favorites and reservation factories
  // here.
  private final Provider<PublicZoneRepository> repositoryProvider;

  public InteractorModule_ProvideProjectObjectBookingInteractorFactory(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProjectObjectBookingInteractor get() {
    // No result is kept between calls; each get repeats the lookup and the build.
    return provideProjectObjectBookingInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideProjectObjectBookingInteractorFactory create(InteractorModule module, Provider<PublicZoneRepository> repositoryProvider) {
    return new InteractorModule_ProvideProjectObjectBookingInteractorFactory(module, repositoryProvider);
  }

  public static ProjectObjectBookingInteractor provideProjectObjectBookingInteractor(InteractorModule instance, PublicZoneRepository repository) {
    // A null interactor leads to NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProjectObjectBookingInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

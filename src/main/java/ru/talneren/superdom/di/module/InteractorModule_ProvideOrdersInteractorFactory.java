/*
 * Provides an OrdersInteractor by passing a MainPlacementRepository from a provider into
 * InteractorModule and refuses a null result. The information factory here uses the same
 * repository type.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideOrdersInteractorFactory implements Factory<OrdersInteractor> {
  private final InteractorModule module;

  private final Provider<MainPlacementRepository> repositoryProvider;

  public InteractorModule_ProvideOrdersInteractorFactory(InteractorModule module, Provider<MainPlacementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrdersInteractor get() {
    // Each get resolves the repository and runs the module method again.
    return provideOrdersInteractor(module, repositoryProvider.get());
  }

  // Static counterpart of the constructor with the same arguments; it adds no checks or caching.
  public static InteractorModule_ProvideOrdersInteractorFactory create(InteractorModule module, Provider<MainPlacementRepository> repositoryProvider) {
    return new InteractorModule_ProvideOrdersInteractorFactory(module, repositoryProvider);
  }

  public static OrdersInteractor provideOrdersInteractor(InteractorModule instance, MainPlacementRepository repository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideOrdersInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

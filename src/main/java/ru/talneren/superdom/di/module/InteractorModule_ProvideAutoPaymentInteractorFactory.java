/*
 * Supplies the autopayment interactor to Dagger. Each get() pulls a fresh AutoPaymentRepository
 * from the provider, gives it to InteractorModule.provideAutoPaymentInteractor and checks that the
 * module did not return null. The factory itself holds only the module and the provider and never
 * stores a built interactor.
 */
package ru.talneren.superdom.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talneren.superdom.data.http.repository.boundary.AutoPaymentRepository;
import ru.talneren.superdom.domain.interactor.boundary.AutoPaymentInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideAutoPaymentInteractorFactory implements Factory<AutoPaymentInteractor> {
  private final InteractorModule module;

  // Held instead of the repository itself, so the repository is requested only when get() runs.
  private final Provider<AutoPaymentRepository> repositoryProvider;

  public InteractorModule_ProvideAutoPaymentInteractorFactory(InteractorModule module, Provider<AutoPaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AutoPaymentInteractor get() {
    // The repository is obtained first and only then passed to the module method, so any failure
    // while building it shows up here.
    return provideAutoPaymentInteractor(module, repositoryProvider.get());
  }

  public static InteractorModule_ProvideAutoPaymentInteractorFactory create(InteractorModule module, Provider<AutoPaymentRepository> repositoryProvider) {
    return new InteractorModule_ProvideAutoPaymentInteractorFactory(module, repositoryProvider);
  }

  public static AutoPaymentInteractor provideAutoPaymentInteractor(InteractorModule instance, AutoPaymentRepository repository) {
    // The static entry can be called without a factory instance and still enforces the non-null
    // result.
    return Preconditions.checkNotNull(instance.provideAutoPaymentInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Sets the interactor field of an OrdersPresenter from a provider; OrdersPresenter's constructor
 * uses that field right after its inject call.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdersPresenter_MembersInjector implements MembersInjector<OrdersPresenter> {
  private final Provider<OrdersInteractor> interactorProvider;

  public OrdersPresenter_MembersInjector(Provider<OrdersInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<OrdersPresenter> create(Provider<OrdersInteractor> interactorProvider) {
    return new OrdersPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(OrdersPresenter instance) {
    // The provider is asked on every call, so injecting two presenters asks it twice.
    injectInteractor(instance, interactorProvider.get());
  }

  // Direct assignment needs the field to stay non-private and in this package.
  @InjectedFieldSignature("ru.talneren.superdom.presentation.presenter.OrdersPresenter.interactor")
  public static void injectInteractor(OrdersPresenter instance, OrdersInteractor interactor) {
    instance.interactor = interactor;
  }
}

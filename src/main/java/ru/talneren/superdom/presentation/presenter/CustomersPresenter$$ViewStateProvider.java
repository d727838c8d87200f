/*
 * Moxy view state provider that returns a new CustomersView$$State each time getViewState is
 * called.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.CustomersView$$State;

public class CustomersPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CustomersView$$State();
  }
}

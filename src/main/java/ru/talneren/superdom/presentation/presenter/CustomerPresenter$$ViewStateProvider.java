/*
 * Moxy view state provider that returns a new CustomerView$$State each time getViewState is
 * called.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.CustomerView$$State;

public class CustomerPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CustomerView$$State();
  }
}

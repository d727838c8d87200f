/*
 * Moxy view state provider that returns a new CreateMetricsView$$State each time getViewState is
 * called.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.CreateMetricsView$$State;

public class CreateMetricsPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CreateMetricsView$$State();
  }
}

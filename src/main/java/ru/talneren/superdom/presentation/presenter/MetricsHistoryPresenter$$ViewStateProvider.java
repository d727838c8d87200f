/*
 * Supplies MetricsHistoryPresenter with a new MetricsHistoryView$$State, the Moxy view state that
 * keeps the commands the presenter sends to its view.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.MetricsHistoryView$$State;

public class MetricsHistoryPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MetricsHistoryView$$State();
  }
}

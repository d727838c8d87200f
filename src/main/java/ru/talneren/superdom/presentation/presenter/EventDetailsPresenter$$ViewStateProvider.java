/*
 * Supplies EventDetailsPresenter with a new EventDetailsView$$State, the Moxy view state that
 * keeps the commands the presenter sends to its view.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.EventDetailsView$$State;

public class EventDetailsPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EventDetailsView$$State();
  }
}

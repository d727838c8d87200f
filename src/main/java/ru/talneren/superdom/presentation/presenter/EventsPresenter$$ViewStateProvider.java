package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.EventsView$$State;

/**
 * Gives EventsPresenter its view state; the presenter's constructor looks this class up by name.
 */
public class EventsPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EventsView$$State();
  }
}

package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.CurrentCompanyView$$State;

/**
 * Gives CurrentCompanyPresenter its view state; the presenter's constructor looks this class up by name.
 */
public class CurrentCompanyPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CurrentCompanyView$$State();
  }
}

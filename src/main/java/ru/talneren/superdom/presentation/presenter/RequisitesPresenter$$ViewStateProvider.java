package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.RequisitesView$$State;

/**
 * Gives RequisitesPresenter its view state; the presenter's constructor looks this class up by name.
 */
public class RequisitesPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new RequisitesView$$State();
  }
}

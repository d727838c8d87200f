package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.NewCompanyView$$State;

/**
 * Gives NewCompanyPresenter its view state; the presenter's constructor looks this class up by name.
 */
public class NewCompanyPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new NewCompanyView$$State();
  }
}

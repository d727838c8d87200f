package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.ProfileView$$State;

/**
 * Gives ProfilePresenter its view state; the presenter's constructor looks this class up by name.
 */
public class ProfilePresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ProfileView$$State();
  }
}

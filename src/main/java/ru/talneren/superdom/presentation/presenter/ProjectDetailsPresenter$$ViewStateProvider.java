package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView$$State;

/**
 * Gives ProjectDetailsPresenter its view state; the presenter's constructor looks this class up by name.
 */
public class ProjectDetailsPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ProjectDetailsView$$State();
  }
}

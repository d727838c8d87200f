/*
 * Hands WelcomePresenter a new WelcomeView$$State each time Moxy asks for its view state.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.WelcomeView$$State;

public class WelcomePresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new WelcomeView$$State();
  }
}

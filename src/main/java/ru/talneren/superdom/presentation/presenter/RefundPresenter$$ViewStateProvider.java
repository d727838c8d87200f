/*
 * Returns a new RefundView state object on each call, which RefundPresenter sends its view
 * commands through.
 */
package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.RefundView$$State;

public class RefundPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new RefundView$$State();
  }
}

/*
 * Implements FAQView as a Moxy view state. Each call is wrapped in a command, recorded by its
 * strategy through viewCommands, and either forwarded to every attached view or kept for a view
 * that attaches later. addViewToList is one-execution, while showProgress, showContent and
 * showError use AddToEndStrategy and are replayed in call order.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FAQView$$State extends MvpViewState<FAQView> implements FAQView {
  @Override
  public void addViewToList(View view) {
    AddViewToListCommand command = new AddViewToListCommand(view);
    viewCommands.beforeApply(command);

    // With no view attached, a view passed to addViewToList waits in the queue and is added to the
    // list once a view attaches.
    if (hasNotView()) return;

    for (FAQView _view : views) {
      _view.addViewToList(view);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (FAQView _view : views) {
      _view.showProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    // Progress, content and error calls all accumulate. After showProgress and then showContent, a
    // new view runs both in that order, ending in the content state.
    for (FAQView _view : views) {
      _view.showContent();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (FAQView _view : views) {
      _view.showError();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Holds the View reference itself until a view has received it once; it is not replayed after
   * recreation, when it still has its old parent.
   */
  public class AddViewToListCommand extends ViewCommand<FAQView> {
    public final View view;

    AddViewToListCommand(View view) {
      super("addViewToList", OneExecutionStateStrategy.class);
      this.view = view;
    }

    @Override
    public void apply(FAQView mvpView) {
      mvpView.addViewToList(view);
    }
  }

  public class ShowProgressCommand extends ViewCommand<FAQView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(FAQView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<FAQView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(FAQView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<FAQView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(FAQView mvpView) {
      // For these commands with no arguments, apply simply repeats the call on the given view.
      mvpView.showError();
    }
  }
}

/*
 * Each method creates its command, queues it through viewCommands.beforeApply, stops there if no
 * view is attached, and otherwise calls the same method on every attached view before afterApply.
 * All five commands use AddToEndStrategy and stay in the queue, so a view attaching later gets the
 * adapter, every no-results visibility change and each progress, content or error call in the
 * original order.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter;

/**
 * Moxy view state for PaymentStoryView: each call is recorded as a command, then passed to the attached views.
 */
public class PaymentStoryView$$State extends MvpViewState<PaymentStoryView> implements PaymentStoryView {
  @Override
  public void initRecycler(PaymentStoryAdapter adapter) {
    InitRecyclerCommand command = new InitRecyclerCommand(adapter);
    // Must precede the view check; otherwise an adapter set before the view attaches would never
    // reach it.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PaymentStoryView _view : views) {
      _view.initRecycler(adapter);
    }

    // Leaves the command queued, since AddToEndStrategy removes nothing in afterApply.
    viewCommands.afterApply(command);
  }

  @Override
  public void setNoResultsVisibility(int visibility) {
    SetNoResultsVisibilityCommand command = new SetNoResultsVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PaymentStoryView _view : views) {
      _view.setNoResultsVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PaymentStoryView _view : views) {
      _view.showProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PaymentStoryView _view : views) {
      _view.showContent();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PaymentStoryView _view : views) {
      _view.showError();
    }

    viewCommands.afterApply(command);
  }

  public class InitRecyclerCommand extends ViewCommand<PaymentStoryView> {
    /**
     * Holds the adapter instance itself, so every replay hands the same object to the new view.
     */
    public final PaymentStoryAdapter adapter;

    InitRecyclerCommand(PaymentStoryAdapter adapter) {
      super("initRecycler", AddToEndStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(PaymentStoryView mvpView) {
      mvpView.initRecycler(adapter);
    }
  }

  public class SetNoResultsVisibilityCommand extends ViewCommand<PaymentStoryView> {
    /**
     * Replayed as stored; after calls with VISIBLE then GONE, a reattached view gets both and ends
     * with the block hidden.
     */
    public final int visibility;

    SetNoResultsVisibilityCommand(int visibility) {
      super("setNoResultsVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(PaymentStoryView mvpView) {
      mvpView.setNoResultsVisibility(visibility);
    }
  }

  /**
   * These three come from BasePageView and are queued like the rest, so replay ends on whichever
   * was called last.
   */
  public class ShowProgressCommand extends ViewCommand<PaymentStoryView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(PaymentStoryView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<PaymentStoryView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(PaymentStoryView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<PaymentStoryView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(PaymentStoryView mvpView) {
      mvpView.showError();
    }
  }
}

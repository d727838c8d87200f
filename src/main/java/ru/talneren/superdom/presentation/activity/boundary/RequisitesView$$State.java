/*
 * Records the requisites screen's view calls for the presenter. Each method wraps its call in a
 * command, queues it, and forwards it to every attached view only when at least one exists. All
 * four commands use AddToEndStrategy. A view attached later is therefore replayed the full list in
 * call order, including the adapter passed to initRecycler.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;

/**
 * Proxy for RequisitesView that records each call as a command before passing it to the attached views.
 */
public class RequisitesView$$State extends MvpViewState<RequisitesView> implements RequisitesView {
  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    // The command is queued first, so the call is kept even when the hasNotView check below
    // returns early.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (RequisitesView _view : views) {
      _view.showProgress();
    }

    // This line is reached only after every attached view has received the call.
    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (RequisitesView _view : views) {
      _view.showContent();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (RequisitesView _view : views) {
      _view.showError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void initRecycler(InvoiceRequisitesAdapter adapter) {
    // The command keeps the same adapter instance, so each replay sets up a new view's list with
    // that one adapter.
    InitRecyclerCommand command = new InitRecyclerCommand(adapter);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (RequisitesView _view : views) {
      _view.initRecycler(adapter);
    }

    viewCommands.afterApply(command);
  }

  public class ShowProgressCommand extends ViewCommand<RequisitesView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(RequisitesView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<RequisitesView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(RequisitesView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<RequisitesView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(RequisitesView mvpView) {
      mvpView.showError();
    }
  }

  public class InitRecyclerCommand extends ViewCommand<RequisitesView> {
    public final InvoiceRequisitesAdapter adapter;

    InitRecyclerCommand(InvoiceRequisitesAdapter adapter) {
      // The name and strategy given here decide how the queue stores this command.
      super("initRecycler", AddToEndStrategy.class);

      this.adapter = adapter;
    }

    @Override
    public void apply(RequisitesView mvpView) {
      mvpView.initRecycler(adapter);
    }
  }
}

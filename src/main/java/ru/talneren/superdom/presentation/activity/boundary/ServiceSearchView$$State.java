/*
 * Stands between the search presenter and its views: each method wraps the call in a command,
 * queues it, then calls every attached view if any exists. Most commands use
 * AddToEndSingleStrategy, which keeps only the newest command of each name. A reattached view
 * therefore gets the last clear-button visibility, the last adapter and the last call of each
 * screen-state method, rather than the full history. goDetailService uses
 * OneExecutionStateStrategy instead. That command is delivered once, waiting in the queue if no
 * view is attached, and is not repeated when a view attaches again.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.talneren.superdom.presentation.adapter.SearchAdapter;

/**
 * Records each ServiceSearchView call as a command before passing it to the attached views.
 */
public class ServiceSearchView$$State extends MvpViewState<ServiceSearchView> implements ServiceSearchView {
  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    // The command is queued before the view check. With AddToEndSingleStrategy, an earlier
    // showProgress command is replaced rather than kept beside this one.
    viewCommands.beforeApply(command);

    // Without a view, the command only waits in the queue and is applied when a view attaches.
    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.showError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.showContent();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showNoItems() {
    ShowNoItemsCommand command = new ShowNoItemsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.showNoItems();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showNoResults() {
    ShowNoResultsCommand command = new ShowNoResultsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.showNoResults();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setClearButtonVisibility(int visibility) {
    // The int is passed through unchanged. With AddToEndSingleStrategy, calls with 0 and then 8
    // leave only the command holding 8 queued for replay.
    SetClearButtonVisibilityCommand command = new SetClearButtonVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.setClearButtonVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void initRecycler(SearchAdapter adapter) {
    InitRecyclerCommand command = new InitRecyclerCommand(adapter);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.initRecycler(adapter);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void goDetailService(int id) {
    // The id is carried in the command. If no view is attached, it waits and is delivered once to
    // the next view.
    GoDetailServiceCommand command = new GoDetailServiceCommand(id);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ServiceSearchView view : views) {
      view.goDetailService(id);
    }

    // For this command's OneExecutionStateStrategy, afterApply removes it from the queue, so a
    // later attach does not repeat the navigation.
    viewCommands.afterApply(command);
  }

  public class ShowProgressCommand extends ViewCommand<ServiceSearchView> {
    ShowProgressCommand() {
      // Each screen-state command has its own name, so AddToEndSingleStrategy replaces only
      // repeats of the same state; showProgress followed by showContent keeps both, in that order.
      super("showProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowErrorCommand extends ViewCommand<ServiceSearchView> {
    ShowErrorCommand() {
      super("showError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.showError();
    }
  }

  public class ShowContentCommand extends ViewCommand<ServiceSearchView> {
    ShowContentCommand() {
      super("showContent", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowNoItemsCommand extends ViewCommand<ServiceSearchView> {
    ShowNoItemsCommand() {
      super("showNoItems", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.showNoItems();
    }
  }

  public class ShowNoResultsCommand extends ViewCommand<ServiceSearchView> {
    ShowNoResultsCommand() {
      super("showNoResults", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.showNoResults();
    }
  }

  public class SetClearButtonVisibilityCommand extends ViewCommand<ServiceSearchView> {
    public final int visibility;

    SetClearButtonVisibilityCommand(int visibility) {
      super("setClearButtonVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.setClearButtonVisibility(visibility);
    }
  }

  public class InitRecyclerCommand extends ViewCommand<ServiceSearchView> {
    public final SearchAdapter adapter;

    InitRecyclerCommand(SearchAdapter adapter) {
      // The latest adapter replaces any earlier initRecycler command, so replay sets only that one
      // adapter.
      super("initRecycler", AddToEndSingleStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.initRecycler(adapter);
    }
  }

  public class GoDetailServiceCommand extends ViewCommand<ServiceSearchView> {
    public final int id;

    GoDetailServiceCommand(int id) {
      // Only this command takes OneExecutionStateStrategy, matching the annotation on
      // goDetailService in ServiceSearchView.
      super("goDetailService", OneExecutionStateStrategy.class);
      this.id = id;
    }

    @Override
    public void apply(ServiceSearchView mvpView) {
      mvpView.goDetailService(id);
    }
  }
}

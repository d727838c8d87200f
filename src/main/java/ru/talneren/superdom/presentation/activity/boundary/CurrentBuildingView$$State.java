/*
 * Stands between the building screen's presenter and its views. Each call is wrapped in a command
 * object, handed to the Moxy command queue and forwarded to every attached view, then given back
 * to the queue so the command's strategy can keep or drop it. State commands use AddToEndStrategy
 * and stay queued, so a view that attaches later reaches the same state by replaying them in
 * order. Navigation and list-append commands use OneExecutionStateStrategy, so they reach a view
 * once and are then removed.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Proxy for CurrentBuildingView that records each call as a command before passing it to the attached views.
 */
public class CurrentBuildingView$$State extends MvpViewState<CurrentBuildingView> implements CurrentBuildingView {
  /**
   * Every method below follows the same four steps. The command is recorded before the early
   * return so that a call made while no view is attached is still kept.
   */
  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    // Records the command under its strategy; for both strategies used here this appends it to the
    // queue.
    viewCommands.beforeApply(command);

    // With no attached view the method stops here and afterApply is skipped, so even a
    // one-execution command stays queued and runs when a view next attaches.
    if (hasNotView()) return;

    // Forwards the call to every attached view, not only the first, so each one stays in step with
    // the queue.
    for (CurrentBuildingView _view : views) {
      _view.showProgress();
    }

    // For a one-execution command this removes it again after delivery; for an AddToEnd command it
    // leaves the queue unchanged.
    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.showContent();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Progress, content and error commands all accumulate. For example, showProgress then
   * showContent while detached leaves both queued, and the reattached view runs them in that order
   * and ends on the content state.
   */
  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.showError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setDescLayVisibility(int visibility) {
    SetDescLayVisibilityCommand command = new SetDescLayVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.setDescLayVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void initMoreTextClick(String url) {
    InitMoreTextClickCommand command = new InitMoreTextClickCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.initMoreTextClick(url);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void initDescriptionClick(String url) {
    InitDescriptionClickCommand command = new InitDescriptionClickCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.initDescriptionClick(url);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Navigation is one-execution, so attaching a view again later does not reopen the contacts
   * screen.
   */
  @Override
  public void goContacts() {
    GoContactsCommand command = new GoContactsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.goContacts();
    }

    viewCommands.afterApply(command);
  }

  /**
   * clearLists is queued with AddToEnd, unlike the list-append commands. A replay therefore clears
   * the lists, while views that were added with a view attached are not added again from the
   * queue.
   */
  @Override
  public void clearLists() {
    ClearListsCommand command = new ClearListsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.clearLists();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void goDocuments() {
    GoDocumentsCommand command = new GoDocumentsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.goDocuments();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The passed View is stored in the command. If no view is attached, it stays referenced in the
   * queue until the next attach delivers it.
   */
  @Override
  public void addViewToStaffList(View view) {
    AddViewToStaffListCommand command = new AddViewToStaffListCommand(view);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.addViewToStaffList(view);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void addViewToInfoList(View view) {
    AddViewToInfoListCommand command = new AddViewToInfoListCommand(view);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.addViewToInfoList(view);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void addViewToCardsList(View view) {
    AddViewToCardsListCommand command = new AddViewToCardsListCommand(view);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.addViewToCardsList(view);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setDescriptionText(String descText) {
    SetDescriptionTextCommand command = new SetDescriptionTextCommand(descText);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentBuildingView _view : views) {
      _view.setDescriptionText(descText);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each inner command carries the method name as its tag, its strategy class and any arguments.
   * Its apply() repeats the original call on a view during replay.
   */
  public class ShowProgressCommand extends ViewCommand<CurrentBuildingView> {
    ShowProgressCommand() {
      // Tag and strategy are passed to the base command; the strategy given here is what the queue
      // consults when this command is recorded or replayed.
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<CurrentBuildingView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<CurrentBuildingView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.showError();
    }
  }

  public class SetDescLayVisibilityCommand extends ViewCommand<CurrentBuildingView> {
    /**
     * Captured at call time so a replay passes the same visibility value the presenter sent.
     */
    public final int visibility;

    SetDescLayVisibilityCommand(int visibility) {
      super("setDescLayVisibility", AddToEndStrategy.class);

      this.visibility = visibility;
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.setDescLayVisibility(visibility);
    }
  }

  public class InitMoreTextClickCommand extends ViewCommand<CurrentBuildingView> {
    public final String url;

    InitMoreTextClickCommand(String url) {
      super("initMoreTextClick", AddToEndStrategy.class);

      this.url = url;
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.initMoreTextClick(url);
    }
  }

  public class InitDescriptionClickCommand extends ViewCommand<CurrentBuildingView> {
    public final String url;

    InitDescriptionClickCommand(String url) {
      super("initDescriptionClick", AddToEndStrategy.class);

      this.url = url;
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.initDescriptionClick(url);
    }
  }

  public class GoContactsCommand extends ViewCommand<CurrentBuildingView> {
    GoContactsCommand() {
      // Unlike the state commands, this one leaves the queue once it has run, so a later view does
      // not receive it a second time.
      super("goContacts", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.goContacts();
    }
  }

  public class ClearListsCommand extends ViewCommand<CurrentBuildingView> {
    ClearListsCommand() {
      super("clearLists", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.clearLists();
    }
  }

  public class GoDocumentsCommand extends ViewCommand<CurrentBuildingView> {
    GoDocumentsCommand() {
      super("goDocuments", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.goDocuments();
    }
  }

  public class AddViewToStaffListCommand extends ViewCommand<CurrentBuildingView> {
    /**
     * Holds a reference to the Android View passed by the presenter for as long as the command
     * sits in the queue.
     */
    public final View view;

    AddViewToStaffListCommand(View view) {
      super("addViewToStaffList", OneExecutionStateStrategy.class);

      this.view = view;
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.addViewToStaffList(view);
    }
  }

  public class AddViewToInfoListCommand extends ViewCommand<CurrentBuildingView> {
    public final View view;

    AddViewToInfoListCommand(View view) {
      super("addViewToInfoList", OneExecutionStateStrategy.class);

      this.view = view;
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.addViewToInfoList(view);
    }
  }

  public class AddViewToCardsListCommand extends ViewCommand<CurrentBuildingView> {
    public final View view;

    AddViewToCardsListCommand(View view) {
      super("addViewToCardsList", OneExecutionStateStrategy.class);

      this.view = view;
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.addViewToCardsList(view);
    }
  }

  /**
   * Description texts are replayed in call order, so after several calls the last text set is what
   * a reattached view ends up showing.
   */
  public class SetDescriptionTextCommand extends ViewCommand<CurrentBuildingView> {
    public final String descText;

    SetDescriptionTextCommand(String descText) {
      super("setDescriptionText", AddToEndStrategy.class);

      this.descText = descText;
    }

    @Override
    public void apply(CurrentBuildingView mvpView) {
      mvpView.setDescriptionText(descText);
    }
  }
}

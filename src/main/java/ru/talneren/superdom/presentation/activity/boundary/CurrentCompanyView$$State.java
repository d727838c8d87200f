/*
 * Turns calls from the company screen's presenter into Moxy commands. Each method builds a
 * command, lets the queue record it, delivers it to all attached views and reports delivery back.
 * The AddToEnd commands accumulate and are replayed in order to any newly attached view: progress,
 * content, error, clearing lists, company image, description and link clicks. goContacts,
 * goRequisites, goDocuments and the two list-append calls are one-execution and leave the queue
 * once delivered.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Proxy for CurrentCompanyView that records each call as a command before passing it to the attached views.
 */
public class CurrentCompanyView$$State extends MvpViewState<CurrentCompanyView> implements CurrentCompanyView {
  /**
   * The steps run as record, check for views, deliver, then afterApply. Reordering them would
   * either lose calls made while detached or drop one-execution commands before they run.
   */
  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    viewCommands.beforeApply(command);

    // hasNotView is true when no view is attached; returning here leaves the recorded command in
    // the queue for the next attach.
    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.showProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.showContent();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.showError();
    }

    // Reached only after the attached views have received the call.
    viewCommands.afterApply(command);
  }

  /**
   * Delivered once, so a view attached later will not navigate again unless goContacts is called
   * again.
   */
  @Override
  public void goContacts() {
    GoContactsCommand command = new GoContactsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.goContacts();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The card view is appended to the current view. Once delivered it is dropped from the queue, so
   * a reattached view's card list is not refilled from here.
   */
  @Override
  public void addViewToCardsList(View view) {
    AddViewToCardsListCommand command = new AddViewToCardsListCommand(view);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.addViewToCardsList(view);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Requisites navigation follows the same one-execution rule as contacts and documents.
   */
  @Override
  public void goRequisites() {
    GoRequisitesCommand command = new GoRequisitesCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.goRequisites();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void goDocuments() {
    GoDocumentsCommand command = new GoDocumentsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.goDocuments();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void addViewToStaffList(View view) {
    AddViewToStaffListCommand command = new AddViewToStaffListCommand(view);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.addViewToStaffList(view);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Kept in the queue, so each replay clears the lists again; if it is called twice, it is
   * replayed twice.
   */
  @Override
  public void clearLists() {
    ClearListsCommand command = new ClearListsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.clearLists();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Example: setCompanyImageUrl("a") then setCompanyImageVisibility(v) while detached leaves both
   * queued. The reattached view gets the URL first and then the visibility, matching the call
   * order.
   */
  @Override
  public void setCompanyImageUrl(String imageUrl) {
    SetCompanyImageUrlCommand command = new SetCompanyImageUrlCommand(imageUrl);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.setCompanyImageUrl(imageUrl);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setCompanyImageVisibility(int visibility) {
    SetCompanyImageVisibilityCommand command = new SetCompanyImageVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.setCompanyImageVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Every call adds another entry, so the queue grows with repeated description updates; all of
   * them are replayed and the last one determines the shown text.
   */
  @Override
  public void setDescriptionText(String descText) {
    SetDescriptionTextCommand command = new SetDescriptionTextCommand(descText);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.setDescriptionText(descText);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setDescLayVisibility(int visibility) {
    SetDescLayVisibilityCommand command = new SetDescLayVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.setDescLayVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The URL is only passed through; this proxy neither checks nor changes it, and null is
   * forwarded as is.
   */
  @Override
  public void initMoreTextClick(String url) {
    InitMoreTextClickCommand command = new InitMoreTextClickCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.initMoreTextClick(url);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void initDescriptionClick(String url) {
    InitDescriptionClickCommand command = new InitDescriptionClickCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CurrentCompanyView _view : views) {
      _view.initDescriptionClick(url);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The command classes are non-static inner classes, so each instance belongs to this proxy
   * instance. Their constructors are package-private, so only code in this package can create
   * them.
   */
  public class ShowProgressCommand extends ViewCommand<CurrentCompanyView> {
    ShowProgressCommand() {
      // "showProgress" is the tag the queue stores with the command; the strategy class decides
      // how long it is kept.
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<CurrentCompanyView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<CurrentCompanyView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.showError();
    }
  }

  public class GoContactsCommand extends ViewCommand<CurrentCompanyView> {
    GoContactsCommand() {
      super("goContacts", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.goContacts();
    }
  }

  public class AddViewToCardsListCommand extends ViewCommand<CurrentCompanyView> {
    /**
     * Final field, so the same View instance given to addViewToCardsList is the one delivered on
     * replay.
     */
    public final View view;

    AddViewToCardsListCommand(View view) {
      super("addViewToCardsList", OneExecutionStateStrategy.class);

      this.view = view;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.addViewToCardsList(view);
    }
  }

  public class GoRequisitesCommand extends ViewCommand<CurrentCompanyView> {
    GoRequisitesCommand() {
      // Uses OneExecutionStateStrategy, matching the other navigation commands in this proxy.
      super("goRequisites", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.goRequisites();
    }
  }

  public class GoDocumentsCommand extends ViewCommand<CurrentCompanyView> {
    GoDocumentsCommand() {
      super("goDocuments", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.goDocuments();
    }
  }

  public class AddViewToStaffListCommand extends ViewCommand<CurrentCompanyView> {
    public final View view;

    AddViewToStaffListCommand(View view) {
      super("addViewToStaffList", OneExecutionStateStrategy.class);

      this.view = view;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.addViewToStaffList(view);
    }
  }

  public class ClearListsCommand extends ViewCommand<CurrentCompanyView> {
    ClearListsCommand() {
      super("clearLists", AddToEndStrategy.class);
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.clearLists();
    }
  }

  public class SetCompanyImageUrlCommand extends ViewCommand<CurrentCompanyView> {
    /**
     * Holds the image URL exactly as passed, so a replay uses the same address the presenter sent
     * with that call.
     */
    public final String imageUrl;

    SetCompanyImageUrlCommand(String imageUrl) {
      super("setCompanyImageUrl", AddToEndStrategy.class);

      this.imageUrl = imageUrl;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.setCompanyImageUrl(imageUrl);
    }
  }

  public class SetCompanyImageVisibilityCommand extends ViewCommand<CurrentCompanyView> {
    public final int visibility;

    SetCompanyImageVisibilityCommand(int visibility) {
      super("setCompanyImageVisibility", AddToEndStrategy.class);

      this.visibility = visibility;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.setCompanyImageVisibility(visibility);
    }
  }

  /**
   * Like the other AddToEnd commands here, it stays queued after delivery, so its stored text is
   * applied again on every reattach.
   */
  public class SetDescriptionTextCommand extends ViewCommand<CurrentCompanyView> {
    public final String descText;

    SetDescriptionTextCommand(String descText) {
      super("setDescriptionText", AddToEndStrategy.class);

      this.descText = descText;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.setDescriptionText(descText);
    }
  }

  public class SetDescLayVisibilityCommand extends ViewCommand<CurrentCompanyView> {
    public final int visibility;

    SetDescLayVisibilityCommand(int visibility) {
      super("setDescLayVisibility", AddToEndStrategy.class);

      this.visibility = visibility;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.setDescLayVisibility(visibility);
    }
  }

  public class InitMoreTextClickCommand extends ViewCommand<CurrentCompanyView> {
    public final String url;

    InitMoreTextClickCommand(String url) {
      super("initMoreTextClick", AddToEndStrategy.class);

      this.url = url;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      mvpView.initMoreTextClick(url);
    }
  }

  public class InitDescriptionClickCommand extends ViewCommand<CurrentCompanyView> {
    public final String url;

    InitDescriptionClickCommand(String url) {
      super("initDescriptionClick", AddToEndStrategy.class);

      this.url = url;
    }

    @Override
    public void apply(CurrentCompanyView mvpView) {
      // Replay calls apply, which invokes only the single matching view method with the stored
      // URL.
      mvpView.initDescriptionClick(url);
    }
  }
}

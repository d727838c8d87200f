/*
 * Stands between the presenter and the advert category picker views. Each call is wrapped in a
 * command, handed to the command queue under its strategy, then run on every attached view. With
 * no view attached, the method returns after queueing, and the queue replays to the next view that
 * attaches. Add-to-end commands stay in the queue in call order. The one-execution commands
 * goCreateAdvert and addViewToRootContainer leave it in afterApply once they have run on a view.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Proxy for AdvertsCategoryView that records each call as a command before passing it to the attached views.
 */
public class AdvertsCategoryView$$State extends MvpViewState<AdvertsCategoryView> implements AdvertsCategoryView {
  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    // beforeApply comes before the view check, so a call made while detached is still recorded for
    // replay.
    viewCommands.beforeApply(command);

    // With no views the method stops here and skips afterApply, leaving the command for the next
    // attached view.
    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.showProgress();
    }

    // For an add-to-end command afterApply keeps it queued, so it replays to each view that
    // attaches later.
    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    // Progress, content and error commands all stay queued; a reattached view replays them in
    // order, so showProgress followed by showContent ends with the content shown.
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.showContent();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.showError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void goCreateAdvert(int type, boolean hasPrice, boolean requiredPhoto, String titleHint) {
    // One-execution: with a view attached, the screen opens now and the command is dropped;
    // without one, it opens once when the next view attaches.
    GoCreateAdvertCommand command = new GoCreateAdvertCommand(type, hasPrice, requiredPhoto, titleHint);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.goCreateAdvert(type, hasPrice, requiredPhoto, titleHint);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setPageTitle1Text(String text) {
    // Every text call stays queued and replays in order, so the last text passed is the last one
    // applied.
    SetPageTitle1TextCommand command = new SetPageTitle1TextCommand(text);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.setPageTitle1Text(text);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setPageTitle2Text(String text) {
    // Kept separately from the first title's commands; both texts replay in their own call order.
    SetPageTitle2TextCommand command = new SetPageTitle2TextCommand(text);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.setPageTitle2Text(text);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void pageTitle1InRight() {
    // Left and right commands for a title both stay queued; replay runs them in call order, so
    // pageTitle1InRight then pageTitle1InLeft ends with InLeft applied last.
    PageTitle1InRightCommand command = new PageTitle1InRightCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.pageTitle1InRight();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void pageTitle1InLeft() {
    PageTitle1InLeftCommand command = new PageTitle1InLeftCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.pageTitle1InLeft();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void pageTitle2InRight() {
    PageTitle2InRightCommand command = new PageTitle2InRightCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.pageTitle2InRight();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void pageTitle2InLeft() {
    PageTitle2InLeftCommand command = new PageTitle2InLeftCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.pageTitle2InLeft();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void addViewToRootContainer(View view) {
    // The command holds the View until it runs. Being one-execution, a view attached later
    // receives it once, and a further reattach does not add it again.
    AddViewToRootContainerCommand command = new AddViewToRootContainerCommand(view);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.addViewToRootContainer(view);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void superOnBackPressed() {
    // Queued add-to-end like the state commands, so it is part of what a later view replays.
    SuperOnBackPressedCommand command = new SuperOnBackPressedCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.superOnBackPressed();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void clearRootContainer() {
    // Stays queued with the other add-to-end commands and replays in call order relative to them.
    ClearRootContainerCommand command = new ClearRootContainerCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsCategoryView _view : views) {
      _view.clearRootContainer();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each command class keeps its arguments in final fields, and apply repeats the original call
   * with them. The name passed to super labels the command, and the class passed chooses its queue
   * strategy.
   */
  public class ShowProgressCommand extends ViewCommand<AdvertsCategoryView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<AdvertsCategoryView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<AdvertsCategoryView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.showError();
    }
  }

  /**
   * The four fields keep the arguments for a single deferred run.
   */
  public class GoCreateAdvertCommand extends ViewCommand<AdvertsCategoryView> {
    public final int type;
    public final boolean hasPrice;
    public final boolean requiredPhoto;
    public final String titleHint;

    GoCreateAdvertCommand(int type, boolean hasPrice, boolean requiredPhoto, String titleHint) {
      // Mirrors the OneExecutionStateStrategy declared on goCreateAdvert in AdvertsCategoryView.
      super("goCreateAdvert", OneExecutionStateStrategy.class);

      this.type = type;

      this.hasPrice = hasPrice;

      this.requiredPhoto = requiredPhoto;

      this.titleHint = titleHint;
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.goCreateAdvert(type, hasPrice, requiredPhoto, titleHint);
    }
  }

  /**
   * The text is held as given, null included, and applied unchanged on replay.
   */
  public class SetPageTitle1TextCommand extends ViewCommand<AdvertsCategoryView> {
    public final String text;

    SetPageTitle1TextCommand(String text) {
      super("setPageTitle1Text", AddToEndStrategy.class);

      this.text = text;
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.setPageTitle1Text(text);
    }
  }

  public class SetPageTitle2TextCommand extends ViewCommand<AdvertsCategoryView> {
    public final String text;

    SetPageTitle2TextCommand(String text) {
      super("setPageTitle2Text", AddToEndStrategy.class);

      this.text = text;
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.setPageTitle2Text(text);
    }
  }

  public class PageTitle1InRightCommand extends ViewCommand<AdvertsCategoryView> {
    PageTitle1InRightCommand() {
      super("pageTitle1InRight", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.pageTitle1InRight();
    }
  }

  public class PageTitle1InLeftCommand extends ViewCommand<AdvertsCategoryView> {
    PageTitle1InLeftCommand() {
      super("pageTitle1InLeft", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.pageTitle1InLeft();
    }
  }

  public class PageTitle2InRightCommand extends ViewCommand<AdvertsCategoryView> {
    PageTitle2InRightCommand() {
      super("pageTitle2InRight", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.pageTitle2InRight();
    }
  }

  public class PageTitle2InLeftCommand extends ViewCommand<AdvertsCategoryView> {
    PageTitle2InLeftCommand() {
      super("pageTitle2InLeft", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.pageTitle2InLeft();
    }
  }

  public class AddViewToRootContainerCommand extends ViewCommand<AdvertsCategoryView> {
    public final View view;

    AddViewToRootContainerCommand(View view) {
      // Mirrors the one-execution strategy declared on addViewToRootContainer, so the held View is
      // released from the queue after one run.
      super("addViewToRootContainer", OneExecutionStateStrategy.class);

      this.view = view;
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.addViewToRootContainer(view);
    }
  }

  public class SuperOnBackPressedCommand extends ViewCommand<AdvertsCategoryView> {
    SuperOnBackPressedCommand() {
      super("superOnBackPressed", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.superOnBackPressed();
    }
  }

  /**
   * Add-to-end, matching the interface-wide default strategy.
   */
  public class ClearRootContainerCommand extends ViewCommand<AdvertsCategoryView> {
    ClearRootContainerCommand() {
      super("clearRootContainer", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsCategoryView mvpView) {
      mvpView.clearRootContainer();
    }
  }
}

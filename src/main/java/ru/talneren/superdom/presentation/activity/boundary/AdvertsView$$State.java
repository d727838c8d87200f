/*
 * Queues AdvertsView calls as commands and runs them on every attached view, or only queues them
 * when none is attached. addItemToNavigation and onSuperBackPressed stay queued and replay to each
 * later view in call order. goSelectCategory runs once, on the current views or on the next one to
 * attach, then leaves the queue.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

/**
 * Proxy for AdvertsView that records each call as a command before passing it to the attached views.
 */
public class AdvertsView$$State extends MvpViewState<AdvertsView> implements AdvertsView {
  @Override
  public void addItemToNavigation(AHBottomNavigationItem item) {
    // Every added item stays queued, so a view attached later receives all of them again in call
    // order; three calls replay three items.
    AddItemToNavigationCommand command = new AddItemToNavigationCommand(item);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsView _view : views) {
      _view.addItemToNavigation(item);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onSuperBackPressed() {
    OnSuperBackPressedCommand command = new OnSuperBackPressedCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsView _view : views) {
      _view.onSuperBackPressed();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void goSelectCategory() {
    GoSelectCategoryCommand command = new GoSelectCategoryCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (AdvertsView _view : views) {
      _view.goSelectCategory();
    }

    viewCommands.afterApply(command);
  }

  public class AddItemToNavigationCommand extends ViewCommand<AdvertsView> {
    /**
     * Holds the item object itself for replay, not a copy.
     */
    public final AHBottomNavigationItem item;

    AddItemToNavigationCommand(AHBottomNavigationItem item) {
      super("addItemToNavigation", AddToEndStrategy.class);

      this.item = item;
    }

    @Override
    public void apply(AdvertsView mvpView) {
      mvpView.addItemToNavigation(item);
    }
  }

  public class OnSuperBackPressedCommand extends ViewCommand<AdvertsView> {
    OnSuperBackPressedCommand() {
      super("onSuperBackPressed", AddToEndStrategy.class);
    }

    @Override
    public void apply(AdvertsView mvpView) {
      mvpView.onSuperBackPressed();
    }
  }

  public class GoSelectCategoryCommand extends ViewCommand<AdvertsView> {
    GoSelectCategoryCommand() {
      // One-execution mirrors the annotation on goSelectCategory, so a view attached again later
      // does not open category selection a second time.
      super("goSelectCategory", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AdvertsView mvpView) {
      mvpView.goSelectCategory();
    }
  }
}

/*
 * Keeps an ordered record of the calls made on the public-zone screen and forwards each one at
 * once to every attached view. Each public method wraps its arguments in a matching nested command
 * and hands it to the viewCommands queue inherited from MvpViewState. It then calls the same
 * method on each view in the inherited views collection. Every command is built with
 * AddToEndStrategy, so each call stays queued and a view that attaches later runs all of them
 * again in call order.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

public class PublicZoneView$$State extends MvpViewState<PublicZoneView> implements PublicZoneView {
    @Override
    public void addItemToNavigation(AHBottomNavigationItem navigationItem) {
        AddItemToNavigationCommand addItemToNavigationCommand = new AddItemToNavigationCommand(navigationItem);
        // Queuing comes before the view check so a call made while no view is attached is still
        // recorded and reaches the next view that attaches; moving it below the return would lose
        // such calls.
        viewCommands.beforeApply(addItemToNavigationCommand);
        // Without a view the method ends here and afterApply is skipped, which leaves an
        // append-only command exactly where beforeApply put it.
        if (hasNotView()) {
            return;
        }
        // The iterator is raw, so each element is cast back to PublicZoneView; attached views get
        // the method call directly rather than through the command's apply.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).addItemToNavigation(navigationItem);
        }
        // For append-only commands afterApply leaves the queue unchanged, so calls pile up: adding
        // three items queues three commands, and a later view adds all three in the same order.
        viewCommands.afterApply(addItemToNavigationCommand);
    }

    public void goLogin() {
        GoLoginCommand goLoginCommand = new GoLoginCommand();
        viewCommands.beforeApply(goLoginCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).goLogin();
        }
        viewCommands.afterApply(goLoginCommand);
    }

    public void superBackPress() {
        SuperBackPressCommand superBackPressCommand = new SuperBackPressCommand();
        viewCommands.beforeApply(superBackPressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).superBackPress();
        }
        viewCommands.afterApply(superBackPressCommand);
    }

    public void selectNavigationItem(int position) {
        // The int is stored in the command, so replay selects the same index;
        // selectNavigationItem(2) then selectNavigationItem(0) replays both, leaving a later view
        // on index 0.
        SelectNavigationItemCommand selectNavigationItemCommand = new SelectNavigationItemCommand(position);
        viewCommands.beforeApply(selectNavigationItemCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).selectNavigationItem(position);
        }
        viewCommands.afterApply(selectNavigationItemCommand);
    }

    public void moveToBackStack() {
        MoveToBackStackCommand moveToBackStackCommand = new MoveToBackStackCommand();
        viewCommands.beforeApply(moveToBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).moveToBackStack();
        }
        viewCommands.afterApply(moveToBackStackCommand);
    }

    public void showProgress() {
        // The three status calls do not replace each other in the queue: after showProgress then
        // showContent, a later view runs showProgress and then showContent, ending with content
        // shown.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PublicZoneView) it.next()).showError();
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each nested command carries its method name as tag and the strategy that governs its replay;
     * apply repeats that single call on one view when the queue is replayed.
     */
    public class SuperBackPressCommand extends ViewCommand<PublicZoneView> {
        SuperBackPressCommand() {
            super("superBackPress", AddToEndStrategy.class);
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.superBackPress();
        }
    }

    public class SelectNavigationItemCommand extends ViewCommand<PublicZoneView> {
        /**
         * Set once in the constructor from the argument, so the replayed index cannot drift from
         * the original call.
         */
        public final int position;

        SelectNavigationItemCommand(int position) {
            super("selectNavigationItem", AddToEndStrategy.class);
            this.position = position;
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.selectNavigationItem(this.position);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PublicZoneView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<PublicZoneView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PublicZoneView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.showProgress();
        }
    }

    public class MoveToBackStackCommand extends ViewCommand<PublicZoneView> {
        MoveToBackStackCommand() {
            super("moveToBackStack", AddToEndStrategy.class);
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.moveToBackStack();
        }
    }

    public class GoLoginCommand extends ViewCommand<PublicZoneView> {
        GoLoginCommand() {
            super("goLogin", AddToEndStrategy.class);
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.goLogin();
        }
    }

    public class AddItemToNavigationCommand extends ViewCommand<PublicZoneView> {
        /**
         * Holds the same item object that was passed in, not a copy, so any change to that item
         * after the call is what a replay hands to a later view.
         */
        public final AHBottomNavigationItem item;

        AddItemToNavigationCommand(AHBottomNavigationItem item) {
            super("addItemToNavigation", AddToEndStrategy.class);
            this.item = item;
        }

        public void apply(PublicZoneView publicZoneView) {
            publicZoneView.addItemToNavigation(this.item);
        }
    }
}

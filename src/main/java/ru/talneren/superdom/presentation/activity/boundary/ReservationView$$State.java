/*
 * Records each call on the reservation list screen as a command in the inherited queue and passes
 * it straight to every attached view, so a view that attaches later rebuilds the list and its
 * status by replaying the queue. Each of the six methods builds its command, calls beforeApply,
 * returns if no view is attached, calls the view method on every view and finally calls
 * afterApply. All commands use AddToEndStrategy, so nothing is merged or dropped.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;
import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;

public class ReservationView$$State extends MvpViewState<ReservationView> implements ReservationView {
    @Override
    public void initRecycler(ArrayList<ProjectObjectItem> items) {
        InitRecyclerCommand initRecyclerCommand = new InitRecyclerCommand(items);
        // Queuing happens before the view check so a list given while the screen is detached is
        // still shown once a view attaches.
        viewCommands.beforeApply(initRecyclerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ReservationView) it.next()).initRecycler(items);
        }
        viewCommands.afterApply(initRecyclerCommand);
    }

    public void showPlaceholder(String emoji, String title, String description) {
        ShowPlaceholderCommand showPlaceholderCommand = new ShowPlaceholderCommand(emoji, title, description);
        viewCommands.beforeApply(showPlaceholderCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ReservationView) it.next()).showPlaceholder(emoji, title, description);
        }
        viewCommands.afterApply(showPlaceholderCommand);
    }

    public void removeItem(int index) {
        // Removals replay in order after the list setup. initRecycler with five items, then
        // removeItem(1) twice, makes a later view build five rows and remove index 1 twice, ending
        // with three; the indices only match if that order is kept.
        RemoveItemCommand removeItemCommand = new RemoveItemCommand(index);
        viewCommands.beforeApply(removeItemCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ReservationView) it.next()).removeItem(index);
        }
        viewCommands.afterApply(removeItemCommand);
    }

    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ReservationView) it.next()).showProgress();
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
            ((ReservationView) it.next()).showContent();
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
            ((ReservationView) it.next()).showError();
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Status commands carry no data; each call is queued on its own, so a later view runs every
     * status change in the order made.
     */
    public class ShowErrorCommand extends ViewCommand<ReservationView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        public void apply(ReservationView reservationView) {
            reservationView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<ReservationView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        public void apply(ReservationView reservationView) {
            reservationView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ReservationView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        public void apply(ReservationView reservationView) {
            reservationView.showProgress();
        }
    }

    public class RemoveItemCommand extends ViewCommand<ReservationView> {
        /**
         * Named position, but it holds the index argument of removeItem unchanged.
         */
        public final int position;

        RemoveItemCommand(int position) {
            super("removeItem", AddToEndStrategy.class);
            this.position = position;
        }

        public void apply(ReservationView reservationView) {
            reservationView.removeItem(this.position);
        }
    }

    public class ShowPlaceholderCommand extends ViewCommand<ReservationView> {
        public final String description;
        public final String logoEmoji;
        public final String title;

        ShowPlaceholderCommand(String emoji, String title, String description) {
            super("showPlaceholder", AddToEndStrategy.class);
            this.logoEmoji = emoji;
            this.title = title;
            this.description = description;
        }

        /**
         * Passes the fields back in the order the method takes them, with logoEmoji holding the
         * emoji argument.
         */
        public void apply(ReservationView reservationView) {
            reservationView.showPlaceholder(this.logoEmoji, this.title, this.description);
        }
    }

    public class InitRecyclerCommand extends ViewCommand<ReservationView> {
        /**
         * Holds the caller's list object itself, not a copy, so items added to or removed from it
         * after the call are what a replay hands to a later view.
         */
        public final ArrayList<ProjectObjectItem> items;

        InitRecyclerCommand(ArrayList<ProjectObjectItem> items) {
            super("initRecycler", AddToEndStrategy.class);
            this.items = items;
        }

        public void apply(ReservationView reservationView) {
            reservationView.initRecycler(this.items);
        }
    }
}

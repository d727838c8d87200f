/*
 * Sits between the presenter and the orders screen: each of the eight methods wraps its arguments
 * in a command, hands it to viewCommands.beforeApply, forwards the call to every attached view and
 * then calls afterApply. Every command class here uses AddToEndStrategy, so none is removed after
 * being applied and the queue keeps call order. When a view attaches, the queued commands are
 * applied to it one by one, rebuilding the list from initRecyclerView plus each addItems batch and
 * ending on the last progress, content or error state that was set.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.OrderItem;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class OrdersView$$State extends MvpViewState<OrdersView> implements OrdersView {
    @Override
    public void setErrorText(String text) {
        SetErrorTextCommand command = new SetErrorTextCommand(text);
        // beforeApply comes ahead of the view check so the error text is kept for a view that
        // attaches later.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.setErrorText(text);
        }
        // afterApply does not remove AddToEndStrategy commands, so this call leaves the command in
        // the queue for future attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void initRecyclerView(ArrayList<OrderItem> items) {
        // Each call adds another InitRecyclerViewCommand rather than replacing the previous one,
        // so a replay runs every initialization in the order made.
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.initRecyclerView(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void addItems(ArrayList<OrderItem> items) {
        // Pages are queued one after another; after initRecyclerView with 20 items and two
        // addItems calls of 20 each, a reattached view receives three calls totalling 60 items, in
        // that order.
        AddItemsCommand command = new AddItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.addItems(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaginationProgress() {
        // Show and hide are both kept; a replay of show then hide ends with the pagination
        // progress hidden.
        ShowPaginationProgressCommand command = new ShowPaginationProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showPaginationProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hidePaginationProgress() {
        HidePaginationProgressCommand command = new HidePaginationProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.hidePaginationProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores text as passed, null included, and hands it back unchanged on every replay.
     */
    public class SetErrorTextCommand extends ViewCommand<OrdersView> {
        public final String text;

        SetErrorTextCommand(String text) {
            super("setErrorText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.setErrorText(this.text);
        }
    }

    public class InitRecyclerViewCommand extends ViewCommand<OrdersView> {
        /**
         * The list is stored by reference, not copied, so items added to or removed from it after
         * the call are what the view sees on replay.
         */
        public final ArrayList<OrderItem> items;

        InitRecyclerViewCommand(ArrayList<OrderItem> items) {
            super("initRecyclerView", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.initRecyclerView(this.items);
        }
    }

    public class AddItemsCommand extends ViewCommand<OrdersView> {
        public final ArrayList<OrderItem> items;

        AddItemsCommand(ArrayList<OrderItem> items) {
            super("addItems", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.addItems(this.items);
        }
    }

    public class ShowPaginationProgressCommand extends ViewCommand<OrdersView> {
        ShowPaginationProgressCommand() {
            super("showPaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showPaginationProgress();
        }
    }

    public class HidePaginationProgressCommand extends ViewCommand<OrdersView> {
        HidePaginationProgressCommand() {
            super("hidePaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.hidePaginationProgress();
        }
    }

    /**
     * showProgress, showContent and showError come from BasePageView; replaying showProgress then
     * showError ends in the error state.
     */
    public class ShowProgressCommand extends ViewCommand<OrdersView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<OrdersView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<OrdersView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showError();
        }
    }
}

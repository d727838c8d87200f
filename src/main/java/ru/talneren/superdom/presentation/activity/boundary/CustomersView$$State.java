/*
 * Queues and forwards the commands of a customers list screen. Each override builds a command,
 * records it through viewCommands.beforeApply, returns if no view is attached, calls the method on
 * every attached view, then calls afterApply. Most commands use AddToEndStrategy and stay queued
 * for replay on reattach; openCustomer alone uses OneExecutionStateStrategy, so it leaves the
 * queue once a view has run it.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.PlacementCustomersAdapter;

public class CustomersView$$State extends MvpViewState<CustomersView> implements CustomersView {

    /**
     * Each visibility call is appended and replayed in order, so a reattached view ends with the
     * last value.
     */
    @Override
    public void setCreateButtonVisibility(final int visibility) {
        SetCreateButtonVisibilityCommand command = new SetCreateButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomersView view : views) {
            view.setCreateButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps the adapter object itself; replay hands that same instance to a new view,
     * and every call adds another initRecycler to the queue.
     */
    @Override
    public void initRecycler(final PlacementCustomersAdapter adapter) {
        InitRecyclerCommand command = new InitRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomersView view : views) {
            view.initRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openCustomer is recorded by beforeApply like the others, but afterApply removes it once the
     * attached views have run it.
     */
    @Override
    public void openCustomer(final String id) {
        OpenCustomerCommand command = new OpenCustomerCommand(id);
        viewCommands.beforeApply(command);

        // If no view is attached openCustomer stays queued and runs when a view next attaches,
        // after which it is removed.
        if (hasNotView()) {
            return;
        }

        for (CustomersView view : views) {
            view.openCustomer(id);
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

        for (CustomersView view : views) {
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

        for (CustomersView view : views) {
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

        for (CustomersView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    public class SetCreateButtonVisibilityCommand extends ViewCommand<CustomersView> {
        public final int visibility;

        SetCreateButtonVisibilityCommand(int visibility) {
            super("setCreateButtonVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(CustomersView mvpView) {
            mvpView.setCreateButtonVisibility(this.visibility);
        }
    }

    public class InitRecyclerCommand extends ViewCommand<CustomersView> {
        public final PlacementCustomersAdapter adapter;

        InitRecyclerCommand(PlacementCustomersAdapter adapter) {
            super("initRecycler", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        @Override
        public void apply(CustomersView mvpView) {
            mvpView.initRecycler(this.adapter);
        }
    }

    public class OpenCustomerCommand extends ViewCommand<CustomersView> {
        public final String id;

        OpenCustomerCommand(String id) {
            // OneExecutionStateStrategy here, unlike the other commands, means the call is not
            // replayed on later reattaches.
            super("openCustomer", OneExecutionStateStrategy.class);

            this.id = id;
        }

        @Override
        public void apply(CustomersView mvpView) {
            mvpView.openCustomer(this.id);
        }
    }

    /**
     * showProgress, showContent and showError use AddToEndStrategy, so the queue keeps every state
     * change and replay ends on the most recent one.
     */
    public class ShowProgressCommand extends ViewCommand<CustomersView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomersView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<CustomersView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomersView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<CustomersView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomersView mvpView) {
            mvpView.showError();
        }
    }
}

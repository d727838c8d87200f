/*
 * Records the useful contacts screen's view calls. Each method wraps its arguments in a command,
 * queues it, then calls every attached view when one exists. All five commands use
 * AddToEndStrategy, so nothing is replaced. A reattached view replays every call in order: the
 * error text, the contact list and the progress, content and error switches all come back in the
 * sequence the presenter issued them.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.UsefullContactItem;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class UsefullContactsView$$State extends MvpViewState<UsefullContactsView> implements UsefullContactsView {
    @Override
    public void setErrorText(String text) {
        SetErrorTextCommand command = new SetErrorTextCommand(text);
        // Queuing comes before the view check, so error text set while no view is attached is
        // still shown once a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UsefullContactsView view : views) {
            view.setErrorText(text);
        }
        // This line is reached only after delivery to all attached views, and the add-to-end
        // command stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void initRecyclerView(ArrayList<UsefullContactItem> items) {
        // The command holds the same list object that is passed in. A replay therefore shows the
        // list's contents at replay time, including items added to it after this call.
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UsefullContactsView view : views) {
            view.initRecyclerView(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress, showContent and showError are not declared in UsefullContactsView itself;
        // they come from its parent interface and are recorded the same way.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UsefullContactsView view : views) {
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
        for (UsefullContactsView view : views) {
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
        for (UsefullContactsView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    public class SetErrorTextCommand extends ViewCommand<UsefullContactsView> {
        public final String text;

        SetErrorTextCommand(String text) {
            super("setErrorText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(UsefullContactsView mvpView) {
            mvpView.setErrorText(this.text);
        }
    }

    public class InitRecyclerViewCommand extends ViewCommand<UsefullContactsView> {
        /**
         * The field is public and final, so the stored list can be read from the command but not
         * replaced.
         */
        public final ArrayList<UsefullContactItem> items;

        InitRecyclerViewCommand(ArrayList<UsefullContactItem> items) {
            super("initRecyclerView", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(UsefullContactsView mvpView) {
            mvpView.initRecyclerView(this.items);
        }
    }

    public class ShowProgressCommand extends ViewCommand<UsefullContactsView> {
        ShowProgressCommand() {
            // A repeated showProgress is added again rather than replacing the older one, so the
            // queue grows with each call.
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(UsefullContactsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<UsefullContactsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(UsefullContactsView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<UsefullContactsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(UsefullContactsView mvpView) {
            mvpView.showError();
        }
    }
}

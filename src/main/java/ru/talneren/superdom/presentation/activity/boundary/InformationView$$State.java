/*
 * Sits between the premises information presenter and its views. Every InformationView call
 * becomes a command that is queued first and then forwarded to each attached view. All commands
 * here use AddToEndStrategy, so the queue keeps the full sequence. Clearing the list, filling it
 * item by item and the share, error and progress calls are all replayed in the same order to a
 * view that attaches later. The inherited view set and queue are shared by all methods.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.SummaryItem;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class InformationView$$State extends MvpViewState<InformationView> implements InformationView {
    @Override
    public void clearList() {
        // A clear stays queued, so on replay it empties the list before the items added after it
        // are added again. For example, clear, add X, add Y, clear, add Z ends with only Z shown.
        ClearListCommand command = new ClearListCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InformationView view : views) {
            view.clearList();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideShareLayout() {
        // Hide and init both stay queued, so a reattached view replays them in order and the share
        // layout ends as the last call left it. For example, init then hide leaves it hidden.
        HideShareLayoutCommand command = new HideShareLayoutCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InformationView view : views) {
            view.hideShareLayout();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initShareLayout(String shareText) {
        // The share text is captured at call time, and every replay shows that same text.
        InitShareLayoutCommand command = new InitShareLayoutCommand(shareText);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InformationView view : views) {
            view.initShareLayout(shareText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setErrorText(String text) {
        // The error text is stored with the command and passed again on each replay, in its place
        // among the other commands.
        SetErrorTextCommand command = new SetErrorTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InformationView view : views) {
            view.setErrorText(text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void addSummaryItem(SummaryItem item) {
        // There is one command per item, so n added items mean n queued commands replayed one
        // after another when a view attaches.
        AddSummaryItemCommand command = new AddSummaryItemCommand(item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InformationView view : views) {
            // Every attached view receives the same item reference.
            view.addSummaryItem(item);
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
        for (InformationView view : views) {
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
        for (InformationView view : views) {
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
        for (InformationView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * This command carries no data; what it does on replay depends only on where it sits among the
     * queued item commands.
     */
    public class ClearListCommand extends ViewCommand<InformationView> {
        ClearListCommand() {
            super("clearList", AddToEndStrategy.class);
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.clearList();
        }
    }

    public class HideShareLayoutCommand extends ViewCommand<InformationView> {
        HideShareLayoutCommand() {
            super("hideShareLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.hideShareLayout();
        }
    }

    public class InitShareLayoutCommand extends ViewCommand<InformationView> {
        public final String shareText;

        InitShareLayoutCommand(String shareText) {
            super("initShareLayout", AddToEndStrategy.class);
            this.shareText = shareText;
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.initShareLayout(this.shareText);
        }
    }

    public class SetErrorTextCommand extends ViewCommand<InformationView> {
        public final String text;

        SetErrorTextCommand(String text) {
            super("setErrorText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.setErrorText(this.text);
        }
    }

    public class AddSummaryItemCommand extends ViewCommand<InformationView> {
        /**
         * Holds the item reference as passed, not a copy.
         */
        public final SummaryItem item;

        AddSummaryItemCommand(SummaryItem item) {
            super("addSummaryItem", AddToEndStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.addSummaryItem(this.item);
        }
    }

    /**
     * The progress, content and error commands all stay queued, and the last one replayed decides
     * which state a reattached view shows.
     */
    public class ShowProgressCommand extends ViewCommand<InformationView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<InformationView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<InformationView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(InformationView mvpView) {
            mvpView.showError();
        }
    }
}

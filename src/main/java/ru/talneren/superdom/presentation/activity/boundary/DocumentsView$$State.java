/*
 * Queues and forwards the commands of a documents screen, with the same steps in each override:
 * build the command, record it with beforeApply, return if no view is attached, call each attached
 * view, then afterApply. initRecycler and the three state commands use AddToEndStrategy and are
 * replayed in call order. goDocument uses OneExecutionStateStrategy and is dropped from the queue
 * once a view has run it.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.DocumentsAdapter;

public class DocumentsView$$State extends MvpViewState<DocumentsView> implements DocumentsView {

    /**
     * The adapter instance is stored in the command, so replay passes that same object to a new
     * view, once per earlier call.
     */
    @Override
    public void initRecycler(final DocumentsAdapter adapter) {
        InitRecyclerCommand command = new InitRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DocumentsView view : views) {
            view.initRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * goDocument carries both url and name; if no view is attached it waits in the queue and runs
     * when a view next attaches.
     */
    @Override
    public void goDocument(final String url, final String name) {
        GoDocumentCommand command = new GoDocumentCommand(url, name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DocumentsView view : views) {
            view.goDocument(url, name);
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

        for (DocumentsView view : views) {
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

        for (DocumentsView view : views) {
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

        for (DocumentsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    public class InitRecyclerCommand extends ViewCommand<DocumentsView> {
        public final DocumentsAdapter adapter;

        InitRecyclerCommand(DocumentsAdapter adapter) {
            super("initRecycler", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        @Override
        public void apply(DocumentsView mvpView) {
            mvpView.initRecycler(this.adapter);
        }
    }

    public class GoDocumentCommand extends ViewCommand<DocumentsView> {
        public final String url;
        public final String name;

        GoDocumentCommand(String url, String name) {
            // With OneExecutionStateStrategy afterApply removes this command, so a view that
            // reattaches later does not receive it again.
            super("goDocument", OneExecutionStateStrategy.class);

            this.url = url;
            this.name = name;
        }

        @Override
        public void apply(DocumentsView mvpView) {
            mvpView.goDocument(this.url, this.name);
        }
    }

    /**
     * Appended on every call; replaying showProgress then showContent leaves a reattached view on
     * content.
     */
    public class ShowProgressCommand extends ViewCommand<DocumentsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(DocumentsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<DocumentsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(DocumentsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Like the other state commands it stays queued, so a view attaching after an error is shown
     * the error again.
     */
    public class ShowErrorCommand extends ViewCommand<DocumentsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(DocumentsView mvpView) {
            mvpView.showError();
        }
    }
}

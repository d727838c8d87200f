/*
 * Keeps a queue of the cameras view's commands and forwards each call to the views attached at
 * that moment, so a view that attaches later gets the same calls in the same order. Each method
 * wraps its arguments in a command and passes it to beforeApply, which under AddToEndStrategy
 * appends it. It then returns early if no view is attached, or calls every attached view and
 * finishes with afterApply. The command classes only hold the arguments and replay them through
 * apply.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.presentation.model.CamerasViewModel;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class CamerasView$$State extends MvpViewState<CamerasView> implements CamerasView {
    @Override
    public void setErrorText(String error) {
        // The command is queued before the views are checked, so a call made while the screen is
        // detached is still kept and applied once a view attaches.
        SetErrorTextCommand command = new SetErrorTextCommand(error);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which under AddToEndStrategy leaves the queue
        // unchanged, so the stored command is not lost.
        if (hasNotView()) {
            return;
        }
        for (CamerasView view : views) {
            view.setErrorText(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setViewModel(CamerasViewModel viewModel) {
        SetViewModelCommand command = new SetViewModelCommand(viewModel);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CamerasView view : views) {
            view.setViewModel(viewModel);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Every call appends a new command, so showProgress followed by showContent replays both, in
     * that order, and a reattached view receives showContent last.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CamerasView view : views) {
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
        for (CamerasView view : views) {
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
        for (CamerasView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the error text so the same string reaches a view that attaches later; a null error is
     * stored and replayed as null.
     */
    public class SetErrorTextCommand extends ViewCommand<CamerasView> {
        public final String error;

        SetErrorTextCommand(String error) {
            super("setErrorText", AddToEndStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CamerasView mvpView) {
            mvpView.setErrorText(this.error);
        }
    }

    public class SetViewModelCommand extends ViewCommand<CamerasView> {
        public final CamerasViewModel viewModel;

        SetViewModelCommand(CamerasViewModel viewModel) {
            super("setViewModel", AddToEndStrategy.class);
            this.viewModel = viewModel;
        }

        @Override
        public void apply(CamerasView mvpView) {
            mvpView.setViewModel(this.viewModel);
        }
    }

    public class ShowProgressCommand extends ViewCommand<CamerasView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CamerasView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<CamerasView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(CamerasView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<CamerasView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(CamerasView mvpView) {
            mvpView.showError();
        }
    }
}

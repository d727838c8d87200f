/*
 * Implements RefundView on behalf of the presenter: each method turns the call into a command,
 * queues it with viewCommands.beforeApply, returns if no view is attached and otherwise runs it on
 * every attached view, then calls afterApply. All six command classes use AddToEndStrategy, so
 * none is dropped after being applied and a view that attaches later receives every recorded call
 * in order, finishPage included. The two showErrorDialog overloads each have their own command
 * class, so replay calls the same overload with the same arguments.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import org.json.JSONArray;

public class RefundView$$State extends MvpViewState<RefundView> implements RefundView {

    @Override
    public void setSumLayoutVisibility(final int visibility) {
        SetSumLayoutVisibilityCommand command = new SetSumLayoutVisibilityCommand(visibility);
        // Queued before the view check so a visibility set while detached is applied on the next
        // attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RefundView view : views) {
            view.setSumLayoutVisibility(visibility);
        }

        // afterApply leaves AddToEndStrategy commands in place, so this visibility is also
        // replayed to any view attached later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(final String msg) {
        // msg is stored in the command so a replayed dialog shows the same message text.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(msg);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RefundView view : views) {
            view.showProgressDialog(msg);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        // Both show and hide stay queued; replaying showProgressDialog then hideProgressDialog
        // leaves no dialog open.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RefundView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(final String text, final JSONArray errors) {
        // JSONArray overload; recorded as ShowErrorDialogCommand, while the String overload uses
        // ShowErrorDialog1Command.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(text, errors);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RefundView view : views) {
            view.showErrorDialog(text, errors);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(final String text, final String error) {
        ShowErrorDialog1Command command = new ShowErrorDialog1Command(text, error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RefundView view : views) {
            view.showErrorDialog(text, error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void finishPage() {
        // finishPage is appended like any other call, so it remains in the queue and is replayed
        // after everything recorded before it.
        FinishPageCommand command = new FinishPageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RefundView view : views) {
            view.finishPage();
        }

        viewCommands.afterApply(command);
    }

    public class SetSumLayoutVisibilityCommand extends ViewCommand<RefundView> {
        public final int visibility;

        SetSumLayoutVisibilityCommand(int visibility) {
            super("setSumLayoutVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(RefundView mvpView) {
            mvpView.setSumLayoutVisibility(this.visibility);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<RefundView> {
        public final String msg;

        ShowProgressDialogCommand(String msg) {
            super("showProgressDialog", AddToEndStrategy.class);

            this.msg = msg;
        }

        @Override
        public void apply(RefundView mvpView) {
            mvpView.showProgressDialog(this.msg);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<RefundView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(RefundView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<RefundView> {
        public final String text;
        /**
         * Stored by reference, not copied; later changes to the array show up when the command is
         * replayed.
         */
        public final JSONArray errors;

        ShowErrorDialogCommand(String text, JSONArray errors) {
            super("showErrorDialog", AddToEndStrategy.class);

            this.text = text;
            this.errors = errors;
        }

        @Override
        public void apply(RefundView mvpView) {
            mvpView.showErrorDialog(this.text, this.errors);
        }
    }

    public class ShowErrorDialog1Command extends ViewCommand<RefundView> {
        public final String text;
        public final String error;

        ShowErrorDialog1Command(String text, String error) {
            // Shares the showErrorDialog tag with the array command; under AddToEndStrategy the
            // tag affects neither, and both are kept.
            super("showErrorDialog", AddToEndStrategy.class);

            this.text = text;
            this.error = error;
        }

        @Override
        public void apply(RefundView mvpView) {
            mvpView.showErrorDialog(this.text, this.error);
        }
    }

    public class FinishPageCommand extends ViewCommand<RefundView> {
        FinishPageCommand() {
            super("finishPage", AddToEndStrategy.class);
        }

        @Override
        public void apply(RefundView mvpView) {
            mvpView.finishPage();
        }
    }
}

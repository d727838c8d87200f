/*
 * Queues PermanentPassView calls from a presenter and forwards them to the attached screens, so
 * calls made while no screen is attached still arrive once one attaches. Each method builds a
 * command holding its arguments and passes it to the inherited viewCommands queue through
 * beforeApply. If any view is attached, it then delivers the command to every view in views and
 * finishes with afterApply. Recycler setup, placeholder, progress, content and error-state calls
 * use AddToEndStrategy and replay on each attach. The actions dialog, both error dialogs and the
 * retry-pass navigation use OneExecutionStateStrategy and leave the queue after one delivery.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.adapter.PassAdapter;

public class PermanentPassView$$State extends MvpViewState<PermanentPassView> implements PermanentPassView {

    @Override
    public void initRecycler(PassAdapter adapter) {
        InitRecyclerCommand initRecyclerCommand = new InitRecyclerCommand(adapter);
        // The command is recorded before the view check, so the adapter is still set up on a view
        // that attaches later.
        viewCommands.beforeApply(initRecyclerCommand);

        // Returning here also skips afterApply, leaving the command queued for replay.
        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            // Every attached view receives the same adapter object.
            view.initRecycler(adapter);
        }

        viewCommands.afterApply(initRecyclerCommand);
    }

    @Override
    public void showActionsDialog(String title, String[] actions, int position) {
        // The actions array is stored by reference, so changes made to the array after this call
        // show up if the command runs later, when a view attaches.
        ShowActionsDialogCommand showActionsDialogCommand = new ShowActionsDialogCommand(title, actions, position);
        viewCommands.beforeApply(showActionsDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.showActionsDialog(title, actions, position);
        }

        // Under OneExecutionStateStrategy this call takes the delivered dialog out of the queue,
        // so a view attaching afterwards does not show it again; if no view was attached, the
        // command is still waiting.
        viewCommands.afterApply(showActionsDialogCommand);
    }

    @Override
    public void showErrorDialog(String errorTitle, String errorBody) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(errorTitle, errorBody);
        // The String overload of showErrorDialog gets its own command class,
        // ShowErrorDialogCommand, separate from the one for the JSONArray overload.
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.showErrorDialog(errorTitle, errorBody);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void showErrorDialog(String errorTitle, JSONArray userMessages) {
        // ShowErrorDialog1Command serves the JSONArray overload; both classes register under the
        // same "showErrorDialog" name but are separate classes with separate apply calls.
        ShowErrorDialog1Command showErrorDialog1Command = new ShowErrorDialog1Command(errorTitle, userMessages);
        viewCommands.beforeApply(showErrorDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            // Each attached view gets the same JSONArray object that the command holds.
            view.showErrorDialog(errorTitle, userMessages);
        }

        viewCommands.afterApply(showErrorDialog1Command);
    }

    @Override
    public void openRetryPass(int passId) {
        OpenRetryPassCommand openRetryPassCommand = new OpenRetryPassCommand(passId);
        // Navigation to a retry pass is queued only until a view has received it once.
        viewCommands.beforeApply(openRetryPassCommand);

        // Example: openRetryPass(12) called while detached returns here and waits; the next attach
        // opens retry pass 12 once, after which the strategy discards it.
        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.openRetryPass(passId);
        }

        viewCommands.afterApply(openRetryPassCommand);
    }

    @Override
    public void showPlaceholder() {
        ShowPlaceholderCommand showPlaceholderCommand = new ShowPlaceholderCommand();
        // Show and hide both append, so a sequence such as showPlaceholder then hidePlaceholder
        // replays as two steps on attach, with hidePlaceholder as the last call.
        viewCommands.beforeApply(showPlaceholderCommand);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.showPlaceholder();
        }

        viewCommands.afterApply(showPlaceholderCommand);
    }

    @Override
    public void hidePlaceholder() {
        HidePlaceholderCommand hidePlaceholderCommand = new HidePlaceholderCommand();
        viewCommands.beforeApply(hidePlaceholderCommand);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.hidePlaceholder();
        }

        viewCommands.afterApply(hidePlaceholderCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // The progress, content and error calls share one queue with the placeholder calls, so a
        // new view receives all of them in the order the presenter made them.
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PermanentPassView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each command class freezes its call's arguments and repeats the call in apply; the super
     * constructor receives the method name and the strategy class that governs queueing.
     */
    public class ShowErrorCommand extends ViewCommand<PermanentPassView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<PermanentPassView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PermanentPassView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HidePlaceholderCommand extends ViewCommand<PermanentPassView> {
        HidePlaceholderCommand() {
            super("hidePlaceholder", AddToEndStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.hidePlaceholder();
        }
    }

    public class ShowPlaceholderCommand extends ViewCommand<PermanentPassView> {
        ShowPlaceholderCommand() {
            super("showPlaceholder", AddToEndStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.showPlaceholder();
        }
    }

    public class OpenRetryPassCommand extends ViewCommand<PermanentPassView> {
        /**
         * The pass id is kept exactly as passed; nothing checks it before the view receives it.
         */
        public final int passId;

        OpenRetryPassCommand(int passId) {
            super("openRetryPass", OneExecutionStateStrategy.class);
            this.passId = passId;
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.openRetryPass(passId);
        }
    }

    public class ShowErrorDialog1Command extends ViewCommand<PermanentPassView> {
        public final String errorTitle;
        /**
         * The JSONArray is kept as given and is not copied, so later edits to it reach a dialog
         * that runs later, when a view attaches.
         */
        public final JSONArray userMessages;

        ShowErrorDialog1Command(String errorTitle, JSONArray userMessages) {
            // This uses the same "showErrorDialog" name as ShowErrorDialogCommand; the two still
            // differ in class, in fields and in the overload their apply calls.
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.errorTitle = errorTitle;
            this.userMessages = userMessages;
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.showErrorDialog(errorTitle, userMessages);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<PermanentPassView> {
        public final String errorTitle;
        /**
         * Both strings are stored as given and reach a view only on one delivery, since the
         * command leaves the queue after it.
         */
        public final String errorBody;

        ShowErrorDialogCommand(String errorTitle, String errorBody) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.errorTitle = errorTitle;
            this.errorBody = errorBody;
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.showErrorDialog(errorTitle, errorBody);
        }
    }

    public class ShowActionsDialogCommand extends ViewCommand<PermanentPassView> {
        public final String title;
        public final String[] actions;
        /**
         * The selected position travels with the dialog request unchanged, alongside the title and
         * the actions array.
         */
        public final int position;

        ShowActionsDialogCommand(String title, String[] actions, int position) {
            super("showActionsDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.actions = actions;
            this.position = position;
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.showActionsDialog(title, actions, position);
        }
    }

    public class InitRecyclerCommand extends ViewCommand<PermanentPassView> {
        /**
         * The recycler adapter stays referenced by this queued command and is passed to every view
         * that attaches, because AddToEndStrategy keeps the command after delivery.
         */
        public final PassAdapter adapter;

        InitRecyclerCommand(PassAdapter adapter) {
            super("initRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.initRecycler(adapter);
        }
    }
}

/*
 * Records each SinglePassView call as a command object and forwards it to the attached views, so
 * that a view which attaches later can be brought to the same state by replaying the queue. Every
 * public method follows one order: build the command from its arguments, pass it to
 * viewCommands.beforeApply so the strategy can queue it, return early when no view is attached,
 * otherwise call each attached view directly, then pass the command to viewCommands.afterApply.
 * Each nested command keeps its arguments in final fields, and its apply repeats the same call on
 * one view; replay takes that path. Every command uses AddToEndStrategy except
 * OpenRetryPassCommand, which uses OneExecutionStateStrategy. The views set and the viewCommands
 * queue come from MvpViewState and are shared by every method here.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stateful class.
 * Автоматически сгенерирован.
 */
public class SinglePassView$$State extends MvpViewState<ru.talneren.superdom.presentation.activity.boundary.SinglePassView> implements ru.talneren.superdom.presentation.activity.boundary.SinglePassView
{

    /**
     * Holds the adapter reference, not a copy, so every replay gives a newly attached view the
     * very same adapter instance the first call passed.
     */
    public class InitRecyclerCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        public final ru.talneren.superdom.presentation.adapter.PassAdapter adapter;

        InitRecyclerCommand(ru.talneren.superdom.presentation.adapter.PassAdapter adapter)
        {
            // The first argument is the command's tag. AddToEndStrategy appends the command
            // whatever its tag is, so two initRecycler calls stay queued as two entries and both
            // are replayed.
            super("initRecycler", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        /**
         * Used when queued commands are replayed to a view that attaches after the call. Live
         * delivery in initRecycler calls the views itself and does not go through apply.
         */
        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.initRecycler(adapter);
        }
    }


    @Override
    public void initRecycler(ru.talneren.superdom.presentation.adapter.PassAdapter adapter)
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.InitRecyclerCommand initRecyclerCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.InitRecyclerCommand(adapter);
        // Queuing comes before the view check so that the call is recorded even while no view is
        // attached. Without this step a view attaching later would never receive it.
        viewCommands.beforeApply(initRecyclerCommand);

        // hasNotView is true when no view is attached. Returning here leaves the command queued
        // for replay and skips afterApply.
        if (hasNotView())
        {
            return;
        }

        // Calls each attached view directly with the same argument. If several views are attached,
        // each one gets the call once.
        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.initRecycler(adapter);
        }

        // Lets the strategy act once the command has been delivered. Under AddToEndStrategy the
        // queue is left as it is, so the command stays for later replays.
        viewCommands.afterApply(initRecyclerCommand);
    }

    /**
     * Queued with AddToEndStrategy, so nothing removes a dialog request once it has been shown. A
     * newly attached view instance receives it again through replay, with the same title, actions
     * and position.
     */
    public class ShowActionsDialogCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        public final java.lang.String title;
        /**
         * The array reference is stored as passed. Changes made to that array after the call show
         * up in any later replay of the dialog.
         */
        public final java.lang.String[] actions;
        /**
         * Passed back to the view unchanged on each delivery; nothing here checks its range.
         */
        public final int position;

        ShowActionsDialogCommand(java.lang.String title, java.lang.String[] actions, int position)
        {
            super("showActionsDialog", AddToEndStrategy.class);

            this.title = title;
            this.actions = actions;
            this.position = position;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.showActionsDialog(title, actions, position);
        }
    }


    @Override
    public void showActionsDialog(java.lang.String title, java.lang.String[] actions, int position)
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowActionsDialogCommand showActionsDialogCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowActionsDialogCommand(title, actions, position);
        // Same queue-then-deliver order as initRecycler: the request is recorded before the view
        // check, so a detached screen still gets the dialog on attach.
        viewCommands.beforeApply(showActionsDialogCommand);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.showActionsDialog(title, actions, position);
        }

        viewCommands.afterApply(showActionsDialogCommand);
    }

    /**
     * Command for the two-string showErrorDialog overload; both strings are replayed exactly as
     * they were passed.
     */
    public class ShowErrorDialogCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        public final java.lang.String errorTitle;
        public final java.lang.String errorBody;

        ShowErrorDialogCommand(java.lang.String errorTitle, java.lang.String errorBody)
        {
            super("showErrorDialog", AddToEndStrategy.class);

            this.errorTitle = errorTitle;
            this.errorBody = errorBody;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.showErrorDialog(errorTitle, errorBody);
        }
    }


    @Override
    public void showErrorDialog(java.lang.String errorTitle, java.lang.String errorBody)
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowErrorDialogCommand showErrorDialogCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowErrorDialogCommand(errorTitle, errorBody);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.showErrorDialog(errorTitle, errorBody);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * The numeric suffix separates this class from ShowErrorDialogCommand, since both
     * showErrorDialog overloads would otherwise produce the same nested class name.
     */
    public class ShowErrorDialog1Command extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        public final java.lang.String errorTitle;
        /**
         * Keeps the JSONArray reference, so later changes to that array also reach a replayed
         * dialog.
         */
        public final org.json.JSONArray userMessages;

        ShowErrorDialog1Command(java.lang.String errorTitle, org.json.JSONArray userMessages)
        {
            // Shares the "showErrorDialog" tag with the other overload's command. AddToEndStrategy
            // does not use the tag to replace entries, so calls to both overloads stay queued side
            // by side.
            super("showErrorDialog", AddToEndStrategy.class);

            this.errorTitle = errorTitle;
            this.userMessages = userMessages;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.showErrorDialog(errorTitle, userMessages);
        }
    }


    /**
     * Java picks this overload at compile time when the second argument is a JSONArray; a String
     * second argument goes to the method above.
     */
    @Override
    public void showErrorDialog(java.lang.String errorTitle, org.json.JSONArray userMessages)
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowErrorDialog1Command showErrorDialog1Command = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowErrorDialog1Command(errorTitle, userMessages);
        viewCommands.beforeApply(showErrorDialog1Command);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.showErrorDialog(errorTitle, userMessages);
        }

        viewCommands.afterApply(showErrorDialog1Command);
    }

    /**
     * Runs once: the command is queued only until a view has received it, so openRetryPass runs
     * once for the id.
     */
    public class OpenRetryPassCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        public final int passId;

        OpenRetryPassCommand(int passId)
        {
            // OneExecutionStateStrategy queues the command in beforeApply and drops it in
            // afterApply.
            super("openRetryPass", OneExecutionStateStrategy.class);

            this.passId = passId;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.openRetryPass(passId);
        }
    }


    @Override
    public void openRetryPass(int passId)
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.OpenRetryPassCommand openRetryPassCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.OpenRetryPassCommand(passId);
        viewCommands.beforeApply(openRetryPassCommand);

        // With no view attached, this return skips afterApply, so the command stays queued until a
        // view attaches and receives it.
        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.openRetryPass(passId);
        }

        // This removes the command under OneExecutionStateStrategy, so views that attach after
        // delivery do not get openRetryPass again.
        viewCommands.afterApply(openRetryPassCommand);
    }

    /**
     * Takes no arguments, so the command carries no fields; only its position in the queue
     * matters.
     */
    public class ShowPlaceholderCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        ShowPlaceholderCommand()
        {
            super("showPlaceholder", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.showPlaceholder();
        }
    }


    @Override
    public void showPlaceholder()
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowPlaceholderCommand showPlaceholderCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowPlaceholderCommand();
        viewCommands.beforeApply(showPlaceholderCommand);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.showPlaceholder();
        }

        viewCommands.afterApply(showPlaceholderCommand);
    }

    /**
     * Show and hide placeholder commands both stay queued, so replay runs them in call order. For
     * example, showPlaceholder followed by hidePlaceholder ends with the placeholder hidden on a
     * newly attached view.
     */
    public class HidePlaceholderCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        HidePlaceholderCommand()
        {
            super("hidePlaceholder", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.hidePlaceholder();
        }
    }


    @Override
    public void hidePlaceholder()
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.HidePlaceholderCommand hidePlaceholderCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.HidePlaceholderCommand();
        viewCommands.beforeApply(hidePlaceholderCommand);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.hidePlaceholder();
        }

        viewCommands.afterApply(hidePlaceholderCommand);
    }

    /**
     * Each call adds another entry to the queue. For example, showProgress then showContent while
     * detached leaves two entries; on attach both run in that order, and the view ends showing
     * content.
     */
    public class ShowProgressCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.showProgress();
        }
    }


    @Override
    public void showProgress()
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowProgressCommand showProgressCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowContentCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        ShowContentCommand()
        {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.showContent();
        }
    }


    @Override
    public void showContent()
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowContentCommand showContentCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * Queued like the other state commands. A later showContent or showProgress is needed to move
     * a re-attached view out of the error state, because this entry itself is never removed.
     */
    public class ShowErrorCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.SinglePassView>
    {
        ShowErrorCommand()
        {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView)
        {
            mvpView.showError();
        }
    }


    @Override
    public void showError()
    {
        ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowErrorCommand showErrorCommand = new ru.talneren.superdom.presentation.activity.boundary.SinglePassView$$State.ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView())
        {
            return;
        }

        for (ru.talneren.superdom.presentation.activity.boundary.SinglePassView mvpView : views)
        {
            mvpView.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }
}

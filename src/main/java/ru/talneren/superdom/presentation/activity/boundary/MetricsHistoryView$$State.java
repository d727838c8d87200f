/*
 * Keeps the commands for the metrics history screen. Each MetricsHistoryView call is wrapped in a
 * command, queued and forwarded to every attached view. The recycler, pagination, progress,
 * content and error commands use AddToEndStrategy and stay queued for replay. openDetails uses
 * OneExecutionStateStrategy and leaves the queue once a view has received it. The queue and the
 * view set are inherited from MvpViewState and shared by all methods.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.MetricsHistoryAdapter;

/**
 * Every method follows the same order: build the command, call beforeApply, return if no view is
 * attached, call each view, then call afterApply.
 */
public class MetricsHistoryView$$State extends MvpViewState<MetricsHistoryView> implements MetricsHistoryView {

    @Override
    public void initRecycler(final MetricsHistoryAdapter adapter) {
        InitRecyclerCommand command = new InitRecyclerCommand(adapter);
        // beforeApply must come first; otherwise a call made while detached would not be stored
        // and a later view would never see it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MetricsHistoryView view : views) {
            view.initRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDetails(final String id) {
        OpenDetailsCommand command = new OpenDetailsCommand(id);
        viewCommands.beforeApply(command);

        // For openDetails this return keeps the command queued, because afterApply is skipped. The
        // next view to attach opens the details, and only then is the command removed.
        if (hasNotView()) {
            return;
        }

        for (MetricsHistoryView view : views) {
            view.openDetails(id);
        }

        // afterApply drops the one-shot command here, so reattaching does not open the same record
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaginationProgress() {
        // Show and hide pagination progress both stay queued; replay runs them in order, so show
        // then hide leaves the indicator hidden.
        ShowPaginationProgressCommand command = new ShowPaginationProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MetricsHistoryView view : views) {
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

        for (MetricsHistoryView view : views) {
            view.hidePaginationProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Progress, content and error calls accumulate in the queue, and a reattached view ends in
        // the state set by the last of them.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MetricsHistoryView view : views) {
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

        for (MetricsHistoryView view : views) {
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

        for (MetricsHistoryView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    public class InitRecyclerCommand extends ViewCommand<MetricsHistoryView> {
        /**
         * Holds the same adapter reference the presenter passed, so every replay binds that
         * instance.
         */
        public final MetricsHistoryAdapter adapter;

        InitRecyclerCommand(MetricsHistoryAdapter adapter) {
            super("initRecycler", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        @Override
        public void apply(MetricsHistoryView mvpView) {
            mvpView.initRecycler(this.adapter);
        }
    }

    public class OpenDetailsCommand extends ViewCommand<MetricsHistoryView> {
        /**
         * The id is captured at call time, so a delayed delivery to a view that attaches later
         * opens the record that was asked for.
         */
        public final String id;

        OpenDetailsCommand(String id) {
            // This strategy mirrors the method-level annotation on openDetails in
            // MetricsHistoryView, overriding the default AddToEndStrategy used by the other
            // commands.
            super("openDetails", OneExecutionStateStrategy.class);

            this.id = id;
        }

        @Override
        public void apply(MetricsHistoryView mvpView) {
            mvpView.openDetails(this.id);
        }
    }

    public class ShowPaginationProgressCommand extends ViewCommand<MetricsHistoryView> {
        ShowPaginationProgressCommand() {
            super("showPaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsHistoryView mvpView) {
            mvpView.showPaginationProgress();
        }
    }

    public class HidePaginationProgressCommand extends ViewCommand<MetricsHistoryView> {
        HidePaginationProgressCommand() {
            super("hidePaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsHistoryView mvpView) {
            mvpView.hidePaginationProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<MetricsHistoryView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsHistoryView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<MetricsHistoryView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsHistoryView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<MetricsHistoryView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsHistoryView mvpView) {
            mvpView.showError();
        }
    }
}

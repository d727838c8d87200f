/*
 * Acts as the MetricsView that presenters call: each method wraps its arguments in a command,
 * hands it to viewCommands.beforeApply, invokes the same method on every attached view and finally
 * calls afterApply. When no view is attached the method returns right after beforeApply, so the
 * command waits in the queue and is run through its apply method when a view attaches. Commands
 * built with AddToEndStrategy stay queued and replay in call order. GoCreateMetricsCommand uses
 * OneExecutionStateStrategy, so afterApply removes it once it has reached a view.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.MeteringMainAdapter;

public class MetricsView$$State extends MvpViewState<MetricsView> implements MetricsView {

    @Override
    public void setMetricsRecyclerAdapter(final MeteringMainAdapter adapter) {
        SetMetricsRecyclerAdapterCommand command = new SetMetricsRecyclerAdapterCommand(adapter);
        // The command is queued before the view check so the call survives while no view is
        // attached; moving this below the early return would lose it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MetricsView view : views) {
            view.setMetricsRecyclerAdapter(adapter);
        }

        // afterApply is skipped on the early return above, so a command queued with no view gets
        // its afterApply only when it is replayed to a view.
        viewCommands.afterApply(command);
    }

    @Override
    public void setHistoryTextVisibility(final int visibility) {
        SetHistoryTextVisibilityCommand command = new SetHistoryTextVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MetricsView view : views) {
            view.setHistoryTextVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goCreateMetrics(final String id, final String title) {
        GoCreateMetricsCommand command = new GoCreateMetricsCommand(id, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MetricsView view : views) {
            view.goCreateMetrics(id, title);
        }

        // Here OneExecutionStateStrategy drops the command, so a view that attaches afterwards
        // does not navigate again with the same id and title.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MetricsView view : views) {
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

        for (MetricsView view : views) {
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

        for (MetricsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the adapter instance itself; a replay hands that same object to the newly attached
     * view.
     */
    public class SetMetricsRecyclerAdapterCommand extends ViewCommand<MetricsView> {
        public final MeteringMainAdapter adapter;

        SetMetricsRecyclerAdapterCommand(MeteringMainAdapter adapter) {
            super("setMetricsRecyclerAdapter", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        @Override
        public void apply(MetricsView mvpView) {
            mvpView.setMetricsRecyclerAdapter(this.adapter);
        }
    }

    /**
     * visibility is passed through unchanged and every earlier value is kept too, so after GONE
     * then VISIBLE a reattached view receives both in order and ends visible.
     */
    public class SetHistoryTextVisibilityCommand extends ViewCommand<MetricsView> {
        public final int visibility;

        SetHistoryTextVisibilityCommand(int visibility) {
            super("setHistoryTextVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(MetricsView mvpView) {
            mvpView.setHistoryTextVisibility(this.visibility);
        }
    }

    public class GoCreateMetricsCommand extends ViewCommand<MetricsView> {
        public final String id;
        public final String title;

        GoCreateMetricsCommand(String id, String title) {
            super("goCreateMetrics", OneExecutionStateStrategy.class);

            this.id = id;
            this.title = title;
        }

        @Override
        public void apply(MetricsView mvpView) {
            mvpView.goCreateMetrics(this.id, this.title);
        }
    }

    /**
     * showProgress, showContent and showError come from BasePageView; all three are appended, so a
     * replay of showProgress followed by showContent ends with content shown.
     */
    public class ShowProgressCommand extends ViewCommand<MetricsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<MetricsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<MetricsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(MetricsView mvpView) {
            mvpView.showError();
        }
    }
}

/*
 * Wraps each EventsView call in a command object, hands it to the inherited command queue,
 * forwards the call to the attached views and then reports back to the queue. The strategy class
 * passed with each command decides how long the queue keeps it. AddToEndStrategy commands stay
 * queued and are replayed to a view that attaches later. The OneExecutionStateStrategy command for
 * openDetails leaves the queue once a view has run it. The queue and the view set belong to
 * MvpViewState and are shared by every method, so the presenter's call order is the order a
 * reattached view sees.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.EventsAdapter;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class EventsView$$State extends MvpViewState<EventsView> implements EventsView {
    @Override
    public void showPlaceholder(String emoji, String title, String description) {
        ShowPlaceholderCommand command = new ShowPlaceholderCommand(emoji, title, description);
        // beforeApply runs before the view check so the command is queued even when the early
        // return below skips all views.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EventsView view : views) {
            view.showPlaceholder(emoji, title, description);
        }
        // For AddToEndStrategy, afterApply leaves the command in the queue, so it is applied again
        // to any view that attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void initRecyclerView(EventsAdapter adapter) {
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(adapter);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EventsView view : views) {
            view.initRecyclerView(adapter);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openDetails(String targetId, String entityName, String title) {
        OpenDetailsCommand command = new OpenDetailsCommand(targetId, entityName, title);
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped, so the one-shot command stays queued and
        // runs when the next view attaches.
        if (hasNotView()) {
            return;
        }
        for (EventsView view : views) {
            view.openDetails(targetId, entityName, title);
        }
        // Here afterApply removes the command, so a view that reattaches later does not open the
        // same details a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaginationProgress() {
        ShowPaginationProgressCommand command = new ShowPaginationProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EventsView view : views) {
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
        for (EventsView view : views) {
            view.hidePaginationProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each progress, content or error call adds another command, so the queue grows with every
     * load. On replay they all run in order and the view ends in the state of the last one.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EventsView view : views) {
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
        for (EventsView view : views) {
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
        for (EventsView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The arguments are held in final fields so a replay passes exactly the values given at call
     * time.
     */
    public class ShowPlaceholderCommand extends ViewCommand<EventsView> {
        public final String emoji;
        public final String title;
        public final String description;

        ShowPlaceholderCommand(String emoji, String title, String description) {
            // The first argument is the command tag, here the method name; the second picks the
            // strategy that decides how the queue keeps the command.
            super("showPlaceholder", AddToEndStrategy.class);
            this.emoji = emoji;
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showPlaceholder(this.emoji, this.title, this.description);
        }
    }

    public class InitRecyclerViewCommand extends ViewCommand<EventsView> {
        /**
         * Holds the reference passed in, not a copy, so a replay gives a reattached view the same
         * adapter instance with whatever data it holds by then.
         */
        public final EventsAdapter adapter;

        InitRecyclerViewCommand(EventsAdapter adapter) {
            super("initRecyclerView", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.initRecyclerView(this.adapter);
        }
    }

    public class OpenDetailsCommand extends ViewCommand<EventsView> {
        public final String targetId;
        public final String entityName;
        public final String title;

        OpenDetailsCommand(String targetId, String entityName, String title) {
            // This mirrors the method-level annotation on openDetails in EventsView, which
            // overrides the interface-wide AddToEndStrategy.
            super("openDetails", OneExecutionStateStrategy.class);
            this.targetId = targetId;
            this.entityName = entityName;
            this.title = title;
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.openDetails(this.targetId, this.entityName, this.title);
        }
    }

    /**
     * Show and hide both stay queued, so on replay the last of them decides whether the pagination
     * indicator is visible. For example, show, hide, show leaves it shown.
     */
    public class ShowPaginationProgressCommand extends ViewCommand<EventsView> {
        ShowPaginationProgressCommand() {
            super("showPaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showPaginationProgress();
        }
    }

    public class HidePaginationProgressCommand extends ViewCommand<EventsView> {
        HidePaginationProgressCommand() {
            super("hidePaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.hidePaginationProgress();
        }
    }

    /**
     * showProgress, showContent and showError come from BasePageView rather than EventsView
     * itself, yet they get the same AddToEndStrategy here.
     */
    public class ShowProgressCommand extends ViewCommand<EventsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<EventsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<EventsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventsView mvpView) {
            mvpView.showError();
        }
    }
}

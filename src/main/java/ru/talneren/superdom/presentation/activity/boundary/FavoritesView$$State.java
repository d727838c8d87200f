/*
 * Buffers calls to the favourites screen for its presenter. Each FavoritesView method builds a
 * command holding its arguments, queues it and forwards the call to every view currently attached.
 * Every command here, including the inherited progress, content and error ones, uses
 * AddToEndStrategy, so none leaves the queue. A view that attaches later therefore receives the
 * whole history in call order. The queue and the view set come from MvpViewState and are shared by
 * all methods.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.DataPlaceholder;
import ru.talneren.superdom.presentation.model.FavoritesViewModel;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class FavoritesView$$State extends MvpViewState<FavoritesView> implements FavoritesView {
    @Override
    public void setViewModel(FavoritesViewModel viewModel) {
        SetViewModelCommand command = new SetViewModelCommand(viewModel);
        // The command is queued before the views are checked, so a view model set while the screen
        // is detached still reaches it on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoritesView view : views) {
            view.setViewModel(viewModel);
        }
        // afterApply is reached only when at least one view took the call; for AddToEndStrategy it
        // leaves the queue unchanged.
        viewCommands.afterApply(command);
    }

    @Override
    public void setPlaceholder(DataPlaceholder placeholder) {
        SetPlaceholderCommand command = new SetPlaceholderCommand(placeholder);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoritesView view : views) {
            view.setPlaceholder(placeholder);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setRecyclerViewVisibility(int visibility) {
        // The visibility value is stored and forwarded unchanged; nothing here checks it.
        SetRecyclerViewVisibilityCommand command = new SetRecyclerViewVisibilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoritesView view : views) {
            view.setRecyclerViewVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void removeItem(int position) {
        // Each removal stays queued and replays in call order, which matters because a position
        // refers to the list as the earlier commands left it. On A, B, C, D, removeItem(2) then
        // removeItem(0) leaves B, D, while the reverse order leaves B, C.
        RemoveItemCommand command = new RemoveItemCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoritesView view : views) {
            view.removeItem(position);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setNoFavLayoutVisibility(int visibility) {
        // This visibility is recorded apart from the list's visibility, so a replay sets both
        // layouts independently, each to the last value passed.
        SetNoFavLayoutVisibilityCommand command = new SetNoFavLayoutVisibilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoritesView view : views) {
            view.setNoFavLayoutVisibility(visibility);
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
        for (FavoritesView view : views) {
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
        for (FavoritesView view : views) {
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
        for (FavoritesView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    public class SetViewModelCommand extends ViewCommand<FavoritesView> {
        /**
         * Keeps the view model reference, not a copy, so a replay hands the reattached view the
         * same object in its current state.
         */
        public final FavoritesViewModel viewModel;

        SetViewModelCommand(FavoritesViewModel viewModel) {
            super("setViewModel", AddToEndStrategy.class);
            this.viewModel = viewModel;
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.setViewModel(this.viewModel);
        }
    }

    public class SetPlaceholderCommand extends ViewCommand<FavoritesView> {
        /**
         * The placeholder reference is kept as passed and given again to every view that attaches
         * later.
         */
        public final DataPlaceholder placeholder;

        SetPlaceholderCommand(DataPlaceholder placeholder) {
            super("setPlaceholder", AddToEndStrategy.class);
            this.placeholder = placeholder;
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.setPlaceholder(this.placeholder);
        }
    }

    public class SetRecyclerViewVisibilityCommand extends ViewCommand<FavoritesView> {
        public final int visibility;

        SetRecyclerViewVisibilityCommand(int visibility) {
            super("setRecyclerViewVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.setRecyclerViewVisibility(this.visibility);
        }
    }

    public class RemoveItemCommand extends ViewCommand<FavoritesView> {
        /**
         * The position is stored as passed; no bound check happens in this command.
         */
        public final int position;

        RemoveItemCommand(int position) {
            super("removeItem", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.removeItem(this.position);
        }
    }

    public class SetNoFavLayoutVisibilityCommand extends ViewCommand<FavoritesView> {
        public final int visibility;

        SetNoFavLayoutVisibilityCommand(int visibility) {
            super("setNoFavLayoutVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.setNoFavLayoutVisibility(this.visibility);
        }
    }

    /**
     * Progress, content and error commands carry no data. Only their order in the queue matters,
     * and the last of them decides what a reattached view shows.
     */
    public class ShowProgressCommand extends ViewCommand<FavoritesView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<FavoritesView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<FavoritesView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(FavoritesView mvpView) {
            mvpView.showError();
        }
    }
}

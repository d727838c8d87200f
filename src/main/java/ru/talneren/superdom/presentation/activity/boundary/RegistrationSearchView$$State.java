/*
 * Implements RegistrationSearchView as a recorder that sits between the presenter and the real
 * views. Each method builds a command holding its arguments and hands it to the command queue.
 * When views are attached, it then calls the same method on each of them and tells the queue the
 * command was applied. Every command here is tagged with AddToEndStrategy, so the queue keeps them
 * all in call order. A view attached later receives the whole sequence again through each
 * command's apply.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import androidx.recyclerview.widget.RecyclerView;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class RegistrationSearchView$$State extends MvpViewState<RegistrationSearchView> implements RegistrationSearchView {
    /**
     * The command is queued before the view check, so a title set while no view is attached still
     * reaches the next view when the queue replays.
     */
    @Override
    public void setPageTitleText(String title) {
        SetPageTitleTextCommand command = new SetPageTitleTextCommand(title);
        // beforeApply must come first because it is what stores the command under its strategy;
        // moving it below the early return would lose calls made with no view attached.
        viewCommands.beforeApply(command);
        // With no attached view the call ends here. afterApply is not reached, and the command
        // waits in the queue until a view attaches.
        if (hasNotView()) {
            return;
        }
        // views can hold more than one attached view, and each one receives the call with the same
        // argument.
        for (RegistrationSearchView view : views) {
            view.setPageTitleText(title);
        }
        // afterApply lets the command's strategy react once the call has been delivered; for
        // AddToEndStrategy the command simply stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void initRecyclerView(RecyclerView.Adapter adapter) {
        // The command keeps the same adapter instance. A replay therefore hands a reattached view
        // the adapter the presenter created, with whatever items it holds by then.
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(adapter);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationSearchView view : views) {
            view.initRecyclerView(adapter);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithBuildingData(RegistrationAddressItem item) {
        // finishWithBuildingData and finishWithCompanyData carry the chosen item. Like every other
        // command here, they stay in the queue after delivery, so a reattached view is given them
        // again.
        FinishWithBuildingDataCommand command = new FinishWithBuildingDataCommand(item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationSearchView view : views) {
            view.finishWithBuildingData(item);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithCompanyData(RegistrationCompanyItem item) {
        FinishWithCompanyDataCommand command = new FinishWithCompanyDataCommand(item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationSearchView view : views) {
            view.finishWithCompanyData(item);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaginationProgress() {
        // Showing and hiding pagination progress are separate commands. Replay reapplies both in
        // the order they were called, so the last one decides what a reattached view shows.
        ShowPaginationProgressCommand command = new ShowPaginationProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationSearchView view : views) {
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
        for (RegistrationSearchView view : views) {
            view.hidePaginationProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNoResult() {
        ShowNoResultCommand command = new ShowNoResultCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationSearchView view : views) {
            view.showNoResult();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress, showContent and showError come from the parent interface of
        // RegistrationSearchView. They are recorded here exactly like the screen's own methods.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationSearchView view : views) {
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
        for (RegistrationSearchView view : views) {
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
        for (RegistrationSearchView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class passes its method name and strategy to ViewCommand and keeps the
     * arguments in final fields, so apply can repeat the exact call later.
     */
    public class SetPageTitleTextCommand extends ViewCommand<RegistrationSearchView> {
        public final String title;

        SetPageTitleTextCommand(String title) {
            // The name string identifies the command within the queue, and the strategy class
            // decides how the queue treats it before and after apply.
            super("setPageTitleText", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            // apply uses the title stored at call time, not any newer one, so replays reproduce
            // each call as it was made.
            mvpView.setPageTitleText(this.title);
        }
    }

    public class InitRecyclerViewCommand extends ViewCommand<RegistrationSearchView> {
        public final RecyclerView.Adapter adapter;

        InitRecyclerViewCommand(RecyclerView.Adapter adapter) {
            super("initRecyclerView", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.initRecyclerView(this.adapter);
        }
    }

    public class FinishWithBuildingDataCommand extends ViewCommand<RegistrationSearchView> {
        public final RegistrationAddressItem item;

        FinishWithBuildingDataCommand(RegistrationAddressItem item) {
            super("finishWithBuildingData", AddToEndStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.finishWithBuildingData(this.item);
        }
    }

    public class FinishWithCompanyDataCommand extends ViewCommand<RegistrationSearchView> {
        public final RegistrationCompanyItem item;

        FinishWithCompanyDataCommand(RegistrationCompanyItem item) {
            super("finishWithCompanyData", AddToEndStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.finishWithCompanyData(this.item);
        }
    }

    /**
     * Commands without arguments keep no fields; apply only repeats the call.
     */
    public class ShowPaginationProgressCommand extends ViewCommand<RegistrationSearchView> {
        ShowPaginationProgressCommand() {
            super("showPaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.showPaginationProgress();
        }
    }

    public class HidePaginationProgressCommand extends ViewCommand<RegistrationSearchView> {
        HidePaginationProgressCommand() {
            super("hidePaginationProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.hidePaginationProgress();
        }
    }

    public class ShowNoResultCommand extends ViewCommand<RegistrationSearchView> {
        ShowNoResultCommand() {
            super("showNoResult", AddToEndStrategy.class);
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.showNoResult();
        }
    }

    public class ShowProgressCommand extends ViewCommand<RegistrationSearchView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<RegistrationSearchView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegistrationSearchView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(RegistrationSearchView mvpView) {
            mvpView.showError();
        }
    }
}

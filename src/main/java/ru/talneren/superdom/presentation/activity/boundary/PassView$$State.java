/*
 * Stands between a presenter and any attached PassView screens. Each call becomes a command object
 * that carries its arguments and is recorded in the inherited viewCommands queue. When a view is
 * attached, the command is forwarded to every view in the inherited views set and then passed back
 * to the queue. Every method keeps that order, so a call made with no view attached still reaches
 * the next view that attaches. Eight commands use AddToEndStrategy and replay on each attach;
 * openCreatePage and openSelectDialog use OneExecutionStateStrategy and leave the queue after one
 * delivery.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.PassTabAdapter;

public class PassView$$State extends MvpViewState<PassView> implements PassView {

    @Override
    public void initViewPager(PassTabAdapter adapter) {
        InitViewPagerCommand initViewPagerCommand = new InitViewPagerCommand(adapter);
        // Recording happens before the hasNotView check so the adapter is queued even when no
        // screen is attached; moving it below the early return would drop calls made while
        // detached.
        viewCommands.beforeApply(initViewPagerCommand);

        // With no view attached the method stops here and skips afterApply, so the command stays
        // in the queue and reaches the first view that attaches.
        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
            view.initViewPager(adapter);
        }

        // afterApply runs only after delivery; for this AddToEndStrategy command it leaves the
        // queue as it is, so a view attaching later is handed the adapter again.
        viewCommands.afterApply(initViewPagerCommand);
    }

    @Override
    public void setDefaultTab(int position) {
        SetDefaultTabCommand setDefaultTabCommand = new SetDefaultTabCommand(position);
        viewCommands.beforeApply(setDefaultTabCommand);

        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
            view.setDefaultTab(position);
        }

        viewCommands.afterApply(setDefaultTabCommand);
    }

    @Override
    public void setCreateButtonVisibility(int visibility) {
        SetCreateButtonVisibilityCommand setCreateButtonVisibilityCommand = new SetCreateButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(setCreateButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
            view.setCreateButtonVisibility(visibility);
        }

        viewCommands.afterApply(setCreateButtonVisibilityCommand);
    }

    @Override
    public void openCreatePage(int id) {
        OpenCreatePageCommand openCreatePageCommand = new OpenCreatePageCommand(id);
        // Navigation runs once and is not replayed when a view reattaches.
        viewCommands.beforeApply(openCreatePageCommand);

        // Example: openCreatePage(7) with no view attached returns here, so the command waits in
        // the queue; on the next attach the view receives openCreatePage(7) once and the strategy
        // then drops it.
        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
            view.openCreatePage(id);
        }

        // For this command afterApply removes the delivered entry from the queue, which is why a
        // view attaching afterwards does not navigate again.
        viewCommands.afterApply(openCreatePageCommand);
    }

    @Override
    public void openSelectDialog() {
        OpenSelectDialogCommand openSelectDialogCommand = new OpenSelectDialogCommand();
        // The dialog request runs once and is not shown again when a view attaches.
        viewCommands.beforeApply(openSelectDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
            view.openSelectDialog();
        }

        viewCommands.afterApply(openSelectDialogCommand);
    }

    @Override
    public void setTitleText(String text) {
        SetTitleTextCommand setTitleTextCommand = new SetTitleTextCommand(text);
        // Each call appends another command, so setTitleText("A") followed by setTitleText("B")
        // replays both in order on attach and the view receives "B" last.
        viewCommands.beforeApply(setTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
            view.setTitleText(text);
        }

        viewCommands.afterApply(setTitleTextCommand);
    }

    @Override
    public void setTabsVisibility(int visibility) {
        SetTabsVisibilityCommand setTabsVisibilityCommand = new SetTabsVisibilityCommand(visibility);
        viewCommands.beforeApply(setTabsVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
            view.setTabsVisibility(visibility);
        }

        viewCommands.afterApply(setTabsVisibilityCommand);
    }

    @Override
    public void showProgress() {
        // Progress, content and error calls all append rather than replace, so on attach they
        // replay in call order and the last one called is the last one a new view receives.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PassView view : views) {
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

        for (PassView view : views) {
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

        for (PassView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each nested command stores its call's arguments, and its apply method repeats that call on a
     * view during replay; the super constructor gets the method name and the strategy class that
     * governs queueing.
     */
    public class ShowErrorCommand extends ViewCommand<PassView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<PassView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PassView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.showProgress();
        }
    }

    public class SetTabsVisibilityCommand extends ViewCommand<PassView> {
        /**
         * Stored as given; the int is not checked against any set of visibility values before it
         * reaches the view.
         */
        public final int visibility;

        SetTabsVisibilityCommand(int visibility) {
            super("setTabsVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.setTabsVisibility(visibility);
        }
    }

    public class SetTitleTextCommand extends ViewCommand<PassView> {
        public final String text;

        SetTitleTextCommand(String text) {
            super("setTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.setTitleText(text);
        }
    }

    public class OpenSelectDialogCommand extends ViewCommand<PassView> {
        OpenSelectDialogCommand() {
            super("openSelectDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.openSelectDialog();
        }
    }

    public class OpenCreatePageCommand extends ViewCommand<PassView> {
        /**
         * The id is captured at call time, so the page that opens is the one for the id the
         * presenter passed, even when the command is applied on a later attach.
         */
        public final int id;

        OpenCreatePageCommand(int id) {
            super("openCreatePage", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.openCreatePage(id);
        }
    }

    public class SetCreateButtonVisibilityCommand extends ViewCommand<PassView> {
        public final int visibility;

        SetCreateButtonVisibilityCommand(int visibility) {
            super("setCreateButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.setCreateButtonVisibility(visibility);
        }
    }

    public class SetDefaultTabCommand extends ViewCommand<PassView> {
        public final int position;

        SetDefaultTabCommand(int position) {
            super("setDefaultTab", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.setDefaultTab(position);
        }
    }

    public class InitViewPagerCommand extends ViewCommand<PassView> {
        /**
         * The adapter reference is held for as long as this command stays in the queue, which
         * under AddToEndStrategy lasts beyond the first delivery.
         */
        public final PassTabAdapter adapter;

        InitViewPagerCommand(PassTabAdapter adapter) {
            super("initViewPager", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(PassView mvpView) {
            mvpView.initViewPager(adapter);
        }
    }
}

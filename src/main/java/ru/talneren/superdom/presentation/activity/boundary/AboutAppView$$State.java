/*
 * Stands between the about-app presenter and its views: each AboutAppView call is wrapped in a
 * command object, recorded in viewCommands, and forwarded to every attached view. All six commands
 * use AddToEndStrategy, so every call stays queued in call order, and a view that attaches later
 * receives the whole sequence again. Each public method follows the same steps, so the notes on
 * setRequisites hold for the others as well.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.LinkItem;

public class AboutAppView$$State extends MvpViewState<AboutAppView> implements AboutAppView {
    @Override
    public void setRequisites(ArrayList<String> requisites) {
        SetRequisitesCommand command = new SetRequisitesCommand(requisites);
        // beforeApply appends the command to the queue before any view sees it, so the call is
        // kept even when no view is attached.
        viewCommands.beforeApply(command);
        // With no view attached, the method stops here, and the queued command is delivered when a
        // view attaches.
        if (hasNotView()) {
            return;
        }
        for (AboutAppView view : views) {
            view.setRequisites(requisites);
        }
        // afterApply lets the strategy act after delivery; under AddToEndStrategy it leaves the
        // command in the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void addLink(LinkItem linkItem) {
        AddLinkCommand command = new AddLinkCommand(linkItem);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutAppView view : views) {
            // Links accumulate: three addLink calls queue three AddLinkCommands, and a view that
            // attaches later gets all three in the same order.
            view.addLink(linkItem);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setErrorText(String message) {
        SetErrorTextCommand command = new SetErrorTextCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutAppView view : views) {
            view.setErrorText(message);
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
        for (AboutAppView view : views) {
            // Progress, content and error states are all kept, so after showProgress and then
            // showContent both replay, and a new view ends on content.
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
        for (AboutAppView view : views) {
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
        for (AboutAppView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    public class SetRequisitesCommand extends ViewCommand<AboutAppView> {
        /**
         * The command keeps the caller's list reference, so changes made to that list after the
         * call show up when the command is replayed.
         */
        public final ArrayList<String> requisites;

        SetRequisitesCommand(ArrayList<String> requisites) {
            // The tag names the view method, and viewCommands uses the strategy class given here
            // for this command.
            super("setRequisites", AddToEndStrategy.class);
            this.requisites = requisites;
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.setRequisites(this.requisites);
        }
    }

    public class AddLinkCommand extends ViewCommand<AboutAppView> {
        public final LinkItem linkItem;

        AddLinkCommand(LinkItem linkItem) {
            super("addLink", AddToEndStrategy.class);
            this.linkItem = linkItem;
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.addLink(this.linkItem);
        }
    }

    public class SetErrorTextCommand extends ViewCommand<AboutAppView> {
        public final String message;

        SetErrorTextCommand(String message) {
            super("setErrorText", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.setErrorText(this.message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AboutAppView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<AboutAppView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<AboutAppView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.showError();
        }
    }
}

/*
 * Stands between a presenter and the customer screens it drives by turning each CustomerView call
 * into a command object, queuing it, and passing it on to every view attached at that moment.
 * Every override runs the same steps: build the command, let viewCommands.beforeApply append it,
 * stop if no view is attached, otherwise call the same method on each view in views, then call
 * afterApply. All methods share the one queue in viewCommands, so a view that attaches later is
 * brought up to date by replaying the commands in the order they were made. Every command here
 * uses AddToEndStrategy, so none is dropped and repeated calls accumulate.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import org.json.JSONArray;

/**
 * Implements CustomerView so a presenter can call it as if it were the screen; views and
 * viewCommands come from MvpViewState, and each method has a matching inner command class that can
 * replay the call.
 */
public class CustomerView$$State extends MvpViewState<CustomerView> implements CustomerView {

    /**
     * Worked example: setNameText("A") with no view attached only queues a command; once a view
     * attaches it receives "A", and a later setNameText("B") queues a second command and shows "B"
     * at once; a view attaching after that receives "A" then "B", ending on "B".
     */
    @Override
    public void setNameText(final String text) {
        SetNameTextCommand command = new SetNameTextCommand(text);
        // The command is recorded before the view check so the call is kept even when no view is
        // attached; moving this below the early return would lose it for views that attach later.
        viewCommands.beforeApply(command);

        // With no attached view the method returns here and afterApply is skipped; the command
        // waits in the queue until a view attaches and it is replayed.
        if (hasNotView()) {
            return;
        }

        // views may hold more than one attached view, and each receives the same text.
        for (CustomerView view : views) {
            view.setNameText(text);
        }

        // Under AddToEndStrategy afterApply leaves the command in the queue, which is what lets it
        // replay on reattach.
        viewCommands.afterApply(command);
    }

    /**
     * Same steps as setNameText; text is passed on unchanged, null included, with no check here.
     */
    @Override
    public void setStatusText(final String text) {
        SetStatusTextCommand command = new SetStatusTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setStatusText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each setDateText call adds one more queued command, so ten calls mean ten replays of this
     * method when a view reattaches.
     */
    @Override
    public void setDateText(final String text) {
        SetDateTextCommand command = new SetDateTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setDateText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored and replayed apart from initPhoneClick and setPhoneLayVisibility; replaying this
     * command says nothing about whether those were ever called.
     */
    @Override
    public void setPhoneText(final String text) {
        SetPhoneTextCommand command = new SetPhoneTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setPhoneText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * phoneNumber is captured in the command, so a view that attaches later gets initPhoneClick
     * replayed with the same number as the original call.
     */
    @Override
    public void initPhoneClick(final String phoneNumber) {
        InitPhoneClickCommand command = new InitPhoneClickCommand(phoneNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.initPhoneClick(phoneNumber);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int state goes through with no range check; after two calls with different values both
     * replay in order, so the view ends with the second value.
     */
    @Override
    public void setPhoneLayVisibility(final int state) {
        SetPhoneLayVisibilityCommand command = new SetPhoneLayVisibilityCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setPhoneLayVisibility(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like setPhoneText, the email text is queued on its own, separate from initEmailClick and
     * setEmailLayVisibility.
     */
    @Override
    public void setEmailText(final String text) {
        SetEmailTextCommand command = new SetEmailTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setEmailText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initEmailClick(final String email) {
        InitEmailClickCommand command = new InitEmailClickCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.initEmailClick(email);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmailLayVisibility(final int state) {
        SetEmailLayVisibilityCommand command = new SetEmailLayVisibilityCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setEmailLayVisibility(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This contacts visibility command is never merged with the phone and email visibility
     * commands; replay reproduces whatever order the presenter used.
     */
    @Override
    public void setContactsLayVisibility(final int state) {
        SetContactsLayVisibilityCommand command = new SetContactsLayVisibilityCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setContactsLayVisibility(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each setRemoveLayVisibility call is queued and replayed like the other visibility setters.
     */
    @Override
    public void setRemoveLayVisibility(final int state) {
        SetRemoveLayVisibilityCommand command = new SetRemoveLayVisibilityCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setRemoveLayVisibility(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The url string is stored as given; replay calls initAvatar again on the new view with that
     * same string.
     */
    @Override
    public void initAvatar(final String url) {
        InitAvatarCommand command = new InitAvatarCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.initAvatar(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * textToShare is held in the command, so a reattached view is given every earlier text in
     * order and ends with the last one.
     */
    @Override
    public void initShareLayoutClick(final String textToShare) {
        InitShareLayoutClickCommand command = new InitShareLayoutClickCommand(textToShare);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.initShareLayoutClick(textToShare);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Payment date visibility and payment date text are separate queued commands; replay runs them
     * in the order they were called.
     */
    @Override
    public void setPaymentDateVisibility(final int state) {
        SetPaymentDateVisibilityCommand command = new SetPaymentDateVisibilityCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setPaymentDateVisibility(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPaymentDateText(final String date) {
        SetPaymentDateTextCommand command = new SetPaymentDateTextCommand(date);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.setPaymentDateText(date);
        }

        viewCommands.afterApply(command);
    }

    /**
     * data is an int passed through untouched; the command keeps its value for replay.
     */
    @Override
    public void initPaymentLayoutEdit(final int data) {
        InitPaymentLayoutEditCommand command = new InitPaymentLayoutEditCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.initPaymentLayoutEdit(data);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments; because it uses AddToEndStrategy like the rest, each call stays queued
     * and runs again on every view that attaches afterwards.
     */
    @Override
    public void askForRemoveCustomer() {
        AskForRemoveCustomerCommand command = new AskForRemoveCustomerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.askForRemoveCustomer();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps the same JSONArray reference rather than a snapshot, so changes made to
     * that array before a replay are seen by the replayed call.
     */
    @Override
    public void showErrorDialog(final String status, final JSONArray data) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(status, data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.showErrorDialog(status, data);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This overload has its own command class, ShowErrorDialog1Command, since it carries a String
     * instead of a JSONArray; both classes use the tag showErrorDialog.
     */
    @Override
    public void showErrorDialog(final String status, final String message) {
        ShowErrorDialog1Command command = new ShowErrorDialog1Command(status, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.showErrorDialog(status, message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showProgressDialog and hideProgressDialog are queued separately; since replay follows call
     * order, a show followed by a hide leaves a reattached view with the hide applied last.
     */
    @Override
    public void showProgressDialog(final String msg) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(msg);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.showProgressDialog(msg);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * completeWork carries no data; each call is queued and replayed like any other command.
     */
    @Override
    public void completeWork() {
        CompleteWorkCommand command = new CompleteWorkCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.completeWork();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showProgress, showContent and showError are not declared in CustomerView itself but reach it
     * through BasePageView, and they follow the same queuing steps.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A showProgress then showContent sequence replays both, so a reattached view passes through
     * progress before ending on content.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * After showError the queue still holds every earlier state call, so replay runs them all
     * before ending on the error state.
     */
    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CustomerView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the argument of one setNameText call in a final field so the same value can be handed
     * to any view later.
     */
    public class SetNameTextCommand extends ViewCommand<CustomerView> {
        public final String text;

        SetNameTextCommand(String text) {
            // The first argument is the command's tag, the method name; the second is the strategy
            // class that decides how the queue treats it.
            super("setNameText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CustomerView mvpView) {
            // apply is what replay calls on a newly attached view; it passes the stored text, not
            // any newer value.
            mvpView.setNameText(this.text);
        }
    }

    public class SetStatusTextCommand extends ViewCommand<CustomerView> {
        public final String text;

        SetStatusTextCommand(String text) {
            super("setStatusText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setStatusText(this.text);
        }
    }

    public class SetDateTextCommand extends ViewCommand<CustomerView> {
        public final String text;

        SetDateTextCommand(String text) {
            super("setDateText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setDateText(this.text);
        }
    }

    public class SetPhoneTextCommand extends ViewCommand<CustomerView> {
        public final String text;

        SetPhoneTextCommand(String text) {
            super("setPhoneText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setPhoneText(this.text);
        }
    }

    public class InitPhoneClickCommand extends ViewCommand<CustomerView> {
        public final String phoneNumber;

        InitPhoneClickCommand(String phoneNumber) {
            super("initPhoneClick", AddToEndStrategy.class);

            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.initPhoneClick(this.phoneNumber);
        }
    }

    /**
     * The visibility int is copied into a final field at construction, so later changes to the
     * caller's variable cannot alter replay.
     */
    public class SetPhoneLayVisibilityCommand extends ViewCommand<CustomerView> {
        public final int state;

        SetPhoneLayVisibilityCommand(int state) {
            super("setPhoneLayVisibility", AddToEndStrategy.class);

            this.state = state;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setPhoneLayVisibility(this.state);
        }
    }

    public class SetEmailTextCommand extends ViewCommand<CustomerView> {
        public final String text;

        SetEmailTextCommand(String text) {
            super("setEmailText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setEmailText(this.text);
        }
    }

    public class InitEmailClickCommand extends ViewCommand<CustomerView> {
        public final String email;

        InitEmailClickCommand(String email) {
            super("initEmailClick", AddToEndStrategy.class);

            this.email = email;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.initEmailClick(this.email);
        }
    }

    public class SetEmailLayVisibilityCommand extends ViewCommand<CustomerView> {
        public final int state;

        SetEmailLayVisibilityCommand(int state) {
            super("setEmailLayVisibility", AddToEndStrategy.class);

            this.state = state;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setEmailLayVisibility(this.state);
        }
    }

    public class SetContactsLayVisibilityCommand extends ViewCommand<CustomerView> {
        public final int state;

        SetContactsLayVisibilityCommand(int state) {
            super("setContactsLayVisibility", AddToEndStrategy.class);

            this.state = state;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setContactsLayVisibility(this.state);
        }
    }

    public class SetRemoveLayVisibilityCommand extends ViewCommand<CustomerView> {
        public final int state;

        SetRemoveLayVisibilityCommand(int state) {
            super("setRemoveLayVisibility", AddToEndStrategy.class);

            this.state = state;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setRemoveLayVisibility(this.state);
        }
    }

    public class InitAvatarCommand extends ViewCommand<CustomerView> {
        public final String url;

        InitAvatarCommand(String url) {
            super("initAvatar", AddToEndStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.initAvatar(this.url);
        }
    }

    public class InitShareLayoutClickCommand extends ViewCommand<CustomerView> {
        public final String textToShare;

        InitShareLayoutClickCommand(String textToShare) {
            super("initShareLayoutClick", AddToEndStrategy.class);

            this.textToShare = textToShare;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.initShareLayoutClick(this.textToShare);
        }
    }

    public class SetPaymentDateVisibilityCommand extends ViewCommand<CustomerView> {
        public final int state;

        SetPaymentDateVisibilityCommand(int state) {
            super("setPaymentDateVisibility", AddToEndStrategy.class);

            this.state = state;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setPaymentDateVisibility(this.state);
        }
    }

    public class SetPaymentDateTextCommand extends ViewCommand<CustomerView> {
        public final String date;

        SetPaymentDateTextCommand(String date) {
            super("setPaymentDateText", AddToEndStrategy.class);

            this.date = date;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.setPaymentDateText(this.date);
        }
    }

    /**
     * Keeps the int given to initPaymentLayoutEdit for replay.
     */
    public class InitPaymentLayoutEditCommand extends ViewCommand<CustomerView> {
        public final int data;

        InitPaymentLayoutEditCommand(int data) {
            super("initPaymentLayoutEdit", AddToEndStrategy.class);

            this.data = data;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.initPaymentLayoutEdit(this.data);
        }
    }

    /**
     * Has no fields, since askForRemoveCustomer takes no arguments; apply just calls the method
     * again.
     */
    public class AskForRemoveCustomerCommand extends ViewCommand<CustomerView> {
        AskForRemoveCustomerCommand() {
            super("askForRemoveCustomer", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.askForRemoveCustomer();
        }
    }

    /**
     * Holds both arguments of the JSONArray overload; data is the same array object the caller
     * passed.
     */
    public class ShowErrorDialogCommand extends ViewCommand<CustomerView> {
        public final String status;
        public final JSONArray data;

        ShowErrorDialogCommand(String status, JSONArray data) {
            super("showErrorDialog", AddToEndStrategy.class);

            this.status = status;
            this.data = data;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.showErrorDialog(this.status, this.data);
        }
    }

    /**
     * Covers the String overload of showErrorDialog; its tag matches ShowErrorDialogCommand's, and
     * since AddToEndStrategy appends without looking at tags, both kinds stay queued side by side.
     */
    public class ShowErrorDialog1Command extends ViewCommand<CustomerView> {
        public final String status;
        public final String message;

        ShowErrorDialog1Command(String status, String message) {
            super("showErrorDialog", AddToEndStrategy.class);

            this.status = status;
            this.message = message;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.showErrorDialog(this.status, this.message);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<CustomerView> {
        public final String msg;

        ShowProgressDialogCommand(String msg) {
            super("showProgressDialog", AddToEndStrategy.class);

            this.msg = msg;
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.showProgressDialog(this.msg);
        }
    }

    /**
     * Pairs with ShowProgressDialogCommand; replay order decides which of the two the view sees
     * last.
     */
    public class HideProgressDialogCommand extends ViewCommand<CustomerView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class CompleteWorkCommand extends ViewCommand<CustomerView> {
        CompleteWorkCommand() {
            super("completeWork", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.completeWork();
        }
    }

    public class ShowProgressCommand extends ViewCommand<CustomerView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<CustomerView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Like every command class here, it only forwards to the view method of the same name when
     * applied.
     */
    public class ShowErrorCommand extends ViewCommand<CustomerView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(CustomerView mvpView) {
            mvpView.showError();
        }
    }
}

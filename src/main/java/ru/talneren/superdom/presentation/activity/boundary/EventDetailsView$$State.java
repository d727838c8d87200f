/*
 * Records every EventDetailsView call as a command object and forwards the call to each attached
 * view, so a view that attaches later can be brought up to date. Each interface method builds a
 * command that holds its arguments and hands it to viewCommands.beforeApply, so the command's
 * strategy can place it in the shared queue. The method then calls the same method on every view
 * in views and finally lets afterApply run the strategy's cleanup. When no view is attached, the
 * method returns right after beforeApply and leaves the command queued. Commands declared with
 * AddToEndStrategy stay in the queue for replay, while those with OneExecutionStateStrategy are
 * meant to reach a view once.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.json.JSONArray;

/**
 * Implements EventDetailsView so a presenter can call it in place of the real view. views and
 * viewCommands come from MvpViewState and are shared by every method here, so the order of calls
 * across all methods becomes the order of the one queue.
 */
public class EventDetailsView$$State extends MvpViewState<EventDetailsView> implements EventDetailsView {

    @Override
    public void setActivityResult(final int result) {
        // The int is copied into the command now, so every later replay passes this same result
        // value.
        SetActivityResultCommand command = new SetActivityResultCommand(result);
        // beforeApply runs before the no-view check, so the call is queued even when nothing is
        // attached. Under AddToEndStrategy it stays queued and is replayed to each view that
        // attaches afterwards.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply. For a one-execution command, this leaves it in the
        // queue to wait for the next attaching view instead of being dropped.
        if (hasNotView()) {
            return;
        }

        // views may hold more than one attached view. Each receives the call directly with the
        // original arguments, not through the command's apply.
        for (EventDetailsView view : views) {
            view.setActivityResult(result);
        }

        // afterApply runs only after every attached view has been called, so a strategy that
        // removes commands removes this one only once it has been delivered.
        viewCommands.afterApply(command);
    }
    @Override
    public void askForCancelEvent() {
        // No arguments are stored. The prompt runs once and is not replayed.
        AskForCancelEventCommand command = new AskForCancelEventCommand();
        // Because the early return below skips afterApply, a prompt raised while no view is
        // attached stays queued and is shown when a view attaches, instead of being lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.askForCancelEvent();
        }

        // For this one-execution command, afterApply takes it back out of the queue.
        viewCommands.afterApply(command);
    }
    @Override
    public void addViewToSummaryList(final android.view.View view) {
        // The command keeps this View instance only until a view has received it once.
        AddViewToSummaryListCommand command = new AddViewToSummaryListCommand(view);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The loop variable is named view1 because the parameter view is still in scope, and Java
        // does not allow a local variable to redeclare it.
        for (EventDetailsView view1 : views) {
            // The same View object is handed to every attached view in turn.
            view1.addViewToSummaryList(view);
        }

        // Removing the one-execution command here also drops the queue's reference to the View it
        // carried.
        viewCommands.afterApply(command);
    }
    @Override
    public void clearSummaryList() {
        // Queued in order with addViewToSummaryList, whose adds run once; adds without a preceding
        // clear append to what the view already holds.
        ClearSummaryListCommand command = new ClearSummaryListCommand();
        // This clear uses AddToEndStrategy, so it stays queued and is replayed to a view that
        // attaches later. Add commands that were already delivered have been removed by then and
        // are not sent again.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.clearSummaryList();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showProgressDialog(final String message) {
        // The message is captured now, and each replay shows a dialog with this same text.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void hideProgressDialog() {
        // Queued after any earlier showProgressDialog, so a view that attaches later receives the
        // show call and then this hide call, in that order.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setRequireUpdate(final boolean value) {
        // Every call is queued, not only the latest one. For example, true followed by false
        // queues two commands, and a later view receives true and then false.
        SetRequireUpdateCommand command = new SetRequireUpdateCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setRequireUpdate(value);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showErrorDialog(final String errorTitle, final JSONArray userMessages) {
        // This overload builds ShowErrorDialogCommand for the JSONArray form. Both overloads use
        // the tag showErrorDialog, so the command class, not the tag, decides which overload apply
        // calls.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(errorTitle, userMessages);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showErrorDialog(errorTitle, userMessages);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showErrorDialog(final String errorTitle, final String message) {
        // Builds ShowErrorDialog1Command for the String message form. Like the array form it is
        // one-execution, so a dialog raised with no view attached waits in the queue until a view
        // next attaches.
        ShowErrorDialog1Command command = new ShowErrorDialog1Command(errorTitle, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showErrorDialog(errorTitle, message);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setChatAlertText(final String text) {
        // Text calls accumulate. Setting "A" and then "B" queues two commands, and a later view is
        // set to "A" and then to "B".
        SetChatAlertTextCommand command = new SetChatAlertTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setChatAlertText(text);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void hideChatAlert() {
        // Hide and show calls for the chat alert share the queue in call order, so a later view
        // replays all of them and the last one made is the last call it receives.
        HideChatAlertCommand command = new HideChatAlertCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.hideChatAlert();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showChatAlert() {
        // No argument is stored. Each call adds one more entry, so repeated shows are replayed
        // repeatedly.
        ShowChatAlertCommand command = new ShowChatAlertCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showChatAlert();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setTitleText(final String text) {
        // Each title change is kept in the queue, so a view attaching after three calls gets all
        // three titles applied in order.
        SetTitleTextCommand command = new SetTitleTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setTitleText(text);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setStatusText(final String text) {
        // The status text and the two status color calls are separate commands, and a replay
        // restores them in the order the presenter made them.
        SetStatusTextCommand command = new SetStatusTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setStatusText(text);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setStatusColor(final String color) {
        // The color arrives as a String and is passed through unchanged. Interpreting its format
        // is left to the view.
        SetStatusColorCommand command = new SetStatusColorCommand(color);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setStatusColor(color);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void openImg(final String url) {
        // Runs once; a view attaching later does not receive the open call again.
        OpenImgCommand command = new OpenImgCommand(url);
        // When no view is attached, the early return leaves this command queued, so the image
        // opens when a view next attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.openImg(url);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initCompanyLogo(final String url) {
        InitCompanyLogoCommand command = new InitCompanyLogoCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initCompanyLogo(url);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void hideCancelButton() {
        // No argument is stored. The hide is replayed on each view that attaches later, because
        // this command is add-to-end.
        HideCancelButtonCommand command = new HideCancelButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.hideCancelButton();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void hideChatButton() {
        // Same pattern as hideCancelButton: queued for replay and sent to every attached view now.
        HideChatButtonCommand command = new HideChatButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.hideChatButton();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void hideReopenButton() {
        // The three hide-button calls are independent commands, and each can be replayed
        // separately.
        HideReopenButtonCommand command = new HideReopenButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.hideReopenButton();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setButtonsLayWeight(final int weight) {
        // The weight int is captured as given. No range check happens here, so any value reaches
        // the view.
        SetButtonsLayWeightCommand command = new SetButtonsLayWeightCommand(weight);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setButtonsLayWeight(weight);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initPayButton(final boolean show, final String title, final String payUrl) {
        // All three arguments are stored together in one command, so a replay passes the same show
        // flag, title and payUrl as this call. A later call queues a second command rather than
        // replacing this one.
        InitPayButtonCommand command = new InitPayButtonCommand(show, title, payUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initPayButton(show, title, payUrl);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initRating(final boolean show, final int rating) {
        // The show flag and rating travel together, so a replay cannot apply one without the
        // other.
        InitRatingCommand command = new InitRatingCommand(show, rating);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initRating(show, rating);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setDateTimeText(final String text) {
        SetDateTimeTextCommand command = new SetDateTimeTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setDateTimeText(text);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void goRatingActivity(final String imgUrl, final int rating, final String comment, final String id, final int scopeTypeId) {
        // The five values are captured when the command is created. The navigation runs once and
        // is not replayed.
        GoRatingActivityCommand command = new GoRatingActivityCommand(imgUrl, rating, comment, id, scopeTypeId);
        viewCommands.beforeApply(command);

        // With no view attached, the navigation command stays queued and fires when a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.goRatingActivity(imgUrl, rating, comment, id, scopeTypeId);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void fillStars(final int count) {
        // count is passed as given. For example, fillStars(3) followed by fillStars(5) queues two
        // commands, and a later view receives 3 and then 5.
        FillStarsCommand command = new FillStarsCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.fillStars(count);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void hideRatingLay() {
        // Both rating-layout calls share the queue, so at replay their relative order matches the
        // order the presenter used.
        HideRatingLayCommand command = new HideRatingLayCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.hideRatingLay();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initRatingLay(final String comment) {
        // The comment string is captured at call time and replayed unchanged.
        InitRatingLayCommand command = new InitRatingLayCommand(comment);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initRatingLay(comment);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initTopImage(final String url, final TopImageType type) {
        // type is one of the constants of the nested TopImageType enum and is stored alongside the
        // url.
        InitTopImageCommand command = new InitTopImageCommand(url, type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initTopImage(url, type);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initUserAvatar(final String url) {
        // The avatar url is captured now, and every replay loads this same url.
        InitUserAvatarCommand command = new InitUserAvatarCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initUserAvatar(url);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initChatClick(final String targetId, final int scopeTypeId) {
        // targetId and scopeTypeId are kept in one command, so a replay sets up the same chat
        // target on a later view.
        InitChatClickCommand command = new InitChatClickCommand(targetId, scopeTypeId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initChatClick(targetId, scopeTypeId);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void initChatAlert(final String text, final int visibility) {
        // Text and visibility are stored as one pair. The visibility int is passed through as
        // given.
        InitChatAlertCommand command = new InitChatAlertCommand(text, visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.initChatAlert(text, visibility);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void clearInvoicesList() {
        // Must precede addViewToInvoicesList calls for the same refresh, or the adds append to the
        // existing entries.
        ClearInvoicesListCommand command = new ClearInvoicesListCommand();
        // As an add-to-end command, this clear is replayed to views that attach later. Add
        // commands already delivered are not replayed with it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.clearInvoicesList();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void addViewToInvoicesList(final android.view.View view) {
        // One-execution: after delivery, afterApply removes the command together with its View
        // reference, so a later view does not receive this row.
        AddViewToInvoicesListCommand command = new AddViewToInvoicesListCommand(view);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Named view1 for the same reason as in addViewToSummaryList: the parameter view is in
        // scope.
        for (EventDetailsView view1 : views) {
            view1.addViewToInvoicesList(view);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setInvoicesVisibility(final int visibility) {
        // The visibility int is queued like every other add-to-end argument and replayed
        // unchanged.
        SetInvoicesVisibilityCommand command = new SetInvoicesVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setInvoicesVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setRefundClickable(final boolean clickable, final String policyUrl, final int scopeTypeId) {
        // clickable, policyUrl and scopeTypeId travel together, so one replay restores all three
        // at once.
        SetRefundClickableCommand command = new SetRefundClickableCommand(clickable, policyUrl, scopeTypeId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setRefundClickable(clickable, policyUrl, scopeTypeId);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setRefundTextVisibility(final int visibility) {
        // This is a visibility setting separate from setRefundClickable, and the two are replayed
        // in call order.
        SetRefundTextVisibilityCommand command = new SetRefundTextVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setRefundTextVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setStatusTextColor(final String color) {
        // Distinct from setStatusColor, it has its own command class and tag, and both are queued
        // independently.
        SetStatusTextColorCommand command = new SetStatusTextColorCommand(color);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setStatusTextColor(color);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setTimeToPayText(final String text) {
        // The text is captured at call time, and a replay does not recompute it.
        SetTimeToPayTextCommand command = new SetTimeToPayTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setTimeToPayText(text);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void setTimeToPayVisibility(final int visibility) {
        // Paired by the caller with setTimeToPayText, and each is replayed as its own command.
        SetTimeToPayVisibilityCommand command = new SetTimeToPayVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.setTimeToPayVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void startTimer(final long paymentEndTime) {
        // paymentEndTime is stored as a long. Each replay passes this same stored value, not one
        // recomputed at replay time.
        StartTimerCommand command = new StartTimerCommand(paymentEndTime);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.startTimer(paymentEndTime);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showReopenDialog() {
        // One-execution like the other dialogs: it waits while no view is attached, then reaches
        // the next view once.
        ShowReopenDialogCommand command = new ShowReopenDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showReopenDialog();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showProgress() {
        // The three page states are add-to-end. After showProgress and then showContent, a view
        // that attaches later replays both in that order, and showContent is the last call it
        // gets.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showContent() {
        // Queued after any earlier showProgress or showError, so replay order follows call order.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showError() {
        // Replayed like the other page states, and a later showContent or showProgress call is
        // queued after it.
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EventDetailsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Each command class passes a tag, here the method name, and a strategy class to ViewCommand.
     * Its apply repeats the stored call on one view when the queue is replayed.
     */
    public class ShowErrorCommand extends ViewCommand<EventDetailsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<EventDetailsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<EventDetailsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * The strategy class matches the OneExecutionStateStrategy annotation on showReopenDialog in
     * EventDetailsView.
     */
    public class ShowReopenDialogCommand extends ViewCommand<EventDetailsView> {
        ShowReopenDialogCommand() {
            super("showReopenDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showReopenDialog();
        }
    }

    public class StartTimerCommand extends ViewCommand<EventDetailsView> {
        /**
         * Declared final, so the value is fixed once the command is queued, and apply reads it on
         * every replay.
         */
        public final long paymentEndTime;

        StartTimerCommand(long paymentEndTime) {
            super("startTimer", AddToEndStrategy.class);

            this.paymentEndTime = paymentEndTime;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.startTimer(this.paymentEndTime);
        }
    }

    public class SetTimeToPayVisibilityCommand extends ViewCommand<EventDetailsView> {
        public final int visibility;

        SetTimeToPayVisibilityCommand(int visibility) {
            super("setTimeToPayVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setTimeToPayVisibility(this.visibility);
        }
    }

    public class SetTimeToPayTextCommand extends ViewCommand<EventDetailsView> {
        public final String text;

        SetTimeToPayTextCommand(String text) {
            super("setTimeToPayText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setTimeToPayText(this.text);
        }
    }

    public class SetStatusTextColorCommand extends ViewCommand<EventDetailsView> {
        public final String color;

        SetStatusTextColorCommand(String color) {
            super("setStatusTextColor", AddToEndStrategy.class);

            this.color = color;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setStatusTextColor(this.color);
        }
    }

    public class SetRefundTextVisibilityCommand extends ViewCommand<EventDetailsView> {
        public final int visibility;

        SetRefundTextVisibilityCommand(int visibility) {
            super("setRefundTextVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setRefundTextVisibility(this.visibility);
        }
    }

    /**
     * The three fields mirror the method's parameters, and apply passes them back in the same
     * order.
     */
    public class SetRefundClickableCommand extends ViewCommand<EventDetailsView> {
        public final boolean clickable;
        public final String policyUrl;
        public final int scopeTypeId;

        SetRefundClickableCommand(boolean clickable, String policyUrl, int scopeTypeId) {
            super("setRefundClickable", AddToEndStrategy.class);

            this.clickable = clickable;
            this.policyUrl = policyUrl;
            this.scopeTypeId = scopeTypeId;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setRefundClickable(this.clickable, this.policyUrl, this.scopeTypeId);
        }
    }

    public class SetInvoicesVisibilityCommand extends ViewCommand<EventDetailsView> {
        public final int visibility;

        SetInvoicesVisibilityCommand(int visibility) {
            super("setInvoicesVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setInvoicesVisibility(this.visibility);
        }
    }

    public class AddViewToInvoicesListCommand extends ViewCommand<EventDetailsView> {
        /**
         * A strong reference to an Android View, held until a view has received the command once.
         */
        public final android.view.View view;

        AddViewToInvoicesListCommand(android.view.View view) {
            // One-execution strategy, in contrast with ClearInvoicesListCommand below, which is
            // add-to-end.
            super("addViewToInvoicesList", OneExecutionStateStrategy.class);

            this.view = view;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.addViewToInvoicesList(this.view);
        }
    }

    public class ClearInvoicesListCommand extends ViewCommand<EventDetailsView> {
        ClearInvoicesListCommand() {
            super("clearInvoicesList", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.clearInvoicesList();
        }
    }

    public class InitChatAlertCommand extends ViewCommand<EventDetailsView> {
        public final String text;
        public final int visibility;

        InitChatAlertCommand(String text, int visibility) {
            super("initChatAlert", AddToEndStrategy.class);

            this.text = text;
            this.visibility = visibility;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initChatAlert(this.text, this.visibility);
        }
    }

    public class InitChatClickCommand extends ViewCommand<EventDetailsView> {
        public final String targetId;
        public final int scopeTypeId;

        InitChatClickCommand(String targetId, int scopeTypeId) {
            super("initChatClick", AddToEndStrategy.class);

            this.targetId = targetId;
            this.scopeTypeId = scopeTypeId;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initChatClick(this.targetId, this.scopeTypeId);
        }
    }

    public class InitUserAvatarCommand extends ViewCommand<EventDetailsView> {
        public final String url;

        InitUserAvatarCommand(String url) {
            super("initUserAvatar", AddToEndStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initUserAvatar(this.url);
        }
    }

    /**
     * type is an enum constant, so a replay passes exactly the same constant.
     */
    public class InitTopImageCommand extends ViewCommand<EventDetailsView> {
        public final String url;
        public final TopImageType type;

        InitTopImageCommand(String url, TopImageType type) {
            super("initTopImage", AddToEndStrategy.class);

            this.url = url;
            this.type = type;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initTopImage(this.url, this.type);
        }
    }

    public class InitRatingLayCommand extends ViewCommand<EventDetailsView> {
        public final String comment;

        InitRatingLayCommand(String comment) {
            super("initRatingLay", AddToEndStrategy.class);

            this.comment = comment;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initRatingLay(this.comment);
        }
    }

    public class HideRatingLayCommand extends ViewCommand<EventDetailsView> {
        HideRatingLayCommand() {
            super("hideRatingLay", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.hideRatingLay();
        }
    }

    public class FillStarsCommand extends ViewCommand<EventDetailsView> {
        public final int count;

        FillStarsCommand(int count) {
            super("fillStars", AddToEndStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.fillStars(this.count);
        }
    }

    /**
     * The five fields mirror the navigation arguments in order, and apply passes them back
     * unchanged.
     */
    public class GoRatingActivityCommand extends ViewCommand<EventDetailsView> {
        public final String imgUrl;
        public final int rating;
        public final String comment;
        public final String id;
        public final int scopeTypeId;

        GoRatingActivityCommand(String imgUrl, int rating, String comment, String id, int scopeTypeId) {
            // The strategy class matches the interface annotation, which removes the command after
            // delivery.
            super("goRatingActivity", OneExecutionStateStrategy.class);

            this.imgUrl = imgUrl;
            this.rating = rating;
            this.comment = comment;
            this.id = id;
            this.scopeTypeId = scopeTypeId;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.goRatingActivity(this.imgUrl, this.rating, this.comment, this.id, this.scopeTypeId);
        }
    }

    public class SetDateTimeTextCommand extends ViewCommand<EventDetailsView> {
        public final String text;

        SetDateTimeTextCommand(String text) {
            super("setDateTimeText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setDateTimeText(this.text);
        }
    }

    public class InitRatingCommand extends ViewCommand<EventDetailsView> {
        public final boolean show;
        public final int rating;

        InitRatingCommand(boolean show, int rating) {
            super("initRating", AddToEndStrategy.class);

            this.show = show;
            this.rating = rating;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initRating(this.show, this.rating);
        }
    }

    public class InitPayButtonCommand extends ViewCommand<EventDetailsView> {
        public final boolean show;
        public final String title;
        public final String payUrl;

        InitPayButtonCommand(boolean show, String title, String payUrl) {
            super("initPayButton", AddToEndStrategy.class);

            this.show = show;
            this.title = title;
            this.payUrl = payUrl;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initPayButton(this.show, this.title, this.payUrl);
        }
    }

    public class SetButtonsLayWeightCommand extends ViewCommand<EventDetailsView> {
        public final int weight;

        SetButtonsLayWeightCommand(int weight) {
            super("setButtonsLayWeight", AddToEndStrategy.class);

            this.weight = weight;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setButtonsLayWeight(this.weight);
        }
    }

    public class HideReopenButtonCommand extends ViewCommand<EventDetailsView> {
        HideReopenButtonCommand() {
            super("hideReopenButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.hideReopenButton();
        }
    }

    public class HideChatButtonCommand extends ViewCommand<EventDetailsView> {
        HideChatButtonCommand() {
            super("hideChatButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.hideChatButton();
        }
    }

    public class HideCancelButtonCommand extends ViewCommand<EventDetailsView> {
        HideCancelButtonCommand() {
            super("hideCancelButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.hideCancelButton();
        }
    }

    public class InitCompanyLogoCommand extends ViewCommand<EventDetailsView> {
        public final String url;

        InitCompanyLogoCommand(String url) {
            super("initCompanyLogo", AddToEndStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.initCompanyLogo(this.url);
        }
    }

    public class OpenImgCommand extends ViewCommand<EventDetailsView> {
        public final String url;

        OpenImgCommand(String url) {
            // One-execution, so this url is opened by one delivery and then discarded from the
            // queue.
            super("openImg", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.openImg(this.url);
        }
    }

    public class SetStatusColorCommand extends ViewCommand<EventDetailsView> {
        public final String color;

        SetStatusColorCommand(String color) {
            super("setStatusColor", AddToEndStrategy.class);

            this.color = color;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setStatusColor(this.color);
        }
    }

    public class SetStatusTextCommand extends ViewCommand<EventDetailsView> {
        public final String text;

        SetStatusTextCommand(String text) {
            super("setStatusText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setStatusText(this.text);
        }
    }

    public class SetTitleTextCommand extends ViewCommand<EventDetailsView> {
        public final String text;

        SetTitleTextCommand(String text) {
            super("setTitleText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setTitleText(this.text);
        }
    }

    public class ShowChatAlertCommand extends ViewCommand<EventDetailsView> {
        ShowChatAlertCommand() {
            super("showChatAlert", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showChatAlert();
        }
    }

    public class HideChatAlertCommand extends ViewCommand<EventDetailsView> {
        HideChatAlertCommand() {
            super("hideChatAlert", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.hideChatAlert();
        }
    }

    public class SetChatAlertTextCommand extends ViewCommand<EventDetailsView> {
        public final String text;

        SetChatAlertTextCommand(String text) {
            super("setChatAlertText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setChatAlertText(this.text);
        }
    }

    /**
     * Backs the String-message overload of showErrorDialog and shares its tag with
     * ShowErrorDialogCommand.
     */
    public class ShowErrorDialog1Command extends ViewCommand<EventDetailsView> {
        public final String errorTitle;
        public final String message;

        ShowErrorDialog1Command(String errorTitle, String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);

            this.errorTitle = errorTitle;
            this.message = message;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showErrorDialog(this.errorTitle, this.message);
        }
    }

    /**
     * JSONArray is mutable and the command keeps the reference it was given. A command that runs
     * later, when a view attaches, uses the array's contents at that time.
     */
    public class ShowErrorDialogCommand extends ViewCommand<EventDetailsView> {
        public final String errorTitle;
        public final JSONArray userMessages;

        ShowErrorDialogCommand(String errorTitle, JSONArray userMessages) {
            super("showErrorDialog", OneExecutionStateStrategy.class);

            this.errorTitle = errorTitle;
            this.userMessages = userMessages;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showErrorDialog(this.errorTitle, this.userMessages);
        }
    }

    public class SetRequireUpdateCommand extends ViewCommand<EventDetailsView> {
        public final boolean value;

        SetRequireUpdateCommand(boolean value) {
            super("setRequireUpdate", AddToEndStrategy.class);

            this.value = value;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setRequireUpdate(this.value);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<EventDetailsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<EventDetailsView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", AddToEndStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.showProgressDialog(this.message);
        }
    }

    public class ClearSummaryListCommand extends ViewCommand<EventDetailsView> {
        ClearSummaryListCommand() {
            super("clearSummaryList", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.clearSummaryList();
        }
    }

    public class AddViewToSummaryListCommand extends ViewCommand<EventDetailsView> {
        /**
         * Holds the View strongly until the command is removed after its first delivery.
         */
        public final android.view.View view;

        AddViewToSummaryListCommand(android.view.View view) {
            // Unlike ClearSummaryListCommand, which is add-to-end, this add is delivered once.
            super("addViewToSummaryList", OneExecutionStateStrategy.class);

            this.view = view;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.addViewToSummaryList(this.view);
        }
    }

    public class AskForCancelEventCommand extends ViewCommand<EventDetailsView> {
        AskForCancelEventCommand() {
            super("askForCancelEvent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.askForCancelEvent();
        }
    }

    /**
     * Add-to-end, so a view that attaches later receives every queued result value in call order.
     */
    public class SetActivityResultCommand extends ViewCommand<EventDetailsView> {
        public final int result;

        SetActivityResultCommand(int result) {
            super("setActivityResult", AddToEndStrategy.class);

            this.result = result;
        }

        @Override
        public void apply(EventDetailsView mvpView) {
            mvpView.setActivityResult(this.result);
        }
    }
}

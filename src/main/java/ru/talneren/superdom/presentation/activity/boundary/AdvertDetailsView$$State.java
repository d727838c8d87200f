/*
 * Stands between a presenter and its attached AdvertDetailsView screens: each interface method
 * records a command object and forwards the same call to every view attached right now. Every
 * method follows one sequence: build a command holding the arguments, pass it to the shared
 * viewCommands queue through beforeApply, stop if no view is attached, otherwise call each view in
 * the inherited views collection, then call afterApply. A view that attaches later is replayed
 * from that queue. Each command's strategy class decides whether the command stays queued:
 * AddToEndStrategy commands build up, and OneExecutionStateStrategy commands are dropped once
 * delivered.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * Inherits the views collection, the viewCommands queue and hasNotView from MvpViewState, so every
 * method here reads and changes state owned by the base class rather than by fields of its own.
 */
public class AdvertDetailsView$$State extends MvpViewState<AdvertDetailsView> implements AdvertDetailsView {


    /**
     * Queues the command before checking for views, so the adapter still reaches a view that
     * attaches later. With AddToEndStrategy the early return loses nothing, because afterApply
     * would leave the command queued anyway.
     */
    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        InitImagesRecyclerCommand initImagesRecyclerCommand = new InitImagesRecyclerCommand(adapter);
        // beforeApply has to run ahead of the view check. If it ran after the check, a call made
        // while no view is attached would never be recorded and never replayed.
        viewCommands.beforeApply(initImagesRecyclerCommand);

        // True when views is empty, for example while a screen is being recreated. The command
        // then waits in the queue until a view attaches and the queue is replayed onto it.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly rather than through the command's apply
        // method, which has the same effect. When several views are attached, each one receives
        // the same adapter instance.
        for (AdvertDetailsView v : views) {
            v.initImagesRecycler(adapter);
        }

        // Under AddToEndStrategy this call leaves the command in the queue, so it stays there for
        // replay to any view that attaches later.
        viewCommands.afterApply(initImagesRecyclerCommand);
    }


    /**
     * Stores the adapter reference itself, so replay hands the same adapter object to the newly
     * attached view.
     */
    public class InitImagesRecyclerCommand extends ViewCommand<AdvertDetailsView> {
        public final ImagesAdapter adapter;

        InitImagesRecyclerCommand(ImagesAdapter adapter) {
            super("initImagesRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        /**
         * Replay calls apply when a view attaches after this command was queued. The method simply
         * repeats the original call with the stored argument.
         */
        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.initImagesRecycler(adapter); }
    }


    /**
     * Each call adds another command instead of replacing the earlier one. Two calls with
     * different numbers replay both in order, so the view ends with the second number.
     */
    @Override
    public void initCallButton(String phone) {
        InitCallButtonCommand initCallButtonCommand = new InitCallButtonCommand(phone);
        viewCommands.beforeApply(initCallButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.initCallButton(phone);
        }

        viewCommands.afterApply(initCallButtonCommand);
    }


    /**
     * Keeps the phone string exactly as it was passed, and apply hands it back unchanged.
     */
    public class InitCallButtonCommand extends ViewCommand<AdvertDetailsView> {
        public final String phone;

        InitCallButtonCommand(String phone) {
            super("initCallButton", AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.initCallButton(phone); }
    }


    /**
     * Queued with AddToEndStrategy, so a view that attaches after this call has already run still
     * receives closePageWithMessage with the same message during replay.
     */
    @Override
    public void closePageWithMessage(String message) {
        ClosePageWithMessageCommand closePageWithMessageCommand = new ClosePageWithMessageCommand(message);
        viewCommands.beforeApply(closePageWithMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.closePageWithMessage(message);
        }

        viewCommands.afterApply(closePageWithMessageCommand);
    }


    /**
     * Like the other text commands, it holds only the message string and forwards it unchanged in
     * apply.
     */
    public class ClosePageWithMessageCommand extends ViewCommand<AdvertDetailsView> {
        public final String message;

        ClosePageWithMessageCommand(String message) {
            super("closePageWithMessage", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.closePageWithMessage(message); }
    }


    /**
     * Uses OneExecutionStateStrategy from the interface annotation. If a view is attached,
     * afterApply removes the command after the loop. If no view is attached, the early return
     * skips afterApply, and the command waits until the next view attaches, after which replay
     * removes it.
     */
    @Override
    public void addViewToActions(View view) {
        AddViewToActionsCommand addViewToActionsCommand = new AddViewToActionsCommand(view);
        viewCommands.beforeApply(addViewToActionsCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.addViewToActions(view);
        }

        // Removes the one-shot command. Without this line, the View would stay queued and be added
        // again on every replay.
        viewCommands.afterApply(addViewToActionsCommand);
    }


    /**
     * Holds a reference to the widget for as long as the command sits in the queue.
     */
    public class AddViewToActionsCommand extends ViewCommand<AdvertDetailsView> {
        public final View view;

        AddViewToActionsCommand(View view) {
            super("addViewToActions", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.addViewToActions(view); }
    }


    /**
     * The type argument is stored in the command's weight field and passed back unchanged on
     * replay. This class does not check its range.
     */
    @Override
    public void initActionsWeight(int type) {
        InitActionsWeightCommand initActionsWeightCommand = new InitActionsWeightCommand(type);
        viewCommands.beforeApply(initActionsWeightCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.initActionsWeight(type);
        }

        viewCommands.afterApply(initActionsWeightCommand);
    }


    /**
     * The field name differs from the interface parameter name, but the value is the same int that
     * was passed in.
     */
    public class InitActionsWeightCommand extends ViewCommand<AdvertDetailsView> {
        public final int weight;

        InitActionsWeightCommand(int weight) {
            super("initActionsWeight", AddToEndStrategy.class);
            this.weight = weight;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.initActionsWeight(weight); }
    }


    /**
     * This command is queued for replay, while each addViewToActions command is removed once
     * delivered. As a result, replay to a newly attached view applies the clear, but no longer
     * contains adds that were already delivered to an earlier view.
     */
    @Override
    public void clearActions() {
        ClearActionsCommand clearActionsCommand = new ClearActionsCommand();
        viewCommands.beforeApply(clearActionsCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.clearActions();
        }

        viewCommands.afterApply(clearActionsCommand);
    }


    /**
     * Carries no arguments. Every call still appends a separate command, so three clears replay as
     * three clears.
     */
    public class ClearActionsCommand extends ViewCommand<AdvertDetailsView> {
        ClearActionsCommand() {
            super("clearActions", AddToEndStrategy.class);
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.clearActions(); }
    }


    /**
     * With AddToEndStrategy, repeated calls build up. Setting the title to "A" and then "B" leaves
     * two commands, and a view that reattaches is set to "A" and then "B", ending on the latest
     * value.
     */
    @Override
    public void setTitleText(String text) {
        SetTitleTextCommand setTitleTextCommand = new SetTitleTextCommand(text);
        viewCommands.beforeApply(setTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setTitleText(text);
        }

        viewCommands.afterApply(setTitleTextCommand);
    }


    /**
     * Holds the title string. Its apply method is the only path replay uses to reach setTitleText.
     */
    public class SetTitleTextCommand extends ViewCommand<AdvertDetailsView> {
        public final String text;

        SetTitleTextCommand(String text) {
            super("setTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setTitleText(text); }
    }


    /**
     * Price, date, description, type and status texts follow the same path as the title. None of
     * them replaces an earlier queued value, so every past call is replayed in order.
     */
    @Override
    public void setPriceText(String text) {
        SetPriceTextCommand setPriceTextCommand = new SetPriceTextCommand(text);
        viewCommands.beforeApply(setPriceTextCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setPriceText(text);
        }

        viewCommands.afterApply(setPriceTextCommand);
    }


    /**
     * Holds the price string exactly as it was passed to setPriceText.
     */
    public class SetPriceTextCommand extends ViewCommand<AdvertDetailsView> {
        public final String text;

        SetPriceTextCommand(String text) {
            super("setPriceText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setPriceText(text); }
    }


    /**
     * Same record-then-forward sequence as the other setters. The date string is not parsed or
     * checked here.
     */
    @Override
    public void setDateText(String text) {
        SetDateTextCommand setDateTextCommand = new SetDateTextCommand(text);
        viewCommands.beforeApply(setDateTextCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setDateText(text);
        }

        viewCommands.afterApply(setDateTextCommand);
    }


    public class SetDateTextCommand extends ViewCommand<AdvertDetailsView> {
        public final String text;

        SetDateTextCommand(String text) {
            super("setDateText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setDateText(text); }
    }


    /**
     * Forwards the description text to attached views and keeps a command for any view that
     * attaches later.
     */
    @Override
    public void setDescText(String text) {
        SetDescTextCommand setDescTextCommand = new SetDescTextCommand(text);
        viewCommands.beforeApply(setDescTextCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setDescText(text);
        }

        viewCommands.afterApply(setDescTextCommand);
    }


    public class SetDescTextCommand extends ViewCommand<AdvertDetailsView> {
        public final String text;

        SetDescTextCommand(String text) {
            super("setDescText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setDescText(text); }
    }


    /**
     * Forwards the type text. A string passed here is also replayed to views that attach later.
     */
    @Override
    public void setTypeText(String text) {
        SetTypeTextCommand setTypeTextCommand = new SetTypeTextCommand(text);
        viewCommands.beforeApply(setTypeTextCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setTypeText(text);
        }

        viewCommands.afterApply(setTypeTextCommand);
    }


    public class SetTypeTextCommand extends ViewCommand<AdvertDetailsView> {
        public final String text;

        SetTypeTextCommand(String text) {
            super("setTypeText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setTypeText(text); }
    }


    /**
     * Status text goes through the same queue as the status colours and visibility below. Replay
     * keeps their relative call order.
     */
    @Override
    public void setStatusText(String text) {
        SetStatusTextCommand setStatusTextCommand = new SetStatusTextCommand(text);
        viewCommands.beforeApply(setStatusTextCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setStatusText(text);
        }

        viewCommands.afterApply(setStatusTextCommand);
    }


    public class SetStatusTextCommand extends ViewCommand<AdvertDetailsView> {
        public final String text;

        SetStatusTextCommand(String text) {
            super("setStatusText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setStatusText(text); }
    }


    /**
     * The colour int is forwarded as given. This class neither checks nor converts it.
     */
    @Override
    public void setStatusCardColor(int color) {
        SetStatusCardColorCommand setStatusCardColorCommand = new SetStatusCardColorCommand(color);
        viewCommands.beforeApply(setStatusCardColorCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setStatusCardColor(color);
        }

        viewCommands.afterApply(setStatusCardColorCommand);
    }


    public class SetStatusCardColorCommand extends ViewCommand<AdvertDetailsView> {
        public final int color;

        SetStatusCardColorCommand(int color) {
            super("setStatusCardColor", AddToEndStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setStatusCardColor(color); }
    }


    /**
     * Same as the card colour: the int passes through untouched to every attached view and into
     * the queue.
     */
    @Override
    public void setStatusTextColor(int color) {
        SetStatusTextColorCommand setStatusTextColorCommand = new SetStatusTextColorCommand(color);
        viewCommands.beforeApply(setStatusTextColorCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setStatusTextColor(color);
        }

        viewCommands.afterApply(setStatusTextColorCommand);
    }


    public class SetStatusTextColorCommand extends ViewCommand<AdvertDetailsView> {
        public final int color;

        SetStatusTextColorCommand(int color) {
            super("setStatusTextColor", AddToEndStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setStatusTextColor(color); }
    }


    /**
     * Visibility values pass through unchanged. Replay applies every queued value in call order,
     * so two calls with different values leave the view on the second one.
     */
    @Override
    public void setStatusCardVisibility(int visibility) {
        SetStatusCardVisibilityCommand setStatusCardVisibilityCommand = new SetStatusCardVisibilityCommand(visibility);
        viewCommands.beforeApply(setStatusCardVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setStatusCardVisibility(visibility);
        }

        viewCommands.afterApply(setStatusCardVisibilityCommand);
    }


    public class SetStatusCardVisibilityCommand extends ViewCommand<AdvertDetailsView> {
        public final int visibility;

        SetStatusCardVisibilityCommand(int visibility) {
            super("setStatusCardVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setStatusCardVisibility(visibility); }
    }


    /**
     * Follows the same visibility path as the status card. Each call adds a command rather than
     * replacing one.
     */
    @Override
    public void setFunctionsLayVisibility(int visibility) {
        SetFunctionsLayVisibilityCommand setFunctionsLayVisibilityCommand = new SetFunctionsLayVisibilityCommand(visibility);
        viewCommands.beforeApply(setFunctionsLayVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setFunctionsLayVisibility(visibility);
        }

        viewCommands.afterApply(setFunctionsLayVisibilityCommand);
    }


    public class SetFunctionsLayVisibilityCommand extends ViewCommand<AdvertDetailsView> {
        public final int visibility;

        SetFunctionsLayVisibilityCommand(int visibility) {
            super("setFunctionsLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setFunctionsLayVisibility(visibility); }
    }


    /**
     * Visibility of the call button is queued separately from initCallButton, so replay restores
     * each in its own call order.
     */
    @Override
    public void setCallButtonVisibility(int visibility) {
        SetCallButtonVisibilityCommand setCallButtonVisibilityCommand = new SetCallButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(setCallButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setCallButtonVisibility(visibility);
        }

        viewCommands.afterApply(setCallButtonVisibilityCommand);
    }


    public class SetCallButtonVisibilityCommand extends ViewCommand<AdvertDetailsView> {
        public final int visibility;

        SetCallButtonVisibilityCommand(int visibility) {
            super("setCallButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setCallButtonVisibility(visibility); }
    }


    /**
     * Show and hide are both queued. A view that attaches after a show followed by a hide receives
     * both in that order and ends with the dialog hidden. A show alone would be replayed to the
     * new view.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }


    public class ShowProgressDialogCommand extends ViewCommand<AdvertDetailsView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.showProgressDialog(message); }
    }


    /**
     * Takes no arguments. Its command still gets its own place in the queue, which is what lets
     * replay pair it with an earlier show.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Replays a hide to a newly attached view even if that view never showed a dialog itself.
     */
    public class HideProgressDialogCommand extends ViewCommand<AdvertDetailsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.hideProgressDialog(); }
    }


    /**
     * Arguments go into the command by position. Text lands in field title, func in body, title in
     * button, and type in actionName. apply passes them back in that same order, so the view
     * receives the original arguments.
     */
    @Override
    public void askForActions(String text, String func, String title, String type) {
        AskForActionsCommand askForActionsCommand = new AskForActionsCommand(text, func, title, type);
        viewCommands.beforeApply(askForActionsCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.askForActions(text, func, title, type);
        }

        viewCommands.afterApply(askForActionsCommand);
    }


    /**
     * The field names do not follow the interface parameter names. When reading or changing this
     * class, match fields to arguments by position.
     */
    public class AskForActionsCommand extends ViewCommand<AdvertDetailsView> {
        public final String title;
        public final String body;
        public final String button;
        public final String actionName;

        AskForActionsCommand(String title, String body, String button, String actionName) {
            // A one-shot command. It is removed after delivery to the attached views, or after the
            // first replay if no view was attached.
            super("askForActions", OneExecutionStateStrategy.class);
            this.title = title;
            this.body = body;
            this.button = button;
            this.actionName = actionName;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.askForActions(title, body, button, actionName); }
    }


    /**
     * The image is opened once. After delivery the command is removed, so reattaching does not
     * open it again.
     */
    @Override
    public void openImg(String url) {
        OpenImgCommand openImgCommand = new OpenImgCommand(url);
        viewCommands.beforeApply(openImgCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.openImg(url);
        }

        viewCommands.afterApply(openImgCommand);
    }


    /**
     * Holds the url until delivery. The constructor does not check or change it.
     */
    public class OpenImgCommand extends ViewCommand<AdvertDetailsView> {
        public final String url;

        OpenImgCommand(String url) {
            super("openImg", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.openImg(url); }
    }


    /**
     * Queued with AddToEndStrategy, so an error dialog shown once is shown again to a view that
     * attaches later.
     */
    @Override
    public void showErrorDialog(String errorTitle, String errorMessage) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(errorTitle, errorMessage);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.showErrorDialog(errorTitle, errorMessage);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }


    /**
     * Holds the title and message strings and forwards both in the same order.
     */
    public class ShowErrorDialogCommand extends ViewCommand<AdvertDetailsView> {
        public final String errorTitle;
        public final String errorMessage;

        ShowErrorDialogCommand(String errorTitle, String errorMessage) {
            super("showErrorDialog", AddToEndStrategy.class);
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.showErrorDialog(errorTitle, errorMessage); }
    }


    /**
     * Overload that takes a JSONArray. Its command class carries a 1 suffix to keep the nested
     * class names apart, while both commands share the tag showErrorDialog.
     */
    @Override
    public void showErrorDialog(String errorTitle, JSONArray userMessages) {
        ShowErrorDialog1Command showErrorDialog1Command = new ShowErrorDialog1Command(errorTitle, userMessages);
        viewCommands.beforeApply(showErrorDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.showErrorDialog(errorTitle, userMessages);
        }

        viewCommands.afterApply(showErrorDialog1Command);
    }


    /**
     * Keeps the JSONArray by reference, so changes made to that array before replay appear when
     * the command is applied.
     */
    public class ShowErrorDialog1Command extends ViewCommand<AdvertDetailsView> {
        public final String errorTitle;
        public final JSONArray userMessages;

        ShowErrorDialog1Command(String errorTitle, JSONArray userMessages) {
            // The tag is the same as the other overload's. Under AddToEndStrategy, tags do not
            // decide which commands stay queued.
            super("showErrorDialog", AddToEndStrategy.class);
            this.errorTitle = errorTitle;
            this.userMessages = userMessages;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.showErrorDialog(errorTitle, userMessages); }
    }


    /**
     * The id is stored as targetId. Because the command is one-shot, moving to editing is not
     * repeated when a view reattaches after delivery.
     */
    @Override
    public void goEdit(String id) {
        GoEditCommand goEditCommand = new GoEditCommand(id);
        viewCommands.beforeApply(goEditCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.goEdit(id);
        }

        viewCommands.afterApply(goEditCommand);
    }


    public class GoEditCommand extends ViewCommand<AdvertDetailsView> {
        public final String targetId;

        GoEditCommand(String targetId) {
            super("goEdit", OneExecutionStateStrategy.class);
            this.targetId = targetId;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.goEdit(targetId); }
    }


    /**
     * One-shot, like goEdit. The url reaches one delivery round and is then dropped from the
     * queue.
     */
    @Override
    public void openPayment(String url) {
        OpenPaymentCommand openPaymentCommand = new OpenPaymentCommand(url);
        viewCommands.beforeApply(openPaymentCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.openPayment(url);
        }

        viewCommands.afterApply(openPaymentCommand);
    }


    /**
     * Holds the url exactly as it was passed. apply forwards it to openPayment.
     */
    public class OpenPaymentCommand extends ViewCommand<AdvertDetailsView> {
        public final String url;

        OpenPaymentCommand(String url) {
            super("openPayment", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.openPayment(url); }
    }


    /**
     * Price visibility is queued separately from the price text, so replay applies both in the
     * order they were called.
     */
    @Override
    public void setPriceVisibility(int visibility) {
        SetPriceVisibilityCommand setPriceVisibilityCommand = new SetPriceVisibilityCommand(visibility);
        viewCommands.beforeApply(setPriceVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setPriceVisibility(visibility);
        }

        viewCommands.afterApply(setPriceVisibilityCommand);
    }


    public class SetPriceVisibilityCommand extends ViewCommand<AdvertDetailsView> {
        public final int visibility;

        SetPriceVisibilityCommand(int visibility) {
            super("setPriceVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setPriceVisibility(visibility); }
    }


    /**
     * Another visibility int that passes through unchanged and is kept for replay.
     */
    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        SetImagePlaceholderVisibilityCommand setImagePlaceholderVisibilityCommand = new SetImagePlaceholderVisibilityCommand(visibility);
        viewCommands.beforeApply(setImagePlaceholderVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setImagePlaceholderVisibility(visibility);
        }

        viewCommands.afterApply(setImagePlaceholderVisibilityCommand);
    }


    public class SetImagePlaceholderVisibilityCommand extends ViewCommand<AdvertDetailsView> {
        public final int visibility;

        SetImagePlaceholderVisibilityCommand(int visibility) {
            super("setImagePlaceholderVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setImagePlaceholderVisibility(visibility); }
    }


    /**
     * Queued like the other visibility setters. The last call in the queue decides what a
     * reattached view shows.
     */
    @Override
    public void setStatusInfoVisibility(int visibility) {
        SetStatusInfoVisibilityCommand setStatusInfoVisibilityCommand = new SetStatusInfoVisibilityCommand(visibility);
        viewCommands.beforeApply(setStatusInfoVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setStatusInfoVisibility(visibility);
        }

        viewCommands.afterApply(setStatusInfoVisibilityCommand);
    }


    public class SetStatusInfoVisibilityCommand extends ViewCommand<AdvertDetailsView> {
        public final int visibility;

        SetStatusInfoVisibilityCommand(int visibility) {
            super("setStatusInfoVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setStatusInfoVisibility(visibility); }
    }


    /**
     * type and title go into fields named title and text. apply returns them in that order, so the
     * view receives type and then title, as they were passed.
     */
    @Override
    public void initStatusCardClick(String type, String title) {
        InitStatusCardClickCommand initStatusCardClickCommand = new InitStatusCardClickCommand(type, title);
        viewCommands.beforeApply(initStatusCardClickCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.initStatusCardClick(type, title);
        }

        viewCommands.afterApply(initStatusCardClickCommand);
    }


    /**
     * Field names are shifted against the interface parameters. The positional order is what keeps
     * the arguments correct.
     */
    public class InitStatusCardClickCommand extends ViewCommand<AdvertDetailsView> {
        public final String title;
        public final String text;

        InitStatusCardClickCommand(String title, String text) {
            super("initStatusCardClick", AddToEndStrategy.class);
            this.title = title;
            this.text = text;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.initStatusCardClick(title, text); }
    }


    /**
     * The banner image, click url and visibility are three separate queued commands. Replay
     * applies them in the order they were originally called.
     */
    @Override
    public void setBannerImage(String url) {
        SetBannerImageCommand setBannerImageCommand = new SetBannerImageCommand(url);
        viewCommands.beforeApply(setBannerImageCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setBannerImage(url);
        }

        viewCommands.afterApply(setBannerImageCommand);
    }


    public class SetBannerImageCommand extends ViewCommand<AdvertDetailsView> {
        public final String url;

        SetBannerImageCommand(String url) {
            super("setBannerImage", AddToEndStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setBannerImage(url); }
    }


    /**
     * Stores the url for the click handler. Each call appends another command, and the last one
     * replayed wins.
     */
    @Override
    public void setBannerClick(String url) {
        SetBannerClickCommand setBannerClickCommand = new SetBannerClickCommand(url);
        viewCommands.beforeApply(setBannerClickCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setBannerClick(url);
        }

        viewCommands.afterApply(setBannerClickCommand);
    }


    public class SetBannerClickCommand extends ViewCommand<AdvertDetailsView> {
        public final String url;

        SetBannerClickCommand(String url) {
            super("setBannerClick", AddToEndStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setBannerClick(url); }
    }


    /**
     * Follows the same path as the other visibility setters.
     */
    @Override
    public void setBannerVisibility(int visibility) {
        SetBannerVisibilityCommand setBannerVisibilityCommand = new SetBannerVisibilityCommand(visibility);
        viewCommands.beforeApply(setBannerVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.setBannerVisibility(visibility);
        }

        viewCommands.afterApply(setBannerVisibilityCommand);
    }


    public class SetBannerVisibilityCommand extends ViewCommand<AdvertDetailsView> {
        public final int visibility;

        SetBannerVisibilityCommand(int visibility) {
            super("setBannerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.setBannerVisibility(visibility); }
    }


    /**
     * showProgress, showContent and showError all append to the queue. Replay runs every one in
     * call order, so the view ends in the state requested last. For example, progress followed by
     * content ends on content.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }


    public class ShowProgressCommand extends ViewCommand<AdvertDetailsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.showProgress(); }
    }


    /**
     * Takes no arguments. Its effect on replay depends on where it sits relative to showProgress
     * and showError in the queue.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }


    public class ShowContentCommand extends ViewCommand<AdvertDetailsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.showContent(); }
    }


    /**
     * Queued like showProgress and showContent. An error followed by content replays both and ends
     * on content.
     */
    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AdvertDetailsView v : views) {
            v.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }


    /**
     * The last command class in the file. Like the others, it only repeats the call in apply.
     */
    public class ShowErrorCommand extends ViewCommand<AdvertDetailsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(AdvertDetailsView advertDetailsView) { advertDetailsView.showError(); }
    }


}

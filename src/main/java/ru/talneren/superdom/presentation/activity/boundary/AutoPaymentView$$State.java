/*
 * Sits between the auto-payment presenter and its views. Each call becomes a command that
 * beforeApply adds to the queue; the call is then forwarded to every attached view, and afterApply
 * is called. With no view attached, the method returns after queueing, and the queued commands
 * replay to the next view that attaches. All fifteen commands here use the add-to-end strategy,
 * which keeps each one in the queue, so a reattached view replays the whole history in call order.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.AutoPaymentEmailItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentLimitItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentPlacementItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class AutoPaymentView$$State extends MvpViewState<AutoPaymentView> implements AutoPaymentView {
    /**
     * Every method follows the same order: record first, then forward only when views exist;
     * afterApply is reached only on that path.
     */
    @Override
    public void setErrorText(String text) {
        SetErrorTextCommand command = new SetErrorTextCommand(text);
        // Recorded before the view check, so an error text set while detached still reaches the
        // next view.
        viewCommands.beforeApply(command);
        // No views: return without afterApply; the command waits in the queue.
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.setErrorText(text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String title) {
        // A show and a later hide both stay queued and replay in order. Show then hide leaves a
        // reattached view with the dialog hidden; show, hide, show leaves it shown.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.showProgressDialog(title);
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
        for (AutoPaymentView view : views) {
            view.hideProgressDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(String title, String body, String buttonTitle) {
        // The alert stays in the queue after being shown, so a view attached later receives it
        // again.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, body, buttonTitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.showAlertDialog(title, body, buttonTitle);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initPlaces(ArrayList<AutoPaymentPlacementItem> items) {
        // The list object itself goes into the command, so changes made to it after this call are
        // visible when the command replays.
        InitPlacesCommand command = new InitPlacesCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.initPlaces(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setDescriptionText(String description) {
        // Each description call is kept, and replay applies them in order, the last one last.
        SetDescriptionTextCommand command = new SetDescriptionTextCommand(description);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.setDescriptionText(description);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initLimit(AutoPaymentLimitItem autoPaymentLimitItem) {
        // The limit item is stored by reference and passed back unchanged on replay.
        InitLimitCommand command = new InitLimitCommand(autoPaymentLimitItem);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.initLimit(autoPaymentLimitItem);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initEmail(AutoPaymentEmailItem autoPaymentEmailItem) {
        // Same handling as initLimit: the email item is stored by reference for replay.
        InitEmailCommand command = new InitEmailCommand(autoPaymentEmailItem);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.initEmail(autoPaymentEmailItem);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonTitle(String title) {
        // Each title call is kept, and replay applies them in order, so the last title passed is
        // applied last.
        SetButtonTitleCommand command = new SetButtonTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.setButtonTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initPaymentType(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items) {
        // initPaymentType, paymentTypeAdded and paymentTypeDeleted all stay queued, so a later
        // view replays the initial call and then each addition and deletion in order.
        InitPaymentTypeCommand command = new InitPaymentTypeCommand(item, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.initPaymentType(item, items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void paymentTypeAdded(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items) {
        // Both arguments are stored as given; if the same list object is passed each time, every
        // replayed command sees its current contents.
        PaymentTypeAddedCommand command = new PaymentTypeAddedCommand(item, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.paymentTypeAdded(item, items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void paymentTypeDeleted(AutoPaymentTokenItem deleted, ArrayList<AutoPaymentTokenItem> items) {
        // Keeps the deleted item and the list passed with it, both by reference.
        PaymentTypeDeletedCommand command = new PaymentTypeDeletedCommand(deleted, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
            view.paymentTypeDeleted(deleted, items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Screen state commands queue like the rest: showProgress, showError, showProgress,
        // showContent replays all four and ends on the content.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AutoPaymentView view : views) {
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
        for (AutoPaymentView view : views) {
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
        for (AutoPaymentView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class stores its arguments in final fields at construction, and apply repeats
     * the call with those references.
     */
    public class SetErrorTextCommand extends ViewCommand<AutoPaymentView> {
        public final String text;

        SetErrorTextCommand(String text) {
            // The string names the command; AddToEndStrategy.class selects its queue behavior.
            super("setErrorText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.setErrorText(this.text);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<AutoPaymentView> {
        public final String title;

        ShowProgressDialogCommand(String title) {
            // Add-to-end here too, so the dialog title stays queued together with any later hide.
            super("showProgressDialog", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showProgressDialog(this.title);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<AutoPaymentView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Three strings are held for replay; null is stored as is.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AutoPaymentView> {
        public final String title;
        public final String body;
        public final String buttonTitle;

        ShowAlertDialogCommand(String title, String body, String buttonTitle) {
            super("showAlertDialog", AddToEndStrategy.class);
            this.title = title;
            this.body = body;
            this.buttonTitle = buttonTitle;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showAlertDialog(this.title, this.body, this.buttonTitle);
        }
    }

    /**
     * Holds a reference to the caller's list, not a copy.
     */
    public class InitPlacesCommand extends ViewCommand<AutoPaymentView> {
        public final ArrayList<AutoPaymentPlacementItem> items;

        InitPlacesCommand(ArrayList<AutoPaymentPlacementItem> items) {
            super("initPlaces", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.initPlaces(this.items);
        }
    }

    public class SetDescriptionTextCommand extends ViewCommand<AutoPaymentView> {
        public final String description;

        SetDescriptionTextCommand(String description) {
            super("setDescriptionText", AddToEndStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.setDescriptionText(this.description);
        }
    }

    /**
     * The limit item is held by reference until the command replays.
     */
    public class InitLimitCommand extends ViewCommand<AutoPaymentView> {
        public final AutoPaymentLimitItem autoPaymentLimitItem;

        InitLimitCommand(AutoPaymentLimitItem autoPaymentLimitItem) {
            super("initLimit", AddToEndStrategy.class);
            this.autoPaymentLimitItem = autoPaymentLimitItem;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.initLimit(this.autoPaymentLimitItem);
        }
    }

    /**
     * The email item is held by reference until the command replays.
     */
    public class InitEmailCommand extends ViewCommand<AutoPaymentView> {
        public final AutoPaymentEmailItem autoPaymentEmailItem;

        InitEmailCommand(AutoPaymentEmailItem autoPaymentEmailItem) {
            super("initEmail", AddToEndStrategy.class);
            this.autoPaymentEmailItem = autoPaymentEmailItem;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.initEmail(this.autoPaymentEmailItem);
        }
    }

    public class SetButtonTitleCommand extends ViewCommand<AutoPaymentView> {
        public final String title;

        SetButtonTitleCommand(String title) {
            super("setButtonTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.setButtonTitle(this.title);
        }
    }

    /**
     * item and items are stored separately, and apply passes them back in the same order.
     */
    public class InitPaymentTypeCommand extends ViewCommand<AutoPaymentView> {
        public final AutoPaymentTokenItem item;
        public final ArrayList<AutoPaymentTokenItem> items;

        InitPaymentTypeCommand(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items) {
            super("initPaymentType", AddToEndStrategy.class);
            this.item = item;
            this.items = items;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.initPaymentType(this.item, this.items);
        }
    }

    public class PaymentTypeAddedCommand extends ViewCommand<AutoPaymentView> {
        public final AutoPaymentTokenItem item;
        public final ArrayList<AutoPaymentTokenItem> items;

        PaymentTypeAddedCommand(AutoPaymentTokenItem item, ArrayList<AutoPaymentTokenItem> items) {
            super("paymentTypeAdded", AddToEndStrategy.class);
            this.item = item;
            this.items = items;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.paymentTypeAdded(this.item, this.items);
        }
    }

    public class PaymentTypeDeletedCommand extends ViewCommand<AutoPaymentView> {
        public final AutoPaymentTokenItem deleted;
        public final ArrayList<AutoPaymentTokenItem> items;

        PaymentTypeDeletedCommand(AutoPaymentTokenItem deleted, ArrayList<AutoPaymentTokenItem> items) {
            super("paymentTypeDeleted", AddToEndStrategy.class);
            this.deleted = deleted;
            this.items = items;
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.paymentTypeDeleted(this.deleted, this.items);
        }
    }

    /**
     * Argument-free commands need no fields, but each instance still takes its own place in the
     * queue, so repeated calls are queued repeatedly.
     */
    public class ShowProgressCommand extends ViewCommand<AutoPaymentView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<AutoPaymentView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Same add-to-end strategy as every other command in this class.
     */
    public class ShowErrorCommand extends ViewCommand<AutoPaymentView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(AutoPaymentView mvpView) {
            mvpView.showError();
        }
    }
}

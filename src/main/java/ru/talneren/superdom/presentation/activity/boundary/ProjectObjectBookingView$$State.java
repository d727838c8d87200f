/*
 * Records each call a presenter makes on ProjectObjectBookingView as a command object and forwards
 * it to the attached views, so that a view attached later can be brought up to date. Each method
 * builds its command and passes it to the inherited viewCommands queue through beforeApply. It
 * then calls the same method on every view in views, and finally calls afterApply. The strategy
 * class each command gives its super constructor decides how the queue changes: every command here
 * uses AddToEndStrategy except OpenPaymentCommand, which uses OneExecutionStateStrategy. With no
 * view attached, a call only queues its command.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.text.Spanned;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.data.http.model.response.item.BookingConfirmItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

/**
 * Every interface method follows the same three steps. Each inner command class keeps the call's
 * arguments in final fields and repeats the call in apply, so a command can be applied to any
 * view, not only to the ones attached when it was queued.
 */
public class ProjectObjectBookingView$$State extends MvpViewState<ProjectObjectBookingView> implements ProjectObjectBookingView {
    @Override
    public void initTermsOrderForm(ArrayList<ServiceFormItem> items) {
        // The command stores the items reference itself, as its constructor shows, so a later
        // replay passes whatever that list holds at replay time.
        InitTermsOrderFormCommand initTermsOrderFormCommand = new InitTermsOrderFormCommand(items);
        // beforeApply has to come before the hasNotView check because it is what queues the
        // command. A call made while no view is attached is therefore still replayed when one
        // attaches. Under AddToEndStrategy the command goes to the end of the queue.
        this.viewCommands.beforeApply(initTermsOrderFormCommand);
        // Returning here skips both the forwarding loop and afterApply, leaving the command only
        // in the queue.
        if (hasNotView()) return;

        // Each attached view receives the call in turn, with the same arguments the command holds.
        for (ProjectObjectBookingView view : views) {
            view.initTermsOrderForm(items);
        }
        // afterApply lets the strategy adjust the queue once the views have run the command.
        // AddToEndStrategy leaves it in place, so it stays for replay.
        this.viewCommands.afterApply(initTermsOrderFormCommand);
    }

    @Override
    public void initBookingOrderForm(ArrayList<ServiceFormItem> items) {
        // Same flow as initTermsOrderForm, but with its own command type, so the two forms are
        // queued and replayed independently.
        InitBookingOrderFormCommand initBookingOrderFormCommand = new InitBookingOrderFormCommand(items);
        this.viewCommands.beforeApply(initBookingOrderFormCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.initBookingOrderForm(items);
        }
        this.viewCommands.afterApply(initBookingOrderFormCommand);
    }

    @Override
    public void setTitle(String title) {
        // AddToEndStrategy appends rather than replaces. Calling setTitle with "A" and then "B"
        // leaves both commands queued, so a newly attached view gets setTitle("A") then
        // setTitle("B") and ends showing "B".
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.setTitle(title);
        }
        this.viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void setDescription(Spanned description) {
        // The Spanned value is kept by reference in the command and handed unchanged to each view,
        // both now and on replay.
        SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(description);
        this.viewCommands.beforeApply(setDescriptionCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.setDescription(description);
        }
        this.viewCommands.afterApply(setDescriptionCommand);
    }

    @Override
    public void setButtonTitle(String buttonTitle) {
        SetButtonTitleCommand setButtonTitleCommand = new SetButtonTitleCommand(buttonTitle);
        this.viewCommands.beforeApply(setButtonTitleCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.setButtonTitle(buttonTitle);
        }
        this.viewCommands.afterApply(setButtonTitleCommand);
    }

    @Override
    public void showProgressDialog(String message) {
        // Showing and hiding the progress dialog are separate queued commands. A view attached
        // after both calls replays showProgressDialog and then hideProgressDialog, in that order,
        // so the dialog ends hidden.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        this.viewCommands.beforeApply(showProgressDialogCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.showProgressDialog(message);
        }
        this.viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(hideProgressDialogCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.hideProgressDialog();
        }
        this.viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        // Title and message are captured together, so a replayed dialog shows the same pair of
        // texts.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(title, message);
        this.viewCommands.beforeApply(showErrorDialogCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.showErrorDialog(title, message);
        }
        this.viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void goLogin() {
        // Like the other AddToEndStrategy calls, goLogin stays queued, so a view attached later
        // also receives it when the queue is replayed.
        GoLoginCommand goLoginCommand = new GoLoginCommand();
        this.viewCommands.beforeApply(goLoginCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.goLogin();
        }
        this.viewCommands.afterApply(goLoginCommand);
    }

    @Override
    public void openPayment(String url) {
        OpenPaymentCommand openPaymentCommand = new OpenPaymentCommand(url);
        this.viewCommands.beforeApply(openPaymentCommand);
        // Runs once and is not replayed: a view that attaches later gets openPayment only if no
        // view received it before.
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.openPayment(url);
        }
        // For OneExecutionStateStrategy this call drops the command from the queue. That is why it
        // is not replayed after a view has run it.
        this.viewCommands.afterApply(openPaymentCommand);
    }

    @Override
    public void slideToRulesLayout() {
        // Both slide commands stay queued. A new view replays every slide in call order and ends
        // on the layout requested last; for example, rules then confirm ends on the confirm
        // layout.
        SlideToRulesLayoutCommand slideToRulesLayoutCommand = new SlideToRulesLayoutCommand();
        this.viewCommands.beforeApply(slideToRulesLayoutCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.slideToRulesLayout();
        }
        this.viewCommands.afterApply(slideToRulesLayoutCommand);
    }

    @Override
    public void slideToConfirmLayout() {
        SlideToConfirmLayoutCommand slideToConfirmLayoutCommand = new SlideToConfirmLayoutCommand();
        this.viewCommands.beforeApply(slideToConfirmLayoutCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.slideToConfirmLayout();
        }
        this.viewCommands.afterApply(slideToConfirmLayoutCommand);
    }

    @Override
    public void finishPage() {
        FinishPageCommand finishPageCommand = new FinishPageCommand();
        this.viewCommands.beforeApply(finishPageCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.finishPage();
        }
        this.viewCommands.afterApply(finishPageCommand);
    }

    @Override
    public void bookingProceed(boolean proceed) {
        // The flag is stored in BookingProceedCommand's success field and passed back unchanged on
        // replay, whether true or false.
        BookingProceedCommand bookingProceedCommand = new BookingProceedCommand(proceed);
        this.viewCommands.beforeApply(bookingProceedCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.bookingProceed(proceed);
        }
        this.viewCommands.afterApply(bookingProceedCommand);
    }

    @Override
    public void initResult(BookingPostMessage result, BookingConfirmItem object) {
        // Both response objects are captured in one command, so a replaying view receives the same
        // pair in a single initResult call.
        InitResultCommand initResultCommand = new InitResultCommand(result, object);
        this.viewCommands.beforeApply(initResultCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.initResult(result, object);
        }
        this.viewCommands.afterApply(initResultCommand);
    }

    @Override
    public void showProgress() {
        // showProgress, showContent and showError are inherited through BasePageView. Because all
        // three append, a view attached after showProgress and then showContent replays both and
        // ends showing content.
        ProjectObjectBookingView$$State.ShowProgressCommand showProgressCommand = new ProjectObjectBookingView$$State.ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showContent() {
        ProjectObjectBookingView$$State.ShowContentCommand showContentCommand = new ProjectObjectBookingView$$State.ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showError() {
        ProjectObjectBookingView$$State.ShowErrorCommand showErrorCommand = new ProjectObjectBookingView$$State.ShowErrorCommand();
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (ProjectObjectBookingView view : views) {
            view.showError();
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The first super argument is the command's tag and the second picks its queue strategy. apply
     * repeats the view call with no arguments.
     */
    public class ShowErrorCommand extends ViewCommand<ProjectObjectBookingView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<ProjectObjectBookingView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProjectObjectBookingView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.showProgress();
        }
    }

    public class InitResultCommand extends ViewCommand<ProjectObjectBookingView> {
        /**
         * These fields hold the two initResult arguments, under their own names, for apply to pass
         * back in the same order.
         */
        public final BookingPostMessage postMessage;
        public final BookingConfirmItem bookingData;

        InitResultCommand(BookingPostMessage result, BookingConfirmItem object) {
            super("initResult", AddToEndStrategy.class);
            this.postMessage = result;
            this.bookingData = object;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.initResult(postMessage, bookingData);
        }
    }

    public class BookingProceedCommand extends ViewCommand<ProjectObjectBookingView> {
        /**
         * Holds the argument given to bookingProceed. The field name differs from the parameter
         * name, but the value is the same.
         */
        public final boolean success;

        BookingProceedCommand(boolean success) {
            super("bookingProceed", AddToEndStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.bookingProceed(success);
        }
    }

    public class FinishPageCommand extends ViewCommand<ProjectObjectBookingView> {
        FinishPageCommand() {
            super("finishPage", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.finishPage();
        }
    }

    public class SlideToConfirmLayoutCommand extends ViewCommand<ProjectObjectBookingView> {
        SlideToConfirmLayoutCommand() {
            super("slideToConfirmLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.slideToConfirmLayout();
        }
    }

    public class SlideToRulesLayoutCommand extends ViewCommand<ProjectObjectBookingView> {
        SlideToRulesLayoutCommand() {
            super("slideToRulesLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.slideToRulesLayout();
        }
    }

    /**
     * The only command here built with OneExecutionStateStrategy, matching the annotation on
     * openPayment in the view interface.
     */
    public class OpenPaymentCommand extends ViewCommand<ProjectObjectBookingView> {
        /**
         * Held until a view receives it; the same string reaches every view this command is applied to.
         */
        public final String url;

        OpenPaymentCommand(String url) {
            super("openPayment", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.openPayment(url);
        }
    }

    public class GoLoginCommand extends ViewCommand<ProjectObjectBookingView> {
        GoLoginCommand() {
            super("goLogin", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.goLogin();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<ProjectObjectBookingView> {
        public final String title;
        public final String message;

        ShowErrorDialogCommand(String title, String message) {
            super("showErrorDialog", AddToEndStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.showErrorDialog(title, message);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<ProjectObjectBookingView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<ProjectObjectBookingView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class SetButtonTitleCommand extends ViewCommand<ProjectObjectBookingView> {
        public final String buttonTitle;

        SetButtonTitleCommand(String buttonTitle) {
            super("setButtonTitle", AddToEndStrategy.class);
            this.buttonTitle = buttonTitle;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.setButtonTitle(buttonTitle);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<ProjectObjectBookingView> {
        public final Spanned description;

        SetDescriptionCommand(Spanned description) {
            super("setDescription", AddToEndStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.setDescription(description);
        }
    }

    public class SetTitleCommand extends ViewCommand<ProjectObjectBookingView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class InitBookingOrderFormCommand extends ViewCommand<ProjectObjectBookingView> {
        /**
         * Holds the caller's list object itself, so the form a replaying view builds reflects the
         * list's contents at replay time.
         */
        public final ArrayList<ServiceFormItem> formItems;

        InitBookingOrderFormCommand(ArrayList<ServiceFormItem> items) {
            super("initBookingOrderForm", AddToEndStrategy.class);
            this.formItems = items;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.initBookingOrderForm(formItems);
        }
    }

    public class InitTermsOrderFormCommand extends ViewCommand<ProjectObjectBookingView> {
        /**
         * As in InitBookingOrderFormCommand, the list is held by reference and passed back
         * unchanged to initTermsOrderForm.
         */
        public final ArrayList<ServiceFormItem> formItems;

        InitTermsOrderFormCommand(ArrayList<ServiceFormItem> items) {
            super("initTermsOrderForm", AddToEndStrategy.class);
            this.formItems = items;
        }

        @Override
        public void apply(ProjectObjectBookingView mvpView) {
            mvpView.initTermsOrderForm(formItems);
        }
    }
}

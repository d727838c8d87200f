/*
 * Records each call made on the invoice screen's view as a command object and passes it to every
 * attached view, so a view that attaches later can be brought up to date. Each interface method
 * builds a ViewCommand holding its arguments and calls viewCommands.beforeApply so the command's
 * strategy can queue it. It returns early if no view is attached; otherwise it calls the same
 * method on each entry in views and then calls afterApply. Display setters are tagged with
 * AddToEndStrategy and stay queued for replay, while the five go* navigation calls use
 * OneExecutionStateStrategy. The nested command classes keep the arguments in final fields and
 * repeat the call in apply.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.InvoiceCalendarAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesDetailsAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesGraphAdapter;

/**
 * Callers see an InvoiceView. The views list and the viewCommands queue inherited from
 * MvpViewState are the state shared by every method below and by the apply methods of the nested
 * commands.
 */
public class InvoiceView$$State extends MvpViewState<InvoiceView> implements InvoiceView {

    /**
     * The url goes into the command, so a view that attaches after this call still gets initLogo
     * with the same url when the queue is replayed.
     */
    @Override
    public void initLogo(String url) {
        // The command is built before the view check so it can be queued even while no view is
        // attached.
        InitLogoCommand initLogoCommand = new InitLogoCommand(url);
        // beforeApply has to come first. It lets AddToEndStrategy append the command to the queue,
        // and that entry is what allows replay after the early return below.
        viewCommands.beforeApply(initLogoCommand);

        // With no view attached the method stops here, and the queued command reaches the view
        // when one attaches instead of now.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same url, and the loop runs once per view in views.
        for(InvoiceView view : views) {
            view.initLogo(url);
        }

        // This point is reached only when at least one view was present. For AddToEndStrategy,
        // afterApply leaves the queued entry where it is.
        viewCommands.afterApply(initLogoCommand);
    }

    /**
     * Each call appends another command. After calls with "a", "b" and "c", a newly attached view
     * gets all three in order and is left showing "c".
     */
    @Override
    public void setSumTitleText(String text) {
        // text is stored as given, null included; nothing here checks it before it is queued and
        // forwarded.
        SetSumTitleTextCommand setSumTitleTextCommand = new SetSumTitleTextCommand(text);
        viewCommands.beforeApply(setSumTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        // Views receive the text right away. The queued copy is only for views that attach later.
        for(InvoiceView view : views) {
            view.setSumTitleText(text);
        }

        viewCommands.afterApply(setSumTitleTextCommand);
    }

    /**
     * Follows the same queue-then-forward steps as setSumTitleText. Because replay keeps call
     * order, the title a reattached view ends with comes from the latest call.
     */
    @Override
    public void setTitleText(String text) {
        SetTitleTextCommand setTitleTextCommand = new SetTitleTextCommand(text);
        viewCommands.beforeApply(setTitleTextCommand);

        // Returning here skips afterApply. For AddToEndStrategy commands this has no effect on the
        // queue; it matters only for the go* commands, whose strategy removes them in afterApply.
        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setTitleText(text);
        }

        viewCommands.afterApply(setTitleTextCommand);
    }

    /**
     * Like the other text setters, each call adds a queue entry, so two calls give a reattached
     * view two setShowHideText calls in the same order.
     */
    @Override
    public void setShowHideText(String text) {
        SetShowHideTextCommand setShowHideTextCommand = new SetShowHideTextCommand(text);
        viewCommands.beforeApply(setShowHideTextCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setShowHideText(text);
        }

        viewCommands.afterApply(setShowHideTextCommand);
    }

    /**
     * The listener reference itself is queued, so a view that attaches later gets the same
     * listener object, along with anything that object captured.
     */
    @Override
    public void setShowHideClickListener(View.OnClickListener onClickListener) {
        // One command per call, so setting the listener twice queues both, and on replay the
        // second one is applied after the first.
        SetShowHideClickListenerCommand setShowHideClickListenerCommand = new SetShowHideClickListenerCommand(onClickListener);
        viewCommands.beforeApply(setShowHideClickListenerCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setShowHideClickListener(onClickListener);
        }

        viewCommands.afterApply(setShowHideClickListenerCommand);
    }

    /**
     * The queued command holds this adapter instance, so replay hands the same adapter to a newly
     * attached view instead of creating another.
     */
    @Override
    public void initGraphRecycler(InvoicesGraphAdapter adapter) {
        InitGraphRecyclerCommand initGraphRecyclerCommand = new InitGraphRecyclerCommand(adapter);
        viewCommands.beforeApply(initGraphRecyclerCommand);

        if (hasNotView()) {
            return;
        }

        // With several views attached, every one of them is given the same adapter object.
        for(InvoiceView view : views) {
            view.initGraphRecycler(adapter);
        }

        viewCommands.afterApply(initGraphRecyclerCommand);
    }

    /**
     * Queued and forwarded in the same way as initLogo, with its own command type and tag, so both
     * logo calls can sit in the queue side by side.
     */
    @Override
    public void initClassicLogo(String url) {
        InitClassicLogoCommand initClassicLogoCommand = new InitClassicLogoCommand(url);
        viewCommands.beforeApply(initClassicLogoCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.initClassicLogo(url);
        }

        viewCommands.afterApply(initClassicLogoCommand);
    }

    /**
     * visibility is passed through unchanged. If this is called twice before a view attaches,
     * replay applies both values in call order, so the second one is what the view keeps.
     */
    @Override
    public void setGraphLayVisibility(int visibility) {
        // No range check is made on visibility here; any int is stored and forwarded.
        SetGraphLayVisibilityCommand setGraphLayVisibilityCommand = new SetGraphLayVisibilityCommand(visibility);
        viewCommands.beforeApply(setGraphLayVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setGraphLayVisibility(visibility);
        }

        viewCommands.afterApply(setGraphLayVisibilityCommand);
    }

    /**
     * Has the same replay rules as setGraphLayVisibility but a separate command class, so calls to
     * one never replace queued calls to the other.
     */
    @Override
    public void setClassicLayVisibility(int visibility) {
        SetClassicLayVisibilityCommand setClassicLayVisibilityCommand = new SetClassicLayVisibilityCommand(visibility);
        viewCommands.beforeApply(setClassicLayVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setClassicLayVisibility(visibility);
        }

        viewCommands.afterApply(setClassicLayVisibilityCommand);
    }

    /**
     * weight is forwarded as given. No range is checked here, so a zero or negative weight reaches
     * the view unchanged.
     */
    @Override
    public void initButtonsLay(int weight) {
        InitButtonsLayCommand initButtonsLayCommand = new InitButtonsLayCommand(weight);
        viewCommands.beforeApply(initButtonsLayCommand);

        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same weight value.
        for(InvoiceView view : views) {
            view.initButtonsLay(weight);
        }

        viewCommands.afterApply(initButtonsLayCommand);
    }

    /**
     * A queued visibility entry, replayed in order like the other visibility setters, so the last
     * call before attach is the one the view keeps.
     */
    @Override
    public void setReceiptButtonVisibility(int visibility) {
        SetReceiptButtonVisibilityCommand setReceiptButtonVisibilityCommand = new SetReceiptButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(setReceiptButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setReceiptButtonVisibility(visibility);
        }

        viewCommands.afterApply(setReceiptButtonVisibilityCommand);
    }

    /**
     * Same sequence as setReceiptButtonVisibility, kept as a separate queue entry under its own
     * tag.
     */
    @Override
    public void setRequisitesButtonVisibility(int visibility) {
        SetRequisitesButtonVisibilityCommand setRequisitesButtonVisibilityCommand = new SetRequisitesButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(setRequisitesButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setRequisitesButtonVisibility(visibility);
        }

        viewCommands.afterApply(setRequisitesButtonVisibilityCommand);
    }

    /**
     * Same sequence as the other button visibility setters. All three button setters are
     * independent entries, so their relative call order is also the replay order.
     */
    @Override
    public void setTarifsButtonVisibility(int visibility) {
        SetTarifsButtonVisibilityCommand setTarifsButtonVisibilityCommand = new SetTarifsButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(setTarifsButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setTarifsButtonVisibility(visibility);
        }

        viewCommands.afterApply(setTarifsButtonVisibilityCommand);
    }

    /**
     * The listener object is queued by reference, so replay to a new view reuses it rather than a
     * new instance.
     */
    @Override
    public void setReceiptButtonClickListener(View.OnClickListener onClickListener) {
        SetReceiptButtonClickListenerCommand setReceiptButtonClickListenerCommand = new SetReceiptButtonClickListenerCommand(onClickListener);
        viewCommands.beforeApply(setReceiptButtonClickListenerCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setReceiptButtonClickListener(onClickListener);
        }

        viewCommands.afterApply(setReceiptButtonClickListenerCommand);
    }

    /**
     * Same handling as setReceiptButtonClickListener, under a separate command class and tag.
     */
    @Override
    public void setRequisitesButtonClickListener(View.OnClickListener onClickListener) {
        SetRequisitesButtonClickListenerCommand setRequisitesButtonClickListenerCommand = new SetRequisitesButtonClickListenerCommand(onClickListener);
        viewCommands.beforeApply(setRequisitesButtonClickListenerCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setRequisitesButtonClickListener(onClickListener);
        }

        viewCommands.afterApply(setRequisitesButtonClickListenerCommand);
    }

    /**
     * Same handling as the other two button listeners. Each call adds an entry that is replayed in
     * order.
     */
    @Override
    public void setTarifsButtonClickListener(View.OnClickListener onClickListener) {
        SetTarifsButtonClickListenerCommand setTarifsButtonClickListenerCommand = new SetTarifsButtonClickListenerCommand(onClickListener);
        viewCommands.beforeApply(setTarifsButtonClickListenerCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setTarifsButtonClickListener(onClickListener);
        }

        viewCommands.afterApply(setTarifsButtonClickListenerCommand);
    }

    /**
     * The command built here uses OneExecutionStateStrategy: beforeApply adds it to the queue and
     * afterApply takes it out again once the views have run it.
     */
    @Override
    public void goReceipt(String url, String fileName) {
        // Runs once and is not replayed when a view reattaches.
        GoReceiptCommand goReceiptCommand = new GoReceiptCommand(url, fileName);
        viewCommands.beforeApply(goReceiptCommand);

        // If no view is attached, afterApply is skipped, so the command stays queued. A view that
        // attaches next receives it once during replay, and it is then removed.
        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.goReceipt(url, fileName);
        }

        // Removing the command here stops a later reattach from starting the receipt call a second
        // time.
        viewCommands.afterApply(goReceiptCommand);
    }

    /**
     * The three ids are forwarded in the same order they arrive. Since all are Strings, a swap
     * between scopeId and scopeTypeId here or in GoRequisitesCommand.apply would still compile.
     */
    @Override
    public void goRequisites(String id, String scopeId, String scopeTypeId) {
        // All three ids are stored as given, including null, and passed on once.
        GoRequisitesCommand goRequisitesCommand = new GoRequisitesCommand(id, scopeId, scopeTypeId);
        viewCommands.beforeApply(goRequisitesCommand);

        // When no view is present, this one-execution command waits in the queue for the next view
        // instead of being lost.
        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.goRequisites(id, scopeId, scopeTypeId);
        }

        viewCommands.afterApply(goRequisitesCommand);
    }

    /**
     * Takes the same three ids as goRequisites and follows the same one-execution flow: queued by
     * beforeApply and removed by afterApply after the views have run it.
     */
    @Override
    public void goTarifs(String id, String scopeId, String scopeTypeId) {
        GoTarifsCommand goTarifsCommand = new GoTarifsCommand(id, scopeId, scopeTypeId);
        viewCommands.beforeApply(goTarifsCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.goTarifs(id, scopeId, scopeTypeId);
        }

        // afterApply removes the tarifs command from the queue here, so it is not delivered again
        // on reattach.
        viewCommands.afterApply(goTarifsCommand);
    }

    /**
     * url is not checked here, so whatever the caller passes, null included, reaches the view.
     */
    @Override
    public void goPayment(String url) {
        // Runs once, like the other go* calls; it is not replayed.
        GoPaymentCommand goPaymentCommand = new GoPaymentCommand(url);
        viewCommands.beforeApply(goPaymentCommand);

        // A payment call made while no view is attached stays queued and goes to the first view
        // that attaches.
        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.goPayment(url);
        }

        viewCommands.afterApply(goPaymentCommand);
    }

    /**
     * Follows the same three-id, one-execution path as goRequisites and goTarifs.
     */
    @Override
    public void goInvoiceDetails(String id, String scopeId, String scopeTypeId) {
        // Runs once, like the other go* calls; it is not replayed.
        GoInvoiceDetailsCommand goInvoiceDetailsCommand = new GoInvoiceDetailsCommand(id, scopeId, scopeTypeId);
        viewCommands.beforeApply(goInvoiceDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.goInvoiceDetails(id, scopeId, scopeTypeId);
        }

        viewCommands.afterApply(goInvoiceDetailsCommand);
    }

    /**
     * Text setter with AddToEndStrategy. Repeated calls each stay in the queue and replay in
     * order.
     */
    @Override
    public void setLargeItemTitleText(String text) {
        SetLargeItemTitleTextCommand setLargeItemTitleTextCommand = new SetLargeItemTitleTextCommand(text);
        viewCommands.beforeApply(setLargeItemTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setLargeItemTitleText(text);
        }

        viewCommands.afterApply(setLargeItemTitleTextCommand);
    }

    /**
     * Each call is queued and also forwarded at once to all attached views, the same way as
     * setDebtSubTitleText below.
     */
    @Override
    public void setDebtTitleText(String text) {
        SetDebtTitleTextCommand setDebtTitleTextCommand = new SetDebtTitleTextCommand(text);
        viewCommands.beforeApply(setDebtTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setDebtTitleText(text);
        }

        viewCommands.afterApply(setDebtTitleTextCommand);
    }

    /**
     * null or empty text is stored and forwarded as it is; no check is made before the view
     * receives it.
     */
    @Override
    public void setDebtSubTitleText(String text) {
        SetDebtSubTitleTextCommand setDebtSubTitleTextCommand = new SetDebtSubTitleTextCommand(text);
        viewCommands.beforeApply(setDebtSubTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setDebtSubTitleText(text);
        }

        viewCommands.afterApply(setDebtSubTitleTextCommand);
    }

    /**
     * Queued under its own tag, initAccountNumberTitle, so it replays in its original position
     * among the other calls.
     */
    @Override
    public void initAccountNumberTitle(String text) {
        InitAccountNumberTitleCommand initAccountNumberTitleCommand = new InitAccountNumberTitleCommand(text);
        viewCommands.beforeApply(initAccountNumberTitleCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.initAccountNumberTitle(text);
        }

        viewCommands.afterApply(initAccountNumberTitleCommand);
    }

    /**
     * Replay follows call order, so if setPaymentButtonVisibility is called with one value and
     * then another, a reattached view ends with the second.
     */
    @Override
    public void setPaymentButtonVisibility(int visibility) {
        SetPaymentButtonVisibilityCommand setPaymentButtonVisibilityCommand = new SetPaymentButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(setPaymentButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setPaymentButtonVisibility(visibility);
        }

        viewCommands.afterApply(setPaymentButtonVisibilityCommand);
    }

    /**
     * Each text is kept in its own command, and a reattached view receives every text set since
     * the queue began, in order.
     */
    @Override
    public void setPaymentButtonText(String text) {
        SetPaymentButtonTextCommand setPaymentButtonTextCommand = new SetPaymentButtonTextCommand(text);
        viewCommands.beforeApply(setPaymentButtonTextCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setPaymentButtonText(text);
        }

        viewCommands.afterApply(setPaymentButtonTextCommand);
    }

    /**
     * The listener reference is queued, so the payment button on a later view is wired to the same
     * listener object.
     */
    @Override
    public void setPaymentButtonOnClickListener(View.OnClickListener onClickListener) {
        SetPaymentButtonOnClickListenerCommand setPaymentButtonOnClickListenerCommand = new SetPaymentButtonOnClickListenerCommand(onClickListener);
        viewCommands.beforeApply(setPaymentButtonOnClickListenerCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setPaymentButtonOnClickListener(onClickListener);
        }

        viewCommands.afterApply(setPaymentButtonOnClickListenerCommand);
    }

    /**
     * int visibility is stored without change and applied to each view in views.
     */
    @Override
    public void setCalendarLayoutVisibility(int visibility) {
        SetCalendarLayoutVisibilityCommand setCalendarLayoutVisibilityCommand = new SetCalendarLayoutVisibilityCommand(visibility);
        viewCommands.beforeApply(setCalendarLayoutVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setCalendarLayoutVisibility(visibility);
        }

        viewCommands.afterApply(setCalendarLayoutVisibilityCommand);
    }

    /**
     * A separate command type from setCalendarLayoutVisibility, so both visibility settings are
     * kept and replayed independently.
     */
    @Override
    public void setSummaryLayoutVisibility(int visibility) {
        SetSummaryLayoutVisibilityCommand setSummaryLayoutVisibilityCommand = new SetSummaryLayoutVisibilityCommand(visibility);
        viewCommands.beforeApply(setSummaryLayoutVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setSummaryLayoutVisibility(visibility);
        }

        viewCommands.afterApply(setSummaryLayoutVisibilityCommand);
    }

    /**
     * The adapter object is held in the queued command and given to each attached view, now and on
     * replay.
     */
    @Override
    public void initCalendarRecycler(InvoiceCalendarAdapter adapter) {
        InitCalendarRecyclerCommand initCalendarRecyclerCommand = new InitCalendarRecyclerCommand(adapter);
        viewCommands.beforeApply(initCalendarRecyclerCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.initCalendarRecycler(adapter);
        }

        viewCommands.afterApply(initCalendarRecyclerCommand);
    }

    /**
     * Like the other recycler setup calls, the same adapter instance is shared by all views that
     * receive this command.
     */
    @Override
    public void initExpandableRecycler(InvoicesDetailsAdapter adapter) {
        InitExpandableRecyclerCommand initExpandableRecyclerCommand = new InitExpandableRecyclerCommand(adapter);
        viewCommands.beforeApply(initExpandableRecyclerCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.initExpandableRecycler(adapter);
        }

        viewCommands.afterApply(initExpandableRecyclerCommand);
    }

    /**
     * A visibility setter queued with AddToEndStrategy; a reattached view gets each value in call
     * order.
     */
    @Override
    public void setAutoPayInfoLayoutVisibility(int visibility) {
        SetAutoPayInfoLayoutVisibilityCommand setAutoPayInfoLayoutVisibilityCommand = new SetAutoPayInfoLayoutVisibilityCommand(visibility);
        viewCommands.beforeApply(setAutoPayInfoLayoutVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setAutoPayInfoLayoutVisibility(visibility);
        }

        viewCommands.afterApply(setAutoPayInfoLayoutVisibilityCommand);
    }

    /**
     * Text is forwarded as given, null included, and a copy of the reference stays in the queue
     * for replay.
     */
    @Override
    public void setAutopayText(String text) {
        SetAutopayTextCommand setAutopayTextCommand = new SetAutopayTextCommand(text);
        viewCommands.beforeApply(setAutopayTextCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.setAutopayText(text);
        }

        viewCommands.afterApply(setAutopayTextCommand);
    }

    /**
     * There are no arguments, so the command carries only its tag, but each call still adds a new
     * queue entry.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        // Every attached view is switched to its progress state at the same time.
        for(InvoiceView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Progress, content and error calls all go into one queue in call order. After showProgress
     * then showContent, a reattached view runs both and ends on content.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * If an error comes after content, replay ends with showError, so the reattached view shows
     * the error state last.
     */
    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for(InvoiceView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The tag passed to ViewCommand is the method name and the strategy class decides queue
     * handling. AddToEndStrategy appends on beforeApply and does not read the tag.
     */
    public class InitLogoCommand extends ViewCommand<InvoiceView> {
        /**
         * public final, so the url cannot change between queueing and replay.
         */
        public final String url;

        InitLogoCommand(String url) {
            super("initLogo", AddToEndStrategy.class);
            this.url = url;
        }

        /**
         * apply runs for the view passed to it during replay and repeats the original call with
         * the stored url.
         */
        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.initLogo(url);
        }
    }

    /**
     * Holds one text value. Several instances can be queued at once, one per setSumTitleText call.
     */
    public class SetSumTitleTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetSumTitleTextCommand(String text) {
            super("setSumTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setSumTitleText(text);
        }
    }

    /**
     * Has the same shape as SetSumTitleTextCommand, with its own tag so the two kinds of call stay
     * distinct in the queue.
     */
    public class SetTitleTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetTitleTextCommand(String text) {
            super("setTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setTitleText(text);
        }
    }

    /**
     * Each instance keeps the text from one setShowHideText call for later replay.
     */
    public class SetShowHideTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetShowHideTextCommand(String text) {
            super("setShowHideText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setShowHideText(text);
        }
    }

    /**
     * Holds a listener reference for replay; the field is final, so the same object is handed out
     * every time apply runs.
     */
    public class SetShowHideClickListenerCommand extends ViewCommand<InvoiceView> {
        public final View.OnClickListener onClickListener;

        SetShowHideClickListenerCommand(View.OnClickListener onClickListener) {
            super("setShowHideClickListener", AddToEndStrategy.class);
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setShowHideClickListener(onClickListener);
        }
    }

    /**
     * Keeps the graph adapter instance so apply can give a newly attached view the same adapter
     * that the original call used.
     */
    public class InitGraphRecyclerCommand extends ViewCommand<InvoiceView> {
        public final InvoicesGraphAdapter adapter;

        InitGraphRecyclerCommand(InvoicesGraphAdapter adapter) {
            super("initGraphRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.initGraphRecycler(adapter);
        }
    }

    /**
     * Mirrors InitLogoCommand but calls initClassicLogo, so the two logo calls are queued and
     * replayed separately.
     */
    public class InitClassicLogoCommand extends ViewCommand<InvoiceView> {
        public final String url;

        InitClassicLogoCommand(String url) {
            super("initClassicLogo", AddToEndStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.initClassicLogo(url);
        }
    }

    /**
     * A single int field; apply forwards it without change.
     */
    public class SetGraphLayVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetGraphLayVisibilityCommand(int visibility) {
            super("setGraphLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setGraphLayVisibility(visibility);
        }
    }

    /**
     * Same layout as SetGraphLayVisibilityCommand, with its own tag and target method.
     */
    public class SetClassicLayVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetClassicLayVisibilityCommand(int visibility) {
            super("setClassicLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setClassicLayVisibility(visibility);
        }
    }

    /**
     * Stores the weight exactly as passed, with no range enforced on the int.
     */
    public class InitButtonsLayCommand extends ViewCommand<InvoiceView> {
        public final int weight;

        InitButtonsLayCommand(int weight) {
            super("initButtonsLay", AddToEndStrategy.class);
            this.weight = weight;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.initButtonsLay(weight);
        }
    }

    /**
     * Visibility command for the receipt button, queued with AddToEndStrategy.
     */
    public class SetReceiptButtonVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetReceiptButtonVisibilityCommand(int visibility) {
            super("setReceiptButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setReceiptButtonVisibility(visibility);
        }
    }

    /**
     * Visibility command for the requisites button, replayed in call order with the other button
     * commands.
     */
    public class SetRequisitesButtonVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetRequisitesButtonVisibilityCommand(int visibility) {
            super("setRequisitesButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setRequisitesButtonVisibility(visibility);
        }
    }

    /**
     * Visibility command for the tarifs button. Each call adds one instance to the queue.
     */
    public class SetTarifsButtonVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetTarifsButtonVisibilityCommand(int visibility) {
            super("setTarifsButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setTarifsButtonVisibility(visibility);
        }
    }

    /**
     * Holds the receipt button listener so replay can attach the same object again.
     */
    public class SetReceiptButtonClickListenerCommand extends ViewCommand<InvoiceView> {
        public final View.OnClickListener onClickListener;

        SetReceiptButtonClickListenerCommand(View.OnClickListener onClickListener) {
            super("setReceiptButtonClickListener", AddToEndStrategy.class);
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setReceiptButtonClickListener(onClickListener);
        }
    }

    /**
     * Holds the requisites button listener. The reference is final once the command is built.
     */
    public class SetRequisitesButtonClickListenerCommand extends ViewCommand<InvoiceView> {
        public final View.OnClickListener onClickListener;

        SetRequisitesButtonClickListenerCommand(View.OnClickListener onClickListener) {
            super("setRequisitesButtonClickListener", AddToEndStrategy.class);
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setRequisitesButtonClickListener(onClickListener);
        }
    }

    /**
     * Holds the tarifs button listener for replay, in the same way as the other two button
     * listener commands.
     */
    public class SetTarifsButtonClickListenerCommand extends ViewCommand<InvoiceView> {
        public final View.OnClickListener onClickListener;

        SetTarifsButtonClickListenerCommand(View.OnClickListener onClickListener) {
            super("setTarifsButtonClickListener", AddToEndStrategy.class);
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setTarifsButtonClickListener(onClickListener);
        }
    }

    /**
     * Carries the two Strings for a single delivery. Its OneExecutionStateStrategy takes it out of
     * the queue after it has been applied.
     */
    public class GoReceiptCommand extends ViewCommand<InvoiceView> {
        public final String url;
        public final String fileName;

        GoReceiptCommand(String url, String fileName) {
            // Both url and fileName are kept as given for the one call.
            super("goReceipt", OneExecutionStateStrategy.class);
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            // url and fileName are passed in the same order as goReceipt's parameters, so swapping
            // them here would hand the view the wrong value for each.
            mvpView.goReceipt(url, fileName);
        }
    }

    /**
     * Keeps three ids for one delivery. After the first view runs it, afterApply removes the
     * instance from the queue.
     */
    public class GoRequisitesCommand extends ViewCommand<InvoiceView> {
        public final String id;
        public final String scopeId;
        public final String scopeTypeId;

        /**
         * The arguments are stored as final fields, so a view that attaches later gets the values
         * from the original call.
         */
        GoRequisitesCommand(String id, String scopeId, String scopeTypeId) {
            super("goRequisites", OneExecutionStateStrategy.class);
            this.id = id;
            this.scopeId = scopeId;
            this.scopeTypeId = scopeTypeId;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            // The fields are forwarded in declaration order, which matches goRequisites' parameter
            // order.
            mvpView.goRequisites(id, scopeId, scopeTypeId);
        }
    }

    /**
     * Same fields and strategy as GoRequisitesCommand, but apply calls goTarifs.
     */
    public class GoTarifsCommand extends ViewCommand<InvoiceView> {
        public final String id;
        public final String scopeId;
        public final String scopeTypeId;

        GoTarifsCommand(String id, String scopeId, String scopeTypeId) {
            // The one-execution strategy is set here in the constructor, so every GoTarifsCommand
            // is removed after being applied.
            super("goTarifs", OneExecutionStateStrategy.class);
            this.id = id;
            this.scopeId = scopeId;
            this.scopeTypeId = scopeTypeId;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.goTarifs(id, scopeId, scopeTypeId);
        }
    }

    /**
     * Carries only the payment url and is delivered once.
     */
    public class GoPaymentCommand extends ViewCommand<InvoiceView> {
        public final String url;

        GoPaymentCommand(String url) {
            super("goPayment", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.goPayment(url);
        }
    }

    /**
     * Holds the same three ids as the other id-based go* commands, and apply sends them to
     * goInvoiceDetails.
     */
    public class GoInvoiceDetailsCommand extends ViewCommand<InvoiceView> {
        public final String id;
        public final String scopeId;
        public final String scopeTypeId;

        GoInvoiceDetailsCommand(String id, String scopeId, String scopeTypeId) {
            // OneExecutionStateStrategy here means a details call queued while no view was
            // attached is delivered once, to the first view that attaches.
            super("goInvoiceDetails", OneExecutionStateStrategy.class);
            this.id = id;
            this.scopeId = scopeId;
            this.scopeTypeId = scopeTypeId;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.goInvoiceDetails(id, scopeId, scopeTypeId);
        }
    }

    /**
     * A text command with AddToEndStrategy; every instance created stays queued for replay.
     */
    public class SetLargeItemTitleTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetLargeItemTitleTextCommand(String text) {
            super("setLargeItemTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setLargeItemTitleText(text);
        }
    }

    /**
     * Holds a debt title text for replay.
     */
    public class SetDebtTitleTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetDebtTitleTextCommand(String text) {
            super("setDebtTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setDebtTitleText(text);
        }
    }

    /**
     * Holds a debt subtitle text; it is kept as a separate entry from SetDebtTitleTextCommand.
     */
    public class SetDebtSubTitleTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetDebtSubTitleTextCommand(String text) {
            super("setDebtSubTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setDebtSubTitleText(text);
        }
    }

    /**
     * Its tag is initAccountNumberTitle, and apply repeats that call with the stored text.
     */
    public class InitAccountNumberTitleCommand extends ViewCommand<InvoiceView> {
        public final String text;

        InitAccountNumberTitleCommand(String text) {
            super("initAccountNumberTitle", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.initAccountNumberTitle(text);
        }
    }

    /**
     * Payment button visibility. Replay applies the instances in the order they were queued.
     */
    public class SetPaymentButtonVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetPaymentButtonVisibilityCommand(int visibility) {
            super("setPaymentButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setPaymentButtonVisibility(visibility);
        }
    }

    /**
     * Payment button text, stored by reference and forwarded unchanged.
     */
    public class SetPaymentButtonTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetPaymentButtonTextCommand(String text) {
            super("setPaymentButtonText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setPaymentButtonText(text);
        }
    }

    /**
     * Payment button listener. The same object is passed to every view that replays this command.
     */
    public class SetPaymentButtonOnClickListenerCommand extends ViewCommand<InvoiceView> {
        public final View.OnClickListener onClickListener;

        SetPaymentButtonOnClickListenerCommand(View.OnClickListener onClickListener) {
            super("setPaymentButtonOnClickListener", AddToEndStrategy.class);
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setPaymentButtonOnClickListener(onClickListener);
        }
    }

    /**
     * Calendar layout visibility int, queued and replayed in order.
     */
    public class SetCalendarLayoutVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetCalendarLayoutVisibilityCommand(int visibility) {
            super("setCalendarLayoutVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setCalendarLayoutVisibility(visibility);
        }
    }

    /**
     * Summary layout visibility int, kept as a separate entry from the calendar one.
     */
    public class SetSummaryLayoutVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetSummaryLayoutVisibilityCommand(int visibility) {
            super("setSummaryLayoutVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setSummaryLayoutVisibility(visibility);
        }
    }

    /**
     * Holds the calendar adapter instance so replay reuses that instance.
     */
    public class InitCalendarRecyclerCommand extends ViewCommand<InvoiceView> {
        public final InvoiceCalendarAdapter adapter;

        InitCalendarRecyclerCommand(InvoiceCalendarAdapter adapter) {
            super("initCalendarRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.initCalendarRecycler(adapter);
        }
    }

    /**
     * Holds the details adapter, and apply hands it to initExpandableRecycler.
     */
    public class InitExpandableRecyclerCommand extends ViewCommand<InvoiceView> {
        public final InvoicesDetailsAdapter adapter;

        InitExpandableRecyclerCommand(InvoicesDetailsAdapter adapter) {
            super("initExpandableRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.initExpandableRecycler(adapter);
        }
    }

    /**
     * Auto-pay info layout visibility, replayed in call order like the other layout visibility
     * commands.
     */
    public class SetAutoPayInfoLayoutVisibilityCommand extends ViewCommand<InvoiceView> {
        public final int visibility;

        SetAutoPayInfoLayoutVisibilityCommand(int visibility) {
            super("setAutoPayInfoLayoutVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setAutoPayInfoLayoutVisibility(visibility);
        }
    }

    /**
     * Auto-pay text, stored as given and forwarded on apply.
     */
    public class SetAutopayTextCommand extends ViewCommand<InvoiceView> {
        public final String text;

        SetAutopayTextCommand(String text) {
            super("setAutopayText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.setAutopayText(text);
        }
    }

    /**
     * Has no fields, so apply needs only the view. Because of AddToEndStrategy, each queued
     * instance replays showProgress once.
     */
    public class ShowProgressCommand extends ViewCommand<InvoiceView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * A field-less command, like ShowProgressCommand. Its place in the queue decides whether
     * content appears before or after the other state calls.
     */
    public class ShowContentCommand extends ViewCommand<InvoiceView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * A field-less command queued with AddToEndStrategy. If it is the latest of the three state
     * commands, replay leaves the view showing the error state.
     */
    public class ShowErrorCommand extends ViewCommand<InvoiceView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(InvoiceView mvpView) {
            mvpView.showError();
        }
    }
}

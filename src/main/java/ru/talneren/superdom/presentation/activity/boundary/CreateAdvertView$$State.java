/*
 * Records every call a presenter makes on CreateAdvertView as a command object and forwards it to
 * the views currently attached, so that a view attaching later can be brought to the same state by
 * replaying the recorded commands in order. Each public method runs the same sequence: build its
 * command, pass it to viewCommands.beforeApply so the command's strategy updates the queue, return
 * early when no view is attached, otherwise call the same method on every attached view and finish
 * with afterApply. Most commands use AddToEndStrategy and stay queued; showSelectDialog, showToast
 * and openPayment use OneExecutionStateStrategy and leave the queue once applied.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.adapter.AddPhotoAdapter;

/**
 * views and viewCommands are inherited from MvpViewState. views may hold more than one attached
 * view, and each one receives every forwarded call. viewCommands is the single shared queue that
 * MvpViewState replays to a view when it attaches.
 */
public class CreateAdvertView$$State extends MvpViewState<CreateAdvertView> implements CreateAdvertView {
    @Override
    public void showProgressDialog(String title) {

        // The command captures the argument so the call can be replayed later. It is queued by
        // beforeApply before any view check, so a call made while the view is detached is still
        // delivered when one attaches.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(title);
        viewCommands.beforeApply(showProgressDialogCommand);

        // With no view attached, returning here skips afterApply; for an AddToEndStrategy command
        // that makes no difference, because the entry stays queued either way.
        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showProgressDialog(title);
        }
        // afterApply lets the strategy act after delivery. AddToEndStrategy keeps the command, so
        // a view that re-attaches receives showProgressDialog again with the same title.
        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Stores the title argument in a field named message; apply sends it back through
     * showProgressDialog when the queue is replayed.
     */
    public class ShowProgressDialogCommand extends ViewCommand<CreateAdvertView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            // The first argument is the command tag. AddToEndStrategy appends without looking at
            // tags, so each call adds a new entry rather than replacing an earlier one.
            super("showProgressDialog", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void hideProgressDialog() {

        // Show and hide are separate AddToEnd entries, so replay runs them in call order. For
        // example, show, hide, show replays as three calls ending on showProgressDialog, while
        // show, hide ends on hideProgressDialog.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.hideProgressDialog();
        }
        viewCommands.afterApply(hideProgressDialogCommand);
    }

    public class HideProgressDialogCommand extends ViewCommand<CreateAdvertView> {

        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void setPageTitleText(String text) {

        // Each call appends. After setPageTitleText("A") and then setPageTitleText("B"), a
        // re-attaching view receives "A" and then "B", so it ends with the last call made.
        SetPageTitleTextCommand setPageTitleTextCommand = new SetPageTitleTextCommand(text);
        viewCommands.beforeApply(setPageTitleTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setPageTitleText(text);
        }
        viewCommands.afterApply(setPageTitleTextCommand);
    }

    public class SetPageTitleTextCommand extends ViewCommand<CreateAdvertView> {
        public final String text;

        SetPageTitleTextCommand(String text) {
            super("setPageTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setPageTitleText(text);
        }
    }

    @Override
    public void initImagesRecycler(AddPhotoAdapter adapter) {

        // The command keeps the adapter reference itself, so replay hands the same AddPhotoAdapter
        // instance to the newly attached view rather than a new one.
        InitImagesRecyclerCommand initImagesRecyclerCommand = new InitImagesRecyclerCommand(adapter);
        viewCommands.beforeApply(initImagesRecyclerCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.initImagesRecycler(adapter);
        }
        viewCommands.afterApply(initImagesRecyclerCommand);
    }

    public class InitImagesRecyclerCommand extends ViewCommand<CreateAdvertView> {
        public final AddPhotoAdapter adapter;

        InitImagesRecyclerCommand(AddPhotoAdapter adapter) {
            super("initImagesRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.initImagesRecycler(adapter);
        }
    }

    @Override
    public void showSelectDialog(int maxImages) {

        // This command uses OneExecutionStateStrategy, but beforeApply still queues it. If no view
        // is attached, the early return below leaves it waiting, and the next attaching view
        // receives it once.
        ShowSelectDialogCommand showSelectDialogCommand = new ShowSelectDialogCommand(maxImages);
        viewCommands.beforeApply(showSelectDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showSelectDialog(maxImages);
        }
        // With OneExecutionStateStrategy, afterApply removes the command from the queue, so a view
        // that re-attaches after this point does not get showSelectDialog a second time.
        viewCommands.afterApply(showSelectDialogCommand);
    }

    public class ShowSelectDialogCommand extends ViewCommand<CreateAdvertView> {
        /**
         * Holds the maxImages argument under the name maxSelect; it is passed back unchanged to
         * showSelectDialog.
         */
        public final int maxSelect;

        ShowSelectDialogCommand(int maxSelect) {
            super("showSelectDialog", OneExecutionStateStrategy.class);
            this.maxSelect = maxSelect;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showSelectDialog(maxSelect);
        }
    }

    @Override
    public void showErrorDialog(String errorTitle, String errorBody) {

        // Title and body are captured in one command. Because AddToEndStrategy keeps every entry,
        // two error calls replay as two showErrorDialog calls in the order they were made.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(errorTitle, errorBody);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showErrorDialog(errorTitle, errorBody);
        }
        viewCommands.afterApply(showErrorDialogCommand);
    }

    public class ShowErrorDialogCommand extends ViewCommand<CreateAdvertView> {
        public final String errorTitle;
        public final String errorBody;

        ShowErrorDialogCommand(String errorTitle, String errorBody) {
            super("showErrorDialog", AddToEndStrategy.class);
            this.errorTitle = errorTitle;
            this.errorBody = errorBody;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showErrorDialog(errorTitle, errorBody);
        }
    }

    @Override
    public void showErrorDialog(String errorTitle, JSONArray userMessages) {

        // This overload takes a JSONArray of messages instead of a body string. It needs its own
        // command class because the two overloads store different field types.
        ShowErrorDialog1Command showErrorDialog1Command = new ShowErrorDialog1Command(errorTitle, userMessages);
        viewCommands.beforeApply(showErrorDialog1Command);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showErrorDialog(errorTitle, userMessages);
        }
        viewCommands.afterApply(showErrorDialog1Command);
    }

    public class ShowErrorDialog1Command extends ViewCommand<CreateAdvertView> {
        public final String errorTitle;
        public final JSONArray userMessages;

        ShowErrorDialog1Command(String errorTitle, JSONArray userMessages) {
            // Shares the tag "showErrorDialog" with the string overload. Under AddToEndStrategy
            // the tag neither merges nor replaces entries, so both kinds of error call stay in the
            // queue side by side.
            super("showErrorDialog", AddToEndStrategy.class);
            this.errorTitle = errorTitle;
            this.userMessages = userMessages;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showErrorDialog(errorTitle, userMessages);
        }
    }

    @Override
    public void finishWithMessage(String message) {

        // Queued with AddToEndStrategy like the other calls, so the command remains in the queue
        // after delivery and is replayed to any view that attaches to this state afterwards.
        FinishWithMessageCommand finishWithMessageCommand = new FinishWithMessageCommand(message);
        viewCommands.beforeApply(finishWithMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.finishWithMessage(message);
        }
        viewCommands.afterApply(finishWithMessageCommand);
    }

    public class FinishWithMessageCommand extends ViewCommand<CreateAdvertView> {
        public final String message;

        FinishWithMessageCommand(String message) {
            super("finishWithMessage", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.finishWithMessage(message);
        }
    }

    @Override
    public void setAlertTextVisibility(int visibility) {

        // Visibility changes queue up in call order; a replay re-applies each value in turn,
        // ending with the one passed last.
        SetAlertTextVisibilityCommand setAlertTextVisibilityCommand = new SetAlertTextVisibilityCommand(visibility);
        viewCommands.beforeApply(setAlertTextVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setAlertTextVisibility(visibility);
        }
        viewCommands.afterApply(setAlertTextVisibilityCommand);
    }

    public class SetAlertTextVisibilityCommand extends ViewCommand<CreateAdvertView> {
        public final int visibility;

        SetAlertTextVisibilityCommand(int visibility) {
            super("setAlertTextVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setAlertTextVisibility(visibility);
        }
    }

    @Override
    public void setAlertText(String text) {

        // Pairs with setAlertTextVisibility, and both are AddToEnd entries in one queue, so replay
        // preserves their relative order. For example, text set and then made visible replays as
        // the text first, then the visibility.
        SetAlertTextCommand setAlertTextCommand = new SetAlertTextCommand(text);
        viewCommands.beforeApply(setAlertTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setAlertText(text);
        }
        viewCommands.afterApply(setAlertTextCommand);
    }

    public class SetAlertTextCommand extends ViewCommand<CreateAdvertView> {
        public final String text;

        SetAlertTextCommand(String text) {
            super("setAlertText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setAlertText(text);
        }
    }

    @Override
    public void setSelectPlaceLayVisibility(int visibility) {

        // Every toggle adds one entry, and replay re-runs them all in the order they were made.
        SetSelectPlaceLayVisibilityCommand setSelectPlaceLayVisibilityCommand = new SetSelectPlaceLayVisibilityCommand(visibility);
        viewCommands.beforeApply(setSelectPlaceLayVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setSelectPlaceLayVisibility(visibility);
        }
        viewCommands.afterApply(setSelectPlaceLayVisibilityCommand);
    }

    public class SetSelectPlaceLayVisibilityCommand extends ViewCommand<CreateAdvertView> {
        public final int visibility;

        SetSelectPlaceLayVisibilityCommand(int visibility) {
            super("setSelectPlaceLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setSelectPlaceLayVisibility(visibility);
        }
    }

    @Override
    public void initSelectPlaceSpinner(String[] strings) {

        // The array is stored by reference, so replay passes the same String[] object. If its
        // contents are changed after this call, the replayed call sees the changed contents.
        InitSelectPlaceSpinnerCommand initSelectPlaceSpinnerCommand = new InitSelectPlaceSpinnerCommand(strings);
        viewCommands.beforeApply(initSelectPlaceSpinnerCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.initSelectPlaceSpinner(strings);
        }
        viewCommands.afterApply(initSelectPlaceSpinnerCommand);
    }

    public class InitSelectPlaceSpinnerCommand extends ViewCommand<CreateAdvertView> {
        public final String[] items;

        InitSelectPlaceSpinnerCommand(String[] items) {
            super("initSelectPlaceSpinner", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.initSelectPlaceSpinner(items);
        }
    }

    @Override
    public void setEditTitleText(String text) {

        // Each of the three edit-field setters queues its own command, so replay refills title,
        // description and cost in the order the calls were made.
        SetEditTitleTextCommand setEditTitleTextCommand = new SetEditTitleTextCommand(text);
        viewCommands.beforeApply(setEditTitleTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setEditTitleText(text);
        }
        viewCommands.afterApply(setEditTitleTextCommand);
    }

    public class SetEditTitleTextCommand extends ViewCommand<CreateAdvertView> {
        public final String title;

        SetEditTitleTextCommand(String title) {
            super("setEditTitleText", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setEditTitleText(title);
        }
    }

    @Override
    public void setEditDescText(String text) {

        // Stores the text under the field name desc. A null argument is stored and forwarded
        // unchanged, since no check is made here.
        SetEditDescTextCommand setEditDescTextCommand = new SetEditDescTextCommand(text);
        viewCommands.beforeApply(setEditDescTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setEditDescText(text);
        }
        viewCommands.afterApply(setEditDescTextCommand);
    }

    public class SetEditDescTextCommand extends ViewCommand<CreateAdvertView> {
        public final String desc;

        SetEditDescTextCommand(String desc) {
            super("setEditDescText", AddToEndStrategy.class);
            this.desc = desc;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setEditDescText(desc);
        }
    }

    @Override
    public void setEditCostText(String text) {

        // Takes the cost as a String, not a number, and forwards it unchanged; no parsing or
        // formatting happens in this class.
        SetEditCostTextCommand setEditCostTextCommand = new SetEditCostTextCommand(text);
        viewCommands.beforeApply(setEditCostTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setEditCostText(text);
        }
        viewCommands.afterApply(setEditCostTextCommand);
    }

    public class SetEditCostTextCommand extends ViewCommand<CreateAdvertView> {
        public final String cost;

        SetEditCostTextCommand(String cost) {
            super("setEditCostText", AddToEndStrategy.class);
            this.cost = cost;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setEditCostText(cost);
        }
    }

    @Override
    public void setButtonText(String text) {

        // Each button label change is kept. After several calls, a re-attached view is given every
        // label in turn and ends on the most recent one.
        SetButtonTextCommand setButtonTextCommand = new SetButtonTextCommand(text);
        viewCommands.beforeApply(setButtonTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setButtonText(text);
        }
        viewCommands.afterApply(setButtonTextCommand);
    }

    public class SetButtonTextCommand extends ViewCommand<CreateAdvertView> {
        public final String text;

        SetButtonTextCommand(String text) {
            super("setButtonText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setButtonText(text);
        }
    }

    @Override
    public void setRadioGroupVisibility(int visibility) {

        // Queued like the other visibility setters. Its position relative to addRadioButton calls
        // is preserved on replay, because all AddToEnd commands share one ordered queue.
        SetRadioGroupVisibilityCommand setRadioGroupVisibilityCommand = new SetRadioGroupVisibilityCommand(visibility);
        viewCommands.beforeApply(setRadioGroupVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setRadioGroupVisibility(visibility);
        }
        viewCommands.afterApply(setRadioGroupVisibilityCommand);
    }

    public class SetRadioGroupVisibilityCommand extends ViewCommand<CreateAdvertView> {
        public final int visibility;

        SetRadioGroupVisibilityCommand(int visibility) {
            super("setRadioGroupVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setRadioGroupVisibility(visibility);
        }
    }

    @Override
    public void setCheckboxLabelText(String text) {

        // Captures the label text for replay; nothing here checks or trims it.
        SetCheckboxLabelTextCommand setCheckboxLabelTextCommand = new SetCheckboxLabelTextCommand(text);
        viewCommands.beforeApply(setCheckboxLabelTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setCheckboxLabelText(text);
        }
        viewCommands.afterApply(setCheckboxLabelTextCommand);
    }

    public class SetCheckboxLabelTextCommand extends ViewCommand<CreateAdvertView> {
        public final String text;

        SetCheckboxLabelTextCommand(String text) {
            super("setCheckboxLabelText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setCheckboxLabelText(text);
        }
    }

    @Override
    public void setCostLayVisibility(int visibility) {

        // Another AddToEnd visibility command; the int is forwarded as given, with no range check
        // in this class.
        SetCostLayVisibilityCommand setCostLayVisibilityCommand = new SetCostLayVisibilityCommand(visibility);
        viewCommands.beforeApply(setCostLayVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setCostLayVisibility(visibility);
        }
        viewCommands.afterApply(setCostLayVisibilityCommand);
    }

    public class SetCostLayVisibilityCommand extends ViewCommand<CreateAdvertView> {
        public final int visibility;

        SetCostLayVisibilityCommand(int visibility) {
            super("setCostLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setCostLayVisibility(visibility);
        }
    }

    @Override
    public void setSpinnerItem(int position) {

        // Call order matters on replay. If initSelectPlaceSpinner was called before this, replay
        // restores the items first and then selects the position, because both commands sit in one
        // queue in call order.
        SetSpinnerItemCommand setSpinnerItemCommand = new SetSpinnerItemCommand(position);
        viewCommands.beforeApply(setSpinnerItemCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setSpinnerItem(position);
        }
        viewCommands.afterApply(setSpinnerItemCommand);
    }

    public class SetSpinnerItemCommand extends ViewCommand<CreateAdvertView> {
        public final int position;

        SetSpinnerItemCommand(int position) {
            super("setSpinnerItem", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setSpinnerItem(position);
        }
    }

    @Override
    public void setTitleCounterText(String text) {

        // Counter text is queued on every call. If the presenter calls this on each change, each
        // change adds one entry, and a re-attaching view receives all of them in order.
        SetTitleCounterTextCommand setTitleCounterTextCommand = new SetTitleCounterTextCommand(text);
        viewCommands.beforeApply(setTitleCounterTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setTitleCounterText(text);
        }
        viewCommands.afterApply(setTitleCounterTextCommand);
    }

    public class SetTitleCounterTextCommand extends ViewCommand<CreateAdvertView> {
        public final String text;

        SetTitleCounterTextCommand(String text) {
            super("setTitleCounterText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setTitleCounterText(text);
        }
    }

    @Override
    public void setAboutCounterText(String text) {

        // Follows the same pattern as the title counter but uses its own command class, so the two
        // counters replay independently of each other's values.
        SetAboutCounterTextCommand setAboutCounterTextCommand = new SetAboutCounterTextCommand(text);
        viewCommands.beforeApply(setAboutCounterTextCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setAboutCounterText(text);
        }
        viewCommands.afterApply(setAboutCounterTextCommand);
    }

    public class SetAboutCounterTextCommand extends ViewCommand<CreateAdvertView> {
        public final String text;

        SetAboutCounterTextCommand(String text) {
            super("setAboutCounterText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setAboutCounterText(text);
        }
    }

    @Override
    public void setPolicyLayVisibility(int visibility) {

        // Forwarded to each attached view; without a view it is still kept for replay.
        SetPolicyLayVisibilityCommand setPolicyLayVisibilityCommand = new SetPolicyLayVisibilityCommand(visibility);
        viewCommands.beforeApply(setPolicyLayVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setPolicyLayVisibility(visibility);
        }
        viewCommands.afterApply(setPolicyLayVisibilityCommand);
    }

    public class SetPolicyLayVisibilityCommand extends ViewCommand<CreateAdvertView> {
        public final int visibility;

        SetPolicyLayVisibilityCommand(int visibility) {
            super("setPolicyLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setPolicyLayVisibility(visibility);
        }
    }

    @Override
    public void enableButton() {

        // Carries no arguments, yet each call still appends a fresh command, so calling it twice
        // queues two identical entries.
        EnableButtonCommand enableButtonCommand = new EnableButtonCommand();
        viewCommands.beforeApply(enableButtonCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.enableButton();
        }
        viewCommands.afterApply(enableButtonCommand);
    }

    public class EnableButtonCommand extends ViewCommand<CreateAdvertView> {

        EnableButtonCommand() {
            super("enableButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.enableButton();
        }
    }

    @Override
    public void showToast(String message) {

        // A toast runs once and is not shown again to a view that attaches later.
        ShowToastCommand showToastCommand = new ShowToastCommand(message);
        // If no view is attached, the early return leaves the toast queued, and the next attaching
        // view shows it once; afterApply then drops it.
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showToast(message);
        }
        viewCommands.afterApply(showToastCommand);
    }

    public class ShowToastCommand extends ViewCommand<CreateAdvertView> {
        public final String text;

        ShowToastCommand(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showToast(text);
        }
    }

    @Override
    public void openPayment(String paymentUrl) {

        // Runs once; a view that attaches later does not open the payment again.
        OpenPaymentCommand openPaymentCommand = new OpenPaymentCommand(paymentUrl);
        // When no view is attached, this command waits in the queue, so openPayment runs on the
        // next view that attaches and is then removed by afterApply.
        viewCommands.beforeApply(openPaymentCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.openPayment(paymentUrl);
        }
        viewCommands.afterApply(openPaymentCommand);
    }

    public class OpenPaymentCommand extends ViewCommand<CreateAdvertView> {
        public final String url;

        OpenPaymentCommand(String url) {
            // The URL is kept as given and passed back to openPayment; nothing here validates it.
            super("openPayment", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.openPayment(url);
        }
    }

    @Override
    public void setDaysCardVisibility(int visibility) {

        // Kept with AddToEndStrategy, so the days card visibility is re-applied on each replay.
        SetDaysCardVisibilityCommand setDaysCardVisibilityCommand = new SetDaysCardVisibilityCommand(visibility);
        viewCommands.beforeApply(setDaysCardVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setDaysCardVisibility(visibility);
        }
        viewCommands.afterApply(setDaysCardVisibilityCommand);
    }

    public class SetDaysCardVisibilityCommand extends ViewCommand<CreateAdvertView> {
        public final int visibility;

        SetDaysCardVisibilityCommand(int visibility) {
            super("setDaysCardVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setDaysCardVisibility(visibility);
        }
    }

    @Override
    public void addRadioButton(RadioButton radioButton) {

        // Every call appends another command, so replay passes the same RadioButton instances
        // again, in the order they were first added, to the view that attaches.
        AddRadioButtonCommand addRadioButtonCommand = new AddRadioButtonCommand(radioButton);
        viewCommands.beforeApply(addRadioButtonCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.addRadioButton(radioButton);
        }
        viewCommands.afterApply(addRadioButtonCommand);
    }

    public class AddRadioButtonCommand extends ViewCommand<CreateAdvertView> {
        public final RadioButton radioButton;

        AddRadioButtonCommand(RadioButton radioButton) {
            super("addRadioButton", AddToEndStrategy.class);
            this.radioButton = radioButton;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.addRadioButton(radioButton);
        }
    }

    @Override
    public void setHintsAdapter(ArrayAdapter adapter) {

        // The adapter is a raw ArrayAdapter reference stored as is; replay gives the new view that
        // same instance.
        SetHintsAdapterCommand setHintsAdapterCommand = new SetHintsAdapterCommand(adapter);
        viewCommands.beforeApply(setHintsAdapterCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.setHintsAdapter(adapter);
        }
        viewCommands.afterApply(setHintsAdapterCommand);
    }

    public class SetHintsAdapterCommand extends ViewCommand<CreateAdvertView> {
        public final ArrayAdapter adapter;

        SetHintsAdapterCommand(ArrayAdapter adapter) {
            super("setHintsAdapter", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.setHintsAdapter(adapter);
        }
    }

    /**
     * showProgress, showContent and showError are not declared in CreateAdvertView itself and come
     * through BasePageView; as coded here, they queue with AddToEndStrategy.
     */
    @Override
    public void showProgress() {

        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<CreateAdvertView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showContent() {

        // Queued after any earlier showProgress, so replay runs them in the same order and ends on
        // whichever page-state call came last.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    public class ShowContentCommand extends ViewCommand<CreateAdvertView> {

        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showError() {

        // Takes no message. Like the other two page-state calls, it is kept in the queue and
        // replayed in call order.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }
        for (CreateAdvertView view : views) {
            view.showError();
        }
        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<CreateAdvertView> {

        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateAdvertView mvpView) {
            mvpView.showError();
        }
    }
}

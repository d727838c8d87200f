/*
 * Keeps an ordered queue of every call made to this view and forwards each call to the currently
 * attached views, so a view attaching later reaches the same state by replaying the calls in their
 * original order. Each public method wraps its arguments in a command and hands it to beforeApply,
 * which under AddToEndStrategy appends it. It then either stops because no view is attached, or
 * calls the same method on each attached view and finishes with afterApply. The nested command
 * classes keep the arguments in final fields and repeat the call in apply. No method here removes
 * or replaces an earlier command.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import androidx.recyclerview.widget.LinearLayoutManager;
import org.json.JSONArray;
import ru.talneren.superdom.data.http.items.MeteringGroupItem;
import ru.talneren.superdom.data.http.model.response.item.MeteringInfoItem;
import ru.talneren.superdom.presentation.adapter.GraphAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringGroupAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringTagsAdapter;

/**
 * MvpViewState supplies the views set, the viewCommands queue and the hasNotView check used by
 * every method below; the class declares no fields of its own.
 */
public class CreateMetricsView$$State extends MvpViewState<CreateMetricsView> implements CreateMetricsView {

    /**
     * The visibility int is queued and forwarded without any check, so whatever value the caller
     * passes is exactly what a later replay delivers.
     */
    @Override
    public void setLightButtonVisibility(final int visibility) {
        SetLightButtonVisibilityCommand command = new SetLightButtonVisibilityCommand(visibility);
        // Queuing comes before the attached-view check, so a call made while no view exists is
        // still recorded for the next attach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which under AddToEndStrategy does not change the queue,
        // so the command stays stored either way.
        if (hasNotView()) {
            return;
        }

        // The live call goes straight to each view instead of through command.apply; both reach
        // the same method with the same argument.
        for (CreateMetricsView view : views) {
            view.setLightButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A command without arguments is still queued on each call, so two calls before a reattach
     * mean the view receives initLightButtonClick twice on replay.
     */
    @Override
    public void initLightButtonClick() {
        InitLightButtonClickCommand command = new InitLightButtonClickCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.initLightButtonClick();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Calling flashLightOn and then flashLightOff leaves both in the queue, so a reattached view
     * receives the on call and then the off call, with off last.
     */
    @Override
    public void flashLightOn() {
        FlashLightOnCommand command = new FlashLightOnCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.flashLightOn();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Nothing pairs this with flashLightOn in the queue; each call is kept as a separate entry and
     * replayed in call order.
     */
    @Override
    public void flashLightOff() {
        FlashLightOffCommand command = new FlashLightOffCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.flashLightOff();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Calling with a and then b queues two commands; a reattached view is called with a first and
     * then b, so only the order of calls decides which value is applied last.
     */
    @Override
    public void setPeriodTextVisibility(final int visibility) {
        SetPeriodTextVisibilityCommand command = new SetPeriodTextVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setPeriodTextVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string reference is stored as given, so a null text is queued and replayed as null.
     */
    @Override
    public void setPeriodText(final String text) {
        SetPeriodTextCommand command = new SetPeriodTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setPeriodText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both colour ints are captured in one command, so a replay always hands the view the pair
     * that was passed in the same call.
     */
    @Override
    public void initPeriodTextColors(final int background, final int textColor) {
        InitPeriodTextColorsCommand command = new InitPeriodTextColorsCommand(background, textColor);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.initPeriodTextColors(background, textColor);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The id is bound into the command now; a replay repeats initPeriodTextClick with this id even
     * if a later call passed another, because both stay queued in order.
     */
    @Override
    public void initPeriodTextClick(final String id) {
        InitPeriodTextClickCommand command = new InitPeriodTextClickCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.initPeriodTextClick(id);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like the other visibility setters, each call adds an entry; ten calls leave ten entries, all
     * replayed on the next attach.
     */
    @Override
    public void setSendButtonVisibility(final int visibility) {
        SetSendButtonVisibilityCommand command = new SetSendButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setSendButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept in the same single queue as the send button's setter, so their relative order on replay
     * matches the order in which they were called.
     */
    @Override
    public void setGoButtonVisibility(final int visibility) {
        SetGoButtonVisibilityCommand command = new SetGoButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setGoButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command holds the same LinearLayoutManager instance that was passed in, not a copy, and
     * a replay hands that very instance to the attaching view.
     */
    @Override
    public void setInputLayoutManager(final LinearLayoutManager manager) {
        SetInputLayoutManagerCommand command = new SetInputLayoutManagerCommand(manager);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setInputLayoutManager(manager);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The adapter object is shared: a replay passes the instance queued here, so any data it
     * gained since the call is what the attaching view receives.
     */
    @Override
    public void initInputRecycler(final MeteringGroupAdapter adapter) {
        InitInputRecyclerCommand command = new InitInputRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.initInputRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored by reference like the input adapter; a null adapter would be queued and replayed as
     * null, since nothing here checks it.
     */
    @Override
    public void initTagsRecycler(final MeteringTagsAdapter adapter) {
        InitTagsRecyclerCommand command = new InitTagsRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.initTagsRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * If this is called more than once, every adapter passed is queued, and a replay calls
     * initGraphRecycler with each of them in turn, ending with the latest.
     */
    @Override
    public void initGraphRecycler(final GraphAdapter adapter) {
        InitGraphRecyclerCommand command = new InitGraphRecyclerCommand(adapter);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.initGraphRecycler(adapter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The boolean is copied into the command, so changing the caller's variable afterwards has no
     * effect on what a replay delivers.
     */
    @Override
    public void setGraphRecyclerEnabled(final boolean isEnabled) {
        SetGraphRecyclerEnabledCommand command = new SetGraphRecyclerEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setGraphRecyclerEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showGraphProgress followed by showGraphContent queues both, and a replay calls them in that
     * sequence, ending with showGraphContent.
     */
    @Override
    public void showGraphProgress() {
        ShowGraphProgressCommand command = new ShowGraphProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showGraphProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sits in the same queue as showProgress and showContent, so graph and page states are
     * replayed interleaved exactly as they were called.
     */
    @Override
    public void showGraphContent() {
        ShowGraphContentCommand command = new ShowGraphContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showGraphContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text and its visibility are separate commands, so replay restores them only in the order
     * setSubText and setSubTextVisibility were actually called.
     */
    @Override
    public void setSubText(final String text) {
        SetSubTextCommand command = new SetSubTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setSubText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The visibility int is passed through unchanged and kept in call order with the text setter.
     */
    @Override
    public void setSubTextVisibility(final int visibility) {
        SetSubTextVisibilityCommand command = new SetSubTextVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setSubTextVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Next and previous buttons each have their own commands; a call to one never alters the
     * other's entries in the queue.
     */
    @Override
    public void setNextButtonVisibility(final int visibility) {
        SetNextButtonVisibilityCommand command = new SetNextButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setNextButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPreviousButtonVisibility(final int visibility) {
        SetPreviousButtonVisibilityCommand command = new SetPreviousButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setPreviousButtonVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The float alpha is copied into the command; for example 0.5f passed here is replayed as
     * exactly 0.5f, with no clamping to any range.
     */
    @Override
    public void setNextButtonAlpha(final float alpha) {
        SetNextButtonAlphaCommand command = new SetNextButtonAlphaCommand(alpha);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setNextButtonAlpha(alpha);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Alpha is stored without validation, so an out-of-range value reaches the view unchanged,
     * both now and on replay.
     */
    @Override
    public void setPreviousButtonAlpha(final float alpha) {
        SetPreviousButtonAlphaCommand command = new SetPreviousButtonAlphaCommand(alpha);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setPreviousButtonAlpha(alpha);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The year arrives as ready-made text; this class does no formatting and replays the string
     * exactly as given.
     */
    @Override
    public void setCurrentYearText(final String text) {
        SetCurrentYearTextCommand command = new SetCurrentYearTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.setCurrentYearText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All three arguments are captured at call time; the position stays the int passed here, so a
     * replay after the list has changed still uses that old index.
     */
    @Override
    public void askForClearLabel(final String title, final MeteringGroupItem item, final int position) {
        AskForClearLabelCommand command = new AskForClearLabelCommand(title, item, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.askForClearLabel(title, item, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The info item is held by reference, so a replay shows it with whatever field values the
     * object has at replay time.
     */
    @Override
    public void showInfo(final MeteringInfoItem item) {
        ShowInfoCommand command = new ShowInfoCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showInfo(item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * newValue is a String rather than a number, so it is replayed verbatim, together with the
     * position captured in the same call.
     */
    @Override
    public void showAverageAlert(final String newValue, final int position) {
        ShowAverageAlertCommand command = new ShowAverageAlertCommand(newValue, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showAverageAlert(newValue, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openKeyboard and hideKeyboard are both kept, so after open then hide a reattached view is
     * asked to open and then hide the keyboard, in that order.
     */
    @Override
    public void openKeyboard() {
        OpenKeyboardCommand command = new OpenKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.openKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each dialog request stays queued; with showProgressDialog then hideProgressDialog, a
     * reattached view is asked to show the dialog with the same text and then to hide it.
     */
    @Override
    public void showProgressDialog(final String text) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showProgressDialog(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This does not remove the earlier showProgressDialog entry; both remain queued, and hiding on
     * replay depends on this entry coming after it.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The success command stays queued after it runs, so it is applied once now and again on each
     * later attach while the queue keeps it.
     */
    @Override
    public void showSuccessMessage() {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showSuccessMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This overload takes the errors as one String and is recorded with ShowErrorDialogCommand.
     */
    @Override
    public void showErrorDialog(final String title, final String errors) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(title, errors);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showErrorDialog(title, errors);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The JSONArray overload needs its own command class, named with a 1 suffix because both
     * overloads share the method name; it holds the array by reference.
     */
    @Override
    public void showErrorDialog(final String title, final JSONArray errors) {
        ShowErrorDialog1Command command = new ShowErrorDialog1Command(title, errors);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showErrorDialog(title, errors);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The page-state methods showProgress, showContent and showError share one queue with this
     * view's other commands, so their order relative to them is preserved on replay.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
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

        for (CreateMetricsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Calling showProgress and then showError queues both, so a reattached view receives them in
     * that order and showError is the latest call.
     */
    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateMetricsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command holds the arguments of one call; the tag passed to super matches the view
     * method name, and the strategy class fixes how beforeApply treats the command.
     */
    public class SetLightButtonVisibilityCommand extends ViewCommand<CreateMetricsView> {
        public final int visibility;

        SetLightButtonVisibilityCommand(int visibility) {
            super("setLightButtonVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        /**
         * apply is what a replay runs, calling the attaching view with the stored value.
         */
        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setLightButtonVisibility(this.visibility);
        }
    }

    /**
     * Argument-less commands still get one instance per call, so each call is a separate queue
     * entry.
     */
    public class InitLightButtonClickCommand extends ViewCommand<CreateMetricsView> {
        InitLightButtonClickCommand() {
            super("initLightButtonClick", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.initLightButtonClick();
        }
    }

    public class FlashLightOnCommand extends ViewCommand<CreateMetricsView> {
        FlashLightOnCommand() {
            super("flashLightOn", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.flashLightOn();
        }
    }

    /**
     * On and off are distinct classes with different tags, so the two calls remain distinguishable
     * entries in the queue.
     */
    public class FlashLightOffCommand extends ViewCommand<CreateMetricsView> {
        FlashLightOffCommand() {
            super("flashLightOff", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.flashLightOff();
        }
    }

    /**
     * Same shape as the other visibility commands: one final int, replayed unchanged.
     */
    public class SetPeriodTextVisibilityCommand extends ViewCommand<CreateMetricsView> {
        public final int visibility;

        SetPeriodTextVisibilityCommand(int visibility) {
            super("setPeriodTextVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setPeriodTextVisibility(this.visibility);
        }
    }

    /**
     * The final field is set once, so the stored reference cannot change after queuing.
     */
    public class SetPeriodTextCommand extends ViewCommand<CreateMetricsView> {
        public final String text;

        SetPeriodTextCommand(String text) {
            super("setPeriodText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setPeriodText(this.text);
        }
    }

    /**
     * Stores background first and textColor second and passes them back in that order in apply;
     * swapping the fields would swap the colours on replay.
     */
    public class InitPeriodTextColorsCommand extends ViewCommand<CreateMetricsView> {
        public final int background;
        public final int textColor;

        InitPeriodTextColorsCommand(int background, int textColor) {
            super("initPeriodTextColors", AddToEndStrategy.class);

            this.background = background;
            this.textColor = textColor;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.initPeriodTextColors(this.background, this.textColor);
        }
    }

    /**
     * The id is kept as a String and handed back unchanged; a null id would be replayed as null.
     */
    public class InitPeriodTextClickCommand extends ViewCommand<CreateMetricsView> {
        public final String id;

        InitPeriodTextClickCommand(String id) {
            super("initPeriodTextClick", AddToEndStrategy.class);

            this.id = id;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.initPeriodTextClick(this.id);
        }
    }

    public class SetSendButtonVisibilityCommand extends ViewCommand<CreateMetricsView> {
        public final int visibility;

        SetSendButtonVisibilityCommand(int visibility) {
            super("setSendButtonVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setSendButtonVisibility(this.visibility);
        }
    }

    public class SetGoButtonVisibilityCommand extends ViewCommand<CreateMetricsView> {
        public final int visibility;

        SetGoButtonVisibilityCommand(int visibility) {
            super("setGoButtonVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setGoButtonVisibility(this.visibility);
        }
    }

    /**
     * Holds a layout manager object, so each queued entry keeps that instance reachable for as
     * long as the command remains in the queue.
     */
    public class SetInputLayoutManagerCommand extends ViewCommand<CreateMetricsView> {
        public final LinearLayoutManager manager;

        SetInputLayoutManagerCommand(LinearLayoutManager manager) {
            super("setInputLayoutManager", AddToEndStrategy.class);

            this.manager = manager;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setInputLayoutManager(this.manager);
        }
    }

    /**
     * Keeps the input adapter reachable for as long as this entry stays in the queue.
     */
    public class InitInputRecyclerCommand extends ViewCommand<CreateMetricsView> {
        public final MeteringGroupAdapter adapter;

        InitInputRecyclerCommand(MeteringGroupAdapter adapter) {
            super("initInputRecycler", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.initInputRecycler(this.adapter);
        }
    }

    public class InitTagsRecyclerCommand extends ViewCommand<CreateMetricsView> {
        public final MeteringTagsAdapter adapter;

        InitTagsRecyclerCommand(MeteringTagsAdapter adapter) {
            super("initTagsRecycler", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.initTagsRecycler(this.adapter);
        }
    }

    /**
     * Every graph adapter passed in is kept by its own command, so repeated initGraphRecycler
     * calls keep all of those adapters referenced.
     */
    public class InitGraphRecyclerCommand extends ViewCommand<CreateMetricsView> {
        public final GraphAdapter adapter;

        InitGraphRecyclerCommand(GraphAdapter adapter) {
            super("initGraphRecycler", AddToEndStrategy.class);

            this.adapter = adapter;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.initGraphRecycler(this.adapter);
        }
    }

    /**
     * isEnabled is a primitive copy taken at construction.
     */
    public class SetGraphRecyclerEnabledCommand extends ViewCommand<CreateMetricsView> {
        public final boolean isEnabled;

        SetGraphRecyclerEnabledCommand(boolean isEnabled) {
            super("setGraphRecyclerEnabled", AddToEndStrategy.class);

            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setGraphRecyclerEnabled(this.isEnabled);
        }
    }

    public class ShowGraphProgressCommand extends ViewCommand<CreateMetricsView> {
        ShowGraphProgressCommand() {
            super("showGraphProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showGraphProgress();
        }
    }

    public class ShowGraphContentCommand extends ViewCommand<CreateMetricsView> {
        ShowGraphContentCommand() {
            super("showGraphContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showGraphContent();
        }
    }

    /**
     * A null text is stored and passed back as null, since nothing here checks it.
     */
    public class SetSubTextCommand extends ViewCommand<CreateMetricsView> {
        public final String text;

        SetSubTextCommand(String text) {
            super("setSubText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setSubText(this.text);
        }
    }

    public class SetSubTextVisibilityCommand extends ViewCommand<CreateMetricsView> {
        public final int visibility;

        SetSubTextVisibilityCommand(int visibility) {
            super("setSubTextVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setSubTextVisibility(this.visibility);
        }
    }

    public class SetNextButtonVisibilityCommand extends ViewCommand<CreateMetricsView> {
        public final int visibility;

        SetNextButtonVisibilityCommand(int visibility) {
            super("setNextButtonVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setNextButtonVisibility(this.visibility);
        }
    }

    public class SetPreviousButtonVisibilityCommand extends ViewCommand<CreateMetricsView> {
        public final int visibility;

        SetPreviousButtonVisibilityCommand(int visibility) {
            super("setPreviousButtonVisibility", AddToEndStrategy.class);

            this.visibility = visibility;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setPreviousButtonVisibility(this.visibility);
        }
    }

    /**
     * The float alpha is copied into the final field, so later changes by the caller cannot reach
     * the stored command.
     */
    public class SetNextButtonAlphaCommand extends ViewCommand<CreateMetricsView> {
        public final float alpha;

        SetNextButtonAlphaCommand(float alpha) {
            super("setNextButtonAlpha", AddToEndStrategy.class);

            this.alpha = alpha;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setNextButtonAlpha(this.alpha);
        }
    }

    public class SetPreviousButtonAlphaCommand extends ViewCommand<CreateMetricsView> {
        public final float alpha;

        SetPreviousButtonAlphaCommand(float alpha) {
            super("setPreviousButtonAlpha", AddToEndStrategy.class);

            this.alpha = alpha;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setPreviousButtonAlpha(this.alpha);
        }
    }

    public class SetCurrentYearTextCommand extends ViewCommand<CreateMetricsView> {
        public final String text;

        SetCurrentYearTextCommand(String text) {
            super("setCurrentYearText", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.setCurrentYearText(this.text);
        }
    }

    /**
     * Carries title, item and position together, so a replay asks again with the exact triple from
     * the original call.
     */
    public class AskForClearLabelCommand extends ViewCommand<CreateMetricsView> {
        public final String title;
        public final MeteringGroupItem item;
        /**
         * This index is captured at call time and is not updated if items are later added or
         * removed.
         */
        public final int position;

        AskForClearLabelCommand(String title, MeteringGroupItem item, int position) {
            super("askForClearLabel", AddToEndStrategy.class);

            this.title = title;
            this.item = item;
            this.position = position;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.askForClearLabel(this.title, this.item, this.position);
        }
    }

    /**
     * The info item is referenced, not copied; apply hands the view the same object.
     */
    public class ShowInfoCommand extends ViewCommand<CreateMetricsView> {
        public final MeteringInfoItem item;

        ShowInfoCommand(MeteringInfoItem item) {
            super("showInfo", AddToEndStrategy.class);

            this.item = item;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showInfo(this.item);
        }
    }

    /**
     * Value and position are stored side by side, and apply passes them back in declaration order.
     */
    public class ShowAverageAlertCommand extends ViewCommand<CreateMetricsView> {
        public final String newValue;
        public final int position;

        ShowAverageAlertCommand(String newValue, int position) {
            super("showAverageAlert", AddToEndStrategy.class);

            this.newValue = newValue;
            this.position = position;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showAverageAlert(this.newValue, this.position);
        }
    }

    public class OpenKeyboardCommand extends ViewCommand<CreateMetricsView> {
        OpenKeyboardCommand() {
            super("openKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.openKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<CreateMetricsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * The dialog text is captured here, so a replayed dialog shows the text from the original
     * call, not any later one.
     */
    public class ShowProgressDialogCommand extends ViewCommand<CreateMetricsView> {
        public final String text;

        ShowProgressDialogCommand(String text) {
            super("showProgressDialog", AddToEndStrategy.class);

            this.text = text;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showProgressDialog(this.text);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<CreateMetricsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<CreateMetricsView> {
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showSuccessMessage();
        }
    }

    /**
     * Its tag is showErrorDialog, the same as ShowErrorDialog1Command's, so the tag alone does not
     * tell the two overloads apart; the class does.
     */
    public class ShowErrorDialogCommand extends ViewCommand<CreateMetricsView> {
        public final String title;
        public final String errors;

        ShowErrorDialogCommand(String title, String errors) {
            super("showErrorDialog", AddToEndStrategy.class);

            this.title = title;
            this.errors = errors;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showErrorDialog(this.title, this.errors);
        }
    }

    /**
     * Holds the JSONArray by reference; edits made to the array after the call are visible when
     * the command is replayed.
     */
    public class ShowErrorDialog1Command extends ViewCommand<CreateMetricsView> {
        public final String title;
        public final JSONArray errors;

        ShowErrorDialog1Command(String title, JSONArray errors) {
            super("showErrorDialog", AddToEndStrategy.class);

            this.title = title;
            this.errors = errors;
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showErrorDialog(this.title, this.errors);
        }
    }

    /**
     * The tags of the page-state commands are the plain method names, the same form used by the
     * other commands here.
     */
    public class ShowProgressCommand extends ViewCommand<CreateMetricsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<CreateMetricsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * showError replays from its own entry; an earlier showContent entry stays queued ahead of it
     * rather than being dropped.
     */
    public class ShowErrorCommand extends ViewCommand<CreateMetricsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateMetricsView mvpView) {
            mvpView.showError();
        }
    }
}

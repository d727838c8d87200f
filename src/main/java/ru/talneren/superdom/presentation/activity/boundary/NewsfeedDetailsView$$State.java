/*
 * Records every NewsfeedDetailsView call as a command and forwards it to whichever views are
 * attached, so a view that attaches later can be brought to the same screen state. Each override
 * builds a command holding its arguments and passes it to viewCommands.beforeApply, which under
 * AddToEndStrategy appends it to the queue. It then returns early if no view is attached;
 * otherwise it calls the same method on each view in views and finally calls afterApply. Because
 * the command is queued before the view check, calls made while the screen is detached are kept,
 * and Moxy replays the whole queue in order to a view when it attaches. Each inner command class
 * keeps the call's arguments in final fields, and its apply method repeats the call on one view.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.FileItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

/**
 * All methods share one queue, so the order between different methods is kept. For example,
 * showProgress followed by showContent replays in that same order, and the restored view ends in
 * the content state, not the progress state.
 */
public class NewsfeedDetailsView$$State extends MvpViewState<NewsfeedDetailsView> implements NewsfeedDetailsView {

    @Override
    public void showProgressDialog(String message) {
        // The command is built from the live arguments first, so replay later uses exactly the
        // message given to this call.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        // Queuing has to happen before the hasNotView check. If it came after the early return, a
        // call made while no view is attached would be dropped and never replayed.
        viewCommands.beforeApply(showProgressDialogCommand);

        // This is true when no view is attached, for example between detach and reattach. The
        // command stays in the queue, and afterApply is skipped for this call.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same arguments. If two views are attached, both show the
        // dialog.
        for (NewsfeedDetailsView view : views){
            view.showProgressDialog(message);
        }

        // This runs only when at least one view received the call. For AddToEndStrategy it leaves
        // the queue unchanged, so the command keeps replaying on every later attach.
        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Because the queue only grows, a show/hide pair both stay queued. On reattach the dialog is
     * shown and then hidden again in call order, while a show with no later hide leaves the dialog
     * open after every replay.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * The visible content section after replay is decided by whichever of showNewsContent,
     * showPollContent and showNotificationContent was queued last, since all of them are repeated
     * in call order.
     */
    @Override
    public void showNewsContent() {
        ShowNewsContentCommand showNewsContentCommand = new ShowNewsContentCommand();
        viewCommands.beforeApply(showNewsContentCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showNewsContent();
        }

        viewCommands.afterApply(showNewsContentCommand);
    }

    /**
     * Queued like showNewsContent. A poll screen that later switches content replays both
     * switches, ending on the later one.
     */
    @Override
    public void showPollContent() {
        ShowPollContentCommand showPollContentCommand = new ShowPollContentCommand();
        viewCommands.beforeApply(showPollContentCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showPollContent();
        }

        viewCommands.afterApply(showPollContentCommand);
    }

    @Override
    public void showNotificationContent() {
        ShowNotificationContentCommand showNotificationContentCommand = new ShowNotificationContentCommand();
        viewCommands.beforeApply(showNotificationContentCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showNotificationContent();
        }

        viewCommands.afterApply(showNotificationContentCommand);
    }

    /**
     * The command keeps a reference to this list, not a copy. Changes made to the list after this
     * call show up when the command is replayed.
     */
    @Override
    public void initImagesRecycler(ArrayList<String> imageFiles) {
        InitImagesRecyclerCommand initImagesRecyclerCommand = new InitImagesRecyclerCommand(imageFiles);
        viewCommands.beforeApply(initImagesRecyclerCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initImagesRecycler(imageFiles);
        }

        viewCommands.afterApply(initImagesRecyclerCommand);
    }

    /**
     * Both initImagesRecycler and this call stay queued. Replay reaches the same end state only
     * because the two are repeated in the order they were first made.
     */
    @Override
    public void hideImagesRecycler() {
        HideImagesRecyclerCommand hideImagesRecyclerCommand = new HideImagesRecyclerCommand();
        viewCommands.beforeApply(hideImagesRecyclerCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.hideImagesRecycler();
        }

        viewCommands.afterApply(hideImagesRecyclerCommand);
    }

    /**
     * Like initImagesRecycler, the files list is stored by reference in the command, so later
     * changes to it affect what a reattached view receives.
     */
    @Override
    public void initFilesList(ArrayList<FileItem> files) {
        InitFilesListCommand initFilesListCommand = new InitFilesListCommand(files);
        viewCommands.beforeApply(initFilesListCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initFilesList(files);
        }

        viewCommands.afterApply(initFilesListCommand);
    }

    /**
     * serviceId is a primitive copied into the command, so replay uses the value from the time of
     * this call.
     */
    @Override
    public void initOpenButtonForPartner(int serviceId) {
        InitOpenButtonForPartnerCommand initOpenButtonForPartnerCommand = new InitOpenButtonForPartnerCommand(serviceId);
        viewCommands.beforeApply(initOpenButtonForPartnerCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initOpenButtonForPartner(serviceId);
        }

        viewCommands.afterApply(initOpenButtonForPartnerCommand);
    }

    /**
     * The urlString argument is stored in the command's action field and passed back unchanged on
     * replay.
     */
    @Override
    public void initOpenButtonForAction(String urlString) {
        InitOpenButtonForActionCommand initOpenButtonForActionCommand = new InitOpenButtonForActionCommand(urlString);
        viewCommands.beforeApply(initOpenButtonForActionCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initOpenButtonForAction(urlString);
        }

        viewCommands.afterApply(initOpenButtonForActionCommand);
    }

    /**
     * Each title change adds one more command. After several calls, replay sets the title several
     * times and ends on the last value.
     */
    @Override
    public void setNewsTitleText(String newsTitle) {
        SetNewsTitleTextCommand setNewsTitleTextCommand = new SetNewsTitleTextCommand(newsTitle);
        viewCommands.beforeApply(setNewsTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.setNewsTitleText(newsTitle);
        }

        viewCommands.afterApply(setNewsTitleTextCommand);
    }

    @Override
    public void setNewsDateText(String newsDate) {
        SetNewsDateTextCommand setNewsDateTextCommand = new SetNewsDateTextCommand(newsDate);
        viewCommands.beforeApply(setNewsDateTextCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.setNewsDateText(newsDate);
        }

        viewCommands.afterApply(setNewsDateTextCommand);
    }

    /**
     * The full newsBody string is held in the queued command for as long as the queue keeps it.
     */
    @Override
    public void initNewsWebview(String newsBody) {
        InitNewsWebviewCommand initNewsWebviewCommand = new InitNewsWebviewCommand(newsBody);
        viewCommands.beforeApply(initNewsWebviewCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initNewsWebview(newsBody);
        }

        viewCommands.afterApply(initNewsWebviewCommand);
    }

    /**
     * Toolbar setup calls are queued like any other, so a reattached view runs initNativeToolbar
     * again during replay.
     */
    @Override
    public void initNativeToolbar() {
        InitNativeToolbarCommand initNativeToolbarCommand = new InitNativeToolbarCommand();
        viewCommands.beforeApply(initNativeToolbarCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initNativeToolbar();
        }

        viewCommands.afterApply(initNativeToolbarCommand);
    }

    /**
     * This takes no arguments. Its effect on replay depends only on where it sits in the queue
     * relative to showNewsContent.
     */
    @Override
    public void turnDownNewsContent() {
        TurnDownNewsContentCommand turnDownNewsContentCommand = new TurnDownNewsContentCommand();
        viewCommands.beforeApply(turnDownNewsContentCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.turnDownNewsContent();
        }

        viewCommands.afterApply(turnDownNewsContentCommand);
    }

    /**
     * The notification body is stored whole in the command's body field and handed back as is on
     * replay.
     */
    @Override
    public void initNotificationWebview(String notificationBody) {
        InitNotificationWebviewCommand initNotificationWebviewCommand = new InitNotificationWebviewCommand(notificationBody);
        viewCommands.beforeApply(initNotificationWebviewCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initNotificationWebview(notificationBody);
        }

        viewCommands.afterApply(initNotificationWebviewCommand);
    }

    @Override
    public void setPollDescriptionText(String description) {
        SetPollDescriptionTextCommand setPollDescriptionTextCommand = new SetPollDescriptionTextCommand(description);
        viewCommands.beforeApply(setPollDescriptionTextCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.setPollDescriptionText(description);
        }

        viewCommands.afterApply(setPollDescriptionTextCommand);
    }

    /**
     * The argument is named description here but stored in the command's text field and passed to
     * setPollInfoTitleText unchanged.
     */
    @Override
    public void setPollInfoTitleText(String description) {
        SetPollInfoTitleTextCommand setPollInfoTitleTextCommand = new SetPollInfoTitleTextCommand(description);
        viewCommands.beforeApply(setPollInfoTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.setPollInfoTitleText(description);
        }

        viewCommands.afterApply(setPollInfoTitleTextCommand);
    }

    @Override
    public void setPollTitleText(String title) {
        SetPollTitleTextCommand setPollTitleTextCommand = new SetPollTitleTextCommand(title);
        viewCommands.beforeApply(setPollTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.setPollTitleText(title);
        }

        viewCommands.afterApply(setPollTitleTextCommand);
    }

    @Override
    public void hidePollDescription() {
        HidePollDescriptionCommand hidePollDescriptionCommand = new HidePollDescriptionCommand();
        viewCommands.beforeApply(hidePollDescriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.hidePollDescription();
        }

        viewCommands.afterApply(hidePollDescriptionCommand);
    }

    /**
     * multipleChoose is stored in the command's allowEdit field and passed back as the second
     * argument on replay, so the view sees the same flag as on the first call.
     */
    @Override
    public void initPollForm(ArrayList<ServiceFormItem> pollForm, boolean multipleChoose) {
        InitPollFormCommand initPollFormCommand = new InitPollFormCommand(pollForm, multipleChoose);
        viewCommands.beforeApply(initPollFormCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initPollForm(pollForm, multipleChoose);
        }

        viewCommands.afterApply(initPollFormCommand);
    }

    /**
     * initNativeToolbar and initCustomToolbar both queue separately. If both were called, replay
     * runs them in their original order.
     */
    @Override
    public void initCustomToolbar() {
        InitCustomToolbarCommand initCustomToolbarCommand = new InitCustomToolbarCommand();
        viewCommands.beforeApply(initCustomToolbarCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initCustomToolbar();
        }

        viewCommands.afterApply(initCustomToolbarCommand);
    }

    /**
     * isFinished is captured at call time. A later initFinish with another value adds a second
     * command, and replay applies both in order, so the last one decides.
     */
    @Override
    public void initFinish(boolean isFinished) {
        InitFinishCommand initFinishCommand = new InitFinishCommand(isFinished);
        viewCommands.beforeApply(initFinishCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.initFinish(isFinished);
        }

        viewCommands.afterApply(initFinishCommand);
    }

    /**
     * With append-only queuing this message is repeated each time a view reattaches, not only on
     * the first delivery.
     */
    @Override
    public void showPollCompleteMessage() {
        ShowPollCompleteMessageCommand showPollCompleteMessageCommand = new ShowPollCompleteMessageCommand();
        viewCommands.beforeApply(showPollCompleteMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showPollCompleteMessage();
        }

        viewCommands.afterApply(showPollCompleteMessageCommand);
    }

    /**
     * errorTitle and errorMessage are stored in the command's title and body fields in that order
     * and passed back in the same order.
     */
    @Override
    public void showErrorDialog(String errorTitle, String errorMessage) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(errorTitle, errorMessage);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showErrorDialog(errorTitle, errorMessage);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * The message is kept in the command, so a reattached view shows the same error text as
     * before.
     */
    @Override
    public void setErrorText(String message) {
        SetErrorTextCommand setErrorTextCommand = new SetErrorTextCommand(message);
        viewCommands.beforeApply(setErrorTextCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.setErrorText(message);
        }

        viewCommands.afterApply(setErrorTextCommand);
    }

    /**
     * This method is declared in a supertype of NewsfeedDetailsView rather than in the interface
     * itself, yet it is queued and forwarded exactly like the screen's own methods.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Replay order with showProgress and showError decides which of the three page states a
     * reattached view ends in.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * No error details travel with this command. Any text comes from a separate setErrorText call
     * queued before or after it.
     */
    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (NewsfeedDetailsView view : views){
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * A non-static inner class, so each command belongs to the State instance that created it. Its
     * package-private constructor keeps creation inside this package.
     */
    public class ShowErrorCommand extends ViewCommand<NewsfeedDetailsView> {
        ShowErrorCommand() {
            // The tag matches the method name. AddToEndStrategy appends regardless of tag, so the
            // tag does not affect queuing here.
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            // Replay simply repeats the parameterless call on the single view being restored.
            mvpView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<NewsfeedDetailsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<NewsfeedDetailsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * message is final, so the replayed text is always the one passed to the call that queued this
     * command.
     */
    public class SetErrorTextCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String message;

        SetErrorTextCommand(String message) {
            super("setErrorText", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.setErrorText(message);
        }
    }

    /**
     * title holds errorTitle and body holds errorMessage from the showErrorDialog call.
     */
    public class ShowErrorDialogCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String title;
        public final String body;

        ShowErrorDialogCommand(String title, String body) {
            super("showErrorDialog", AddToEndStrategy.class);
            this.title = title;
            this.body = body;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            // Argument order matches the interface method, so title and body cannot swap on
            // replay.
            mvpView.showErrorDialog(title, body);
        }
    }

    public class ShowPollCompleteMessageCommand extends ViewCommand<NewsfeedDetailsView> {
        ShowPollCompleteMessageCommand() {
            super("showPollCompleteMessage", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.showPollCompleteMessage();
        }
    }

    /**
     * The boolean is copied, so later changes elsewhere do not alter what this command replays.
     */
    public class InitFinishCommand extends ViewCommand<NewsfeedDetailsView> {
        public final boolean isFinished;

        InitFinishCommand(boolean isFinished) {
            super("initFinish", AddToEndStrategy.class);
            this.isFinished = isFinished;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initFinish(isFinished);
        }
    }

    public class InitCustomToolbarCommand extends ViewCommand<NewsfeedDetailsView> {
        InitCustomToolbarCommand() {
            super("initCustomToolbar", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initCustomToolbar();
        }
    }

    /**
     * formItems holds the pollForm list by reference, and allowEdit holds the multipleChoose flag.
     */
    public class InitPollFormCommand extends ViewCommand<NewsfeedDetailsView> {
        public final ArrayList<ServiceFormItem> formItems;
        public final boolean allowEdit;

        InitPollFormCommand(ArrayList<ServiceFormItem> formItems, boolean allowEdit) {
            super("initPollForm", AddToEndStrategy.class);
            this.formItems = formItems;
            this.allowEdit = allowEdit;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            // The stored flag goes back as the second argument, where the interface expects
            // multipleChoose.
            mvpView.initPollForm(formItems, allowEdit);
        }
    }

    public class HidePollDescriptionCommand extends ViewCommand<NewsfeedDetailsView> {
        HidePollDescriptionCommand() {
            super("hidePollDescription", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.hidePollDescription();
        }
    }

    /**
     * One command per call. Repeated title updates pile up in the queue and replay in sequence.
     */
    public class SetPollTitleTextCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String text;

        SetPollTitleTextCommand(String text) {
            super("setPollTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.setPollTitleText(text);
        }
    }

    /**
     * text holds the value passed as description to setPollInfoTitleText.
     */
    public class SetPollInfoTitleTextCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String text;

        SetPollInfoTitleTextCommand(String text) {
            super("setPollInfoTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.setPollInfoTitleText(text);
        }
    }

    public class SetPollDescriptionTextCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String text;

        SetPollDescriptionTextCommand(String text) {
            super("setPollDescriptionText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.setPollDescriptionText(text);
        }
    }

    /**
     * body holds the notificationBody string exactly as passed.
     */
    public class InitNotificationWebviewCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String body;

        InitNotificationWebviewCommand(String body) {
            super("initNotificationWebview", AddToEndStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initNotificationWebview(body);
        }
    }

    public class TurnDownNewsContentCommand extends ViewCommand<NewsfeedDetailsView> {
        TurnDownNewsContentCommand() {
            super("turnDownNewsContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.turnDownNewsContent();
        }
    }

    public class InitNativeToolbarCommand extends ViewCommand<NewsfeedDetailsView> {
        InitNativeToolbarCommand() {
            super("initNativeToolbar", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initNativeToolbar();
        }
    }

    /**
     * body holds newsBody. Replaying it reruns initNewsWebview with the same string on the
     * restored view.
     */
    public class InitNewsWebviewCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String body;

        InitNewsWebviewCommand(String body) {
            super("initNewsWebview", AddToEndStrategy.class);
            this.body = body;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initNewsWebview(body);
        }
    }

    public class SetNewsDateTextCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String text;

        SetNewsDateTextCommand(String text) {
            super("setNewsDateText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.setNewsDateText(text);
        }
    }

    public class SetNewsTitleTextCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String text;

        SetNewsTitleTextCommand(String text) {
            super("setNewsTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.setNewsTitleText(text);
        }
    }

    /**
     * action holds the urlString argument of initOpenButtonForAction.
     */
    public class InitOpenButtonForActionCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String action;

        InitOpenButtonForActionCommand(String action) {
            super("initOpenButtonForAction", AddToEndStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initOpenButtonForAction(action);
        }
    }

    /**
     * partnerServiceId holds the serviceId argument copied at call time.
     */
    public class InitOpenButtonForPartnerCommand extends ViewCommand<NewsfeedDetailsView> {
        public final int partnerServiceId;

        InitOpenButtonForPartnerCommand(int partnerServiceId) {
            super("initOpenButtonForPartner", AddToEndStrategy.class);
            this.partnerServiceId = partnerServiceId;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initOpenButtonForPartner(partnerServiceId);
        }
    }

    /**
     * fileItems refers to the same list object the caller passed in.
     */
    public class InitFilesListCommand extends ViewCommand<NewsfeedDetailsView> {
        public final ArrayList<FileItem> fileItems;

        InitFilesListCommand(ArrayList<FileItem> fileItems) {
            super("initFilesList", AddToEndStrategy.class);
            this.fileItems = fileItems;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initFilesList(fileItems);
        }
    }

    public class HideImagesRecyclerCommand extends ViewCommand<NewsfeedDetailsView> {
        HideImagesRecyclerCommand() {
            super("hideImagesRecycler", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.hideImagesRecycler();
        }
    }

    /**
     * imageUrls holds the imageFiles list passed to initImagesRecycler, by reference.
     */
    public class InitImagesRecyclerCommand extends ViewCommand<NewsfeedDetailsView> {
        public final ArrayList<String> imageUrls;

        InitImagesRecyclerCommand(ArrayList<String> imageUrls) {
            super("initImagesRecycler", AddToEndStrategy.class);
            this.imageUrls = imageUrls;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.initImagesRecycler(imageUrls);
        }
    }

    public class ShowNotificationContentCommand extends ViewCommand<NewsfeedDetailsView> {
        ShowNotificationContentCommand() {
            super("showNotificationContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.showNotificationContent();
        }
    }

    public class ShowPollContentCommand extends ViewCommand<NewsfeedDetailsView> {
        ShowPollContentCommand() {
            super("showPollContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.showPollContent();
        }
    }

    public class ShowNewsContentCommand extends ViewCommand<NewsfeedDetailsView> {
        ShowNewsContentCommand() {
            super("showNewsContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.showNewsContent();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<NewsfeedDetailsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * message holds the string for the progress dialog. Replay shows the dialog with that exact
     * text.
     */
    public class ShowProgressDialogCommand extends ViewCommand<NewsfeedDetailsView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsfeedDetailsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }
}

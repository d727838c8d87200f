/*
 * Sits between the about-page presenter and its views: each AboutView call becomes a command that
 * is recorded in viewCommands and, while views are attached, forwarded to each of them. How long a
 * command is kept depends on the strategy it names. Most use AddToEndStrategy and replay in full
 * to any view that attaches later. addViewToSectionsContainer uses OneExecutionStateStrategy and
 * is held only until it is delivered once. openUrl and openImg use SkipStrategy and are never
 * held. Every public method runs the same steps: create, record, check for a view, then deliver
 * and notify.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.talneren.superdom.presentation.adapter.SocialAdapter;

public class AboutView$$State extends MvpViewState<AboutView> implements AboutView {
    @Override
    public void initImage(String url) {
        InitImageCommand command = new InitImageCommand(url);
        // beforeApply stores the command under AddToEndStrategy, so with no view attached it
        // survives the early return and reaches the next view that attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.initImage(url);
        }
        // afterApply leaves AddToEndStrategy commands in place, which is why each initImage call
        // is replayed again on every later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void initLogo(String url) {
        InitLogoCommand command = new InitLogoCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.initLogo(url);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTitleText(String title) {
        SetTitleTextCommand command = new SetTitleTextCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.setTitleText(title);
        }
        // Titles accumulate too: calling setTitleText with two strings queues two commands, and a
        // newly attached view gets both, with the second applied last.
        viewCommands.afterApply(command);
    }

    @Override
    public void setDescriptionText(String description) {
        SetDescriptionTextCommand command = new SetDescriptionTextCommand(description);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.setDescriptionText(description);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void addViewToSectionsContainer(View v) {
        // The View goes to the attached activity once; a new activity is not handed the View
        // that the old one's container still holds.
        AddViewToSectionsContainerCommand command = new AddViewToSectionsContainerCommand(v);
        // OneExecutionStateStrategy appends the command here, and its afterApply removes it; with
        // no view attached that removal has not happened yet, so the View waits in the queue for
        // the next attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            // With several views attached, the same View object is passed to each in turn.
            view.addViewToSectionsContainer(v);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initPhoneButtonCall(String phone) {
        InitPhoneButtonCallCommand command = new InitPhoneButtonCallCommand(phone);
        // initPhoneButtonCall and initPhoneButtonDialog are both kept, so a call followed by a
        // dialog setup replays to a new view in that order.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.initPhoneButtonCall(phone);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initPhoneButtonDialog(String[] numbers) {
        InitPhoneButtonDialogCommand command = new InitPhoneButtonDialogCommand(numbers);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.initPhoneButtonDialog(numbers);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setPhoneButtonVisibility(int visibility) {
        // The int is copied into the command when it is built, so the replayed value is the one
        // given at call time.
        SetPhoneButtonVisibilityCommand command = new SetPhoneButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.setPhoneButtonVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initSocialRecycler(SocialAdapter adapter) {
        // On replay the command passes the same SocialAdapter instance, so a view that attaches
        // later shares that adapter with the previous one.
        InitSocialRecyclerCommand command = new InitSocialRecyclerCommand(adapter);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.initSocialRecycler(adapter);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        // Skipped without an attached view and never replayed, so a rotation does not open the URL again.
        OpenUrlCommand command = new OpenUrlCommand(url);
        // SkipStrategy's beforeApply and afterApply leave the queue untouched, so this command
        // object serves only this one delivery.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.openUrl(url);
        }
        // afterApply does nothing here either, so nothing remains in the queue after the URL is
        // handed on.
        viewCommands.afterApply(command);
    }

    @Override
    public void openImg(String url) {
        // Never replayed, like openUrl.
        OpenImgCommand command = new OpenImgCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
            view.openImg(url);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Progress, content and error calls are all kept; after showProgress, showError and
        // showContent, a new view goes through all three in that order and ends on content.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutView view : views) {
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
        for (AboutView view : views) {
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
        for (AboutView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command stores its arguments as given, and reference arguments are not copied.
     */
    public class InitImageCommand extends ViewCommand<AboutView> {
        public final String url;

        InitImageCommand(String url) {
            // The first argument is the tag naming the view method; the strategy class here is the
            // one viewCommands uses, and it matches the annotation on AboutView.
            super("initImage", AddToEndStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.initImage(this.url);
        }
    }

    public class InitLogoCommand extends ViewCommand<AboutView> {
        public final String url;

        InitLogoCommand(String url) {
            super("initLogo", AddToEndStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.initLogo(this.url);
        }
    }

    public class SetTitleTextCommand extends ViewCommand<AboutView> {
        public final String title;

        SetTitleTextCommand(String titleText) {
            super("setTitleText", AddToEndStrategy.class);
            this.title = titleText;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.setTitleText(this.title);
        }
    }

    public class SetDescriptionTextCommand extends ViewCommand<AboutView> {
        public final String description;

        SetDescriptionTextCommand(String descriptionText) {
            super("setDescriptionText", AddToEndStrategy.class);
            this.description = descriptionText;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.setDescriptionText(this.description);
        }
    }

    public class AddViewToSectionsContainerCommand extends ViewCommand<AboutView> {
        public final View v;

        AddViewToSectionsContainerCommand(View v) {
            // Unlike every other command in this class, this strategy removes the command from the
            // queue after delivery.
            super("addViewToSectionsContainer", OneExecutionStateStrategy.class);
            this.v = v;
        }

        @Override
        public void apply(AboutView mvpView) {
            // If no view was attached at call time, the first view to attach receives this exact
            // View object.
            mvpView.addViewToSectionsContainer(this.v);
        }
    }

    public class InitPhoneButtonCallCommand extends ViewCommand<AboutView> {
        public final String phone;

        InitPhoneButtonCallCommand(String phone) {
            super("initPhoneButtonCall", AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.initPhoneButtonCall(this.phone);
        }
    }

    public class InitPhoneButtonDialogCommand extends ViewCommand<AboutView> {
        /**
         * The array reference is stored, so edits made to it after the call are seen on replay.
         */
        public final String[] numbers;

        InitPhoneButtonDialogCommand(String[] numbers) {
            super("initPhoneButtonDialog", AddToEndStrategy.class);
            this.numbers = numbers;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.initPhoneButtonDialog(this.numbers);
        }
    }

    public class SetPhoneButtonVisibilityCommand extends ViewCommand<AboutView> {
        public final int visibility;

        SetPhoneButtonVisibilityCommand(int visibility) {
            super("setPhoneButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.setPhoneButtonVisibility(this.visibility);
        }
    }

    public class InitSocialRecyclerCommand extends ViewCommand<AboutView> {
        public final SocialAdapter adapter;

        InitSocialRecyclerCommand(SocialAdapter adapter) {
            super("initSocialRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.initSocialRecycler(this.adapter);
        }
    }

    public class OpenUrlCommand extends ViewCommand<AboutView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.openUrl(this.url);
        }
    }

    public class OpenImgCommand extends ViewCommand<AboutView> {
        public final String url;

        OpenImgCommand(String url) {
            super("openImg", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.openImg(this.url);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AboutView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<AboutView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<AboutView> {
        ShowErrorCommand() {
            // showError shares AddToEndStrategy with showProgress and showContent, so none of the
            // three replaces an earlier one in the queue.
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showError();
        }
    }
}

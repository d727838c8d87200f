/*
 * Moxy view state for the banner page. Each override wraps its arguments in a command object,
 * gives it to the shared command queue, and only then forwards the call to the live views. The
 * queue, the view set and hasNotView come from MvpViewState, and on attach the queue is replayed
 * through each command's apply. Every command here uses AddToEndStrategy, so repeated calls stack
 * up in call order rather than replacing one another.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.data.http.model.response.item.ImageItem;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class BannerInfoView$$State extends MvpViewState<BannerInfoView> implements BannerInfoView {
    /**
     * The command is queued before the no-view check, so a call made while detached still reaches
     * the next view. afterApply runs only after the live views have handled the call, which lets
     * the strategy act on it.
     */
    @Override
    public void setErrorText(String text) {
        SetErrorTextCommand command = new SetErrorTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.setErrorText(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command keeps the same list object it was given, not a copy, so a later change to that
     * list is what a replay will show.
     */
    @Override
    public void initImages(ArrayList<ImageItem> imagesUrls) {
        InitImagesCommand command = new InitImagesCommand(imagesUrls);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.initImages(imagesUrls);
        }
        viewCommands.afterApply(command);
    }

    /**
     * As in every method here, the views are called directly with the arguments rather than
     * through command.apply; both paths end in the same view call.
     */
    @Override
    public void setTitleText(String text) {
        SetTitleTextCommand command = new SetTitleTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.setTitleText(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * During a detached period, commands keep stacking, and a returning view receives all of them
     * in the order they were called.
     */
    @Override
    public void setNotesText(String text) {
        SetNotesTextCommand command = new SetNotesTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.setNotesText(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The int passes through unchanged and no range is checked here, so the view decides what each
     * value means.
     */
    @Override
    public void setNotesVisibility(int visibility) {
        SetNotesVisibilityCommand command = new SetNotesVisibilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.setNotesVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setDescText(String text) {
        SetDescTextCommand command = new SetDescTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.setDescText(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Visibility calls are queued like any other call, so a show followed by a hide replays as
     * both steps in order and ends hidden.
     */
    @Override
    public void setButtonVisibility(int visibility) {
        SetButtonVisibilityCommand command = new SetButtonVisibilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.setButtonVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both strings travel in one command, so they are always replayed together and in the order
     * given.
     */
    @Override
    public void initButton(String buttonTitle, String buttonA) {
        InitButtonCommand command = new InitButtonCommand(buttonTitle, buttonA);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
            view.initButton(buttonTitle, buttonA);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showProgress, showContent and showError come from BasePageView. Each call adds another
     * entry, so a progress, content, error sequence replays as three state changes that end in
     * error.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BannerInfoView view : views) {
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
        for (BannerInfoView view : views) {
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
        for (BannerInfoView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds one call's argument for replay. The tag passed to super names the method, and
     * AddToEndStrategy appends the command whatever its tag.
     */
    public class SetErrorTextCommand extends ViewCommand<BannerInfoView> {
        public final String text;

        SetErrorTextCommand(String text) {
            super("setErrorText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.setErrorText(this.text);
        }
    }

    /**
     * One command per initImages call; each replay of the queue calls initImages again with the
     * stored list.
     */
    public class InitImagesCommand extends ViewCommand<BannerInfoView> {
        public final ArrayList<ImageItem> imagesUrls;

        InitImagesCommand(ArrayList<ImageItem> imagesUrls) {
            super("initImages", AddToEndStrategy.class);
            this.imagesUrls = imagesUrls;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.initImages(this.imagesUrls);
        }
    }

    /**
     * The final field fixes the title passed at call time, so later calls add new commands instead
     * of changing this one.
     */
    public class SetTitleTextCommand extends ViewCommand<BannerInfoView> {
        public final String text;

        SetTitleTextCommand(String text) {
            super("setTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.setTitleText(this.text);
        }
    }

    public class SetNotesTextCommand extends ViewCommand<BannerInfoView> {
        public final String text;

        SetNotesTextCommand(String text) {
            super("setNotesText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.setNotesText(this.text);
        }
    }

    /**
     * A queued command replays exactly the value passed at call time, even if later calls pass
     * other values.
     */
    public class SetNotesVisibilityCommand extends ViewCommand<BannerInfoView> {
        public final int visibility;

        SetNotesVisibilityCommand(int visibility) {
            super("setNotesVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.setNotesVisibility(this.visibility);
        }
    }

    public class SetDescTextCommand extends ViewCommand<BannerInfoView> {
        public final String text;

        SetDescTextCommand(String text) {
            super("setDescText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.setDescText(this.text);
        }
    }

    public class SetButtonVisibilityCommand extends ViewCommand<BannerInfoView> {
        public final int visibility;

        SetButtonVisibilityCommand(int visibility) {
            super("setButtonVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.setButtonVisibility(this.visibility);
        }
    }

    /**
     * The fields mirror the constructor order, and apply passes them back in that order, so
     * buttonTitle stays first.
     */
    public class InitButtonCommand extends ViewCommand<BannerInfoView> {
        public final String buttonTitle;
        public final String buttonA;

        InitButtonCommand(String buttonTitle, String buttonA) {
            super("initButton", AddToEndStrategy.class);
            this.buttonTitle = buttonTitle;
            this.buttonA = buttonA;
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.initButton(this.buttonTitle, this.buttonA);
        }
    }

    /**
     * Commands without arguments still get a new object for each call, so each showProgress is a
     * separate entry in the queue.
     */
    public class ShowProgressCommand extends ViewCommand<BannerInfoView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<BannerInfoView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Replaying this command puts the page back into its error state after whatever commands were
     * queued before it.
     */
    public class ShowErrorCommand extends ViewCommand<BannerInfoView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(BannerInfoView mvpView) {
            mvpView.showError();
        }
    }
}

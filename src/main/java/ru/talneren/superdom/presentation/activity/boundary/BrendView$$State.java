/*
 * Moxy view state for the Brend page, whose calls set a title, logo, address count and view model
 * and drive a map with markers and an address card. Each override wraps its arguments in a
 * command, gives it to the shared queue, and forwards the call to the attached views unless there
 * are none. Most commands use AddToEndStrategy and stack up for replay. openUrl and goMaps use
 * OneExecutionStateStrategy, so each of these navigations reaches a view once and is not repeated
 * when the page is recreated.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.item.BrendAddressItem;
import ru.talneren.superdom.presentation.model.BrendViewModel;

/**
 * Records each call as a command, then applies it to every attached view; calls made while no view
 * is attached are only stored.
 */
public class BrendView$$State extends MvpViewState<BrendView> implements BrendView {
    /**
     * The view model is queued by reference, so a replay hands the view the same object with
     * whatever state it holds at that time.
     */
    @Override
    public void setViewModel(BrendViewModel viewModel) {
        SetViewModelCommand command = new SetViewModelCommand(viewModel);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.setViewModel(viewModel);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued before the no-view check, so an error text set while detached still reaches the next
     * view that attaches.
     */
    @Override
    public void setErrorText(String errorText) {
        SetErrorTextCommand command = new SetErrorTextCommand(errorText);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.setErrorText(errorText);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Showing and hiding the map layout are separate commands that both stack. After a show and
     * then a hide, a replay runs both and ends with the map hidden.
     */
    @Override
    public void showMapLayout() {
        ShowMapLayoutCommand command = new ShowMapLayoutCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.showMapLayout();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideMapLayout() {
        HideMapLayoutCommand command = new HideMapLayoutCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.hideMapLayout();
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
        for (BrendView view : views) {
            view.setTitleText(title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The visibility int is forwarded unchanged; nothing here checks it against a set of allowed
     * values.
     */
    @Override
    public void setAddressesLayVisibility(int visibility) {
        SetAddressesLayVisibilityCommand command = new SetAddressesLayVisibilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.setAddressesLayVisibility(visibility);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The logo string is forwarded as given; no null or empty check happens here.
     */
    @Override
    public void initLogo(String logo) {
        InitLogoCommand command = new InitLogoCommand(logo);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.initLogo(logo);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Unlike openUrl and goMaps, this uses AddToEndStrategy, so a closePage call stays queued and
     * is replayed to each later view.
     */
    @Override
    public void closePage() {
        ClosePageCommand command = new ClosePageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.closePage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The count arrives as ready-made text, so any formatting of the number happens before this
     * call.
     */
    @Override
    public void setAddressesCountText(String text) {
        SetAddressesCountTextCommand command = new SetAddressesCountTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.setAddressesCountText(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * For this one-execution command the early return matters. While no view is attached,
     * afterApply is skipped, so the command stays queued and runs on the next attach. Once live
     * views have run it, afterApply lets the strategy drop it from the queue.
     */
    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.openUrl(url);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The coordinates are boxed Doubles and are passed on as they are, so a null lat or lon
     * reaches the view unchanged.
     */
    @Override
    public void zoomMap(Double lat, Double lon) {
        ZoomMapCommand command = new ZoomMapCommand(lat, lon);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.zoomMap(lat, lon);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each marker is its own queued command, so adding three markers replays three addMapMarker
     * calls in the same order.
     */
    @Override
    public void addMapMarker(MapMarkerItem mapMarkerItem) {
        AddMapMarkerCommand command = new AddMapMarkerCommand(mapMarkerItem);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.addMapMarker(mapMarkerItem);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Card calls stack as well: two calls replay as two, with the later address item applied last.
     */
    @Override
    public void initAddressInfoCard(BrendAddressItem brendAddressItem) {
        InitAddressInfoCardCommand command = new InitAddressInfoCardCommand(brendAddressItem);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.initAddressInfoCard(brendAddressItem);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Follows the same one-execution path as openUrl: the geo string goes to the views once and is
     * not replayed after they have handled it.
     */
    @Override
    public void goMaps(String geo) {
        GoMapsCommand command = new GoMapsCommand(geo);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.goMaps(geo);
        }
        viewCommands.afterApply(command);
    }

    /**
     * These page-state calls come from BasePageView. A replay walks them in call order, so the
     * last one called is the last one the view receives.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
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
        for (BrendView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    /**
     * When no view is attached, the error state waits in the queue like every append-strategy
     * command.
     */
    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrendView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class holds final copies of one call's arguments. The tag passed to super names
     * the method, and the strategy class decides how the queue keeps the command.
     */
    public class SetViewModelCommand extends ViewCommand<BrendView> {
        public final BrendViewModel viewModel;

        SetViewModelCommand(BrendViewModel viewModel) {
            super("setViewModel", AddToEndStrategy.class);
            this.viewModel = viewModel;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.setViewModel(this.viewModel);
        }
    }

    public class SetErrorTextCommand extends ViewCommand<BrendView> {
        public final String errorText;

        SetErrorTextCommand(String errorText) {
            super("setErrorText", AddToEndStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.setErrorText(this.errorText);
        }
    }

    /**
     * Replaying this argument-free command calls showMapLayout again on each newly attached view.
     */
    public class ShowMapLayoutCommand extends ViewCommand<BrendView> {
        ShowMapLayoutCommand() {
            super("showMapLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.showMapLayout();
        }
    }

    public class HideMapLayoutCommand extends ViewCommand<BrendView> {
        HideMapLayoutCommand() {
            super("hideMapLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.hideMapLayout();
        }
    }

    public class SetTitleTextCommand extends ViewCommand<BrendView> {
        public final String title;

        SetTitleTextCommand(String title) {
            super("setTitleText", AddToEndStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.setTitleText(this.title);
        }
    }

    /**
     * The int visibility is stored exactly as given and replayed unchanged.
     */
    public class SetAddressesLayVisibilityCommand extends ViewCommand<BrendView> {
        public final int visibility;

        SetAddressesLayVisibilityCommand(int visibility) {
            super("setAddressesLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.setAddressesLayVisibility(this.visibility);
        }
    }

    /**
     * The stored logo string is handed back untouched when the queue is replayed.
     */
    public class InitLogoCommand extends ViewCommand<BrendView> {
        public final String logo;

        InitLogoCommand(String logo) {
            super("initLogo", AddToEndStrategy.class);
            this.logo = logo;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.initLogo(this.logo);
        }
    }

    /**
     * Replaying this stored command on a new view calls closePage again.
     */
    public class ClosePageCommand extends ViewCommand<BrendView> {
        ClosePageCommand() {
            super("closePage", AddToEndStrategy.class);
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.closePage();
        }
    }

    public class SetAddressesCountTextCommand extends ViewCommand<BrendView> {
        public final String text;

        SetAddressesCountTextCommand(String text) {
            super("setAddressesCountText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.setAddressesCountText(this.text);
        }
    }

    /**
     * Built with OneExecutionStateStrategy, which overrides the usual append-and-keep handling of
     * this page for this call only.
     */
    public class OpenUrlCommand extends ViewCommand<BrendView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.openUrl(this.url);
        }
    }

    /**
     * Both coordinates are kept from the same call and passed back as lat then lon.
     */
    public class ZoomMapCommand extends ViewCommand<BrendView> {
        public final Double lat;
        public final Double lon;

        ZoomMapCommand(Double lat, Double lon) {
            super("zoomMap", AddToEndStrategy.class);
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.zoomMap(this.lat, this.lon);
        }
    }

    /**
     * Holds one marker object by reference; apply gives the view that same object.
     */
    public class AddMapMarkerCommand extends ViewCommand<BrendView> {
        public final MapMarkerItem mapMarkerItem;

        AddMapMarkerCommand(MapMarkerItem mapMarkerItem) {
            super("addMapMarker", AddToEndStrategy.class);
            this.mapMarkerItem = mapMarkerItem;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.addMapMarker(this.mapMarkerItem);
        }
    }

    public class InitAddressInfoCardCommand extends ViewCommand<BrendView> {
        public final BrendAddressItem brendAddressItem;

        InitAddressInfoCardCommand(BrendAddressItem brendAddressItem) {
            super("initAddressInfoCard", AddToEndStrategy.class);
            this.brendAddressItem = brendAddressItem;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.initAddressInfoCard(this.brendAddressItem);
        }
    }

    /**
     * This is the second one-execution command; the geo string is stored untouched and handed back
     * in apply.
     */
    public class GoMapsCommand extends ViewCommand<BrendView> {
        public final String geo;

        GoMapsCommand(String geo) {
            super("goMaps", OneExecutionStateStrategy.class);
            this.geo = geo;
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.goMaps(this.geo);
        }
    }

    /**
     * Even without arguments, each call gets a fresh object, so every showProgress counts as its
     * own queue entry.
     */
    public class ShowProgressCommand extends ViewCommand<BrendView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<BrendView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * apply is what the queue runs on attach, and it forwards straight to showError with no stored
     * state.
     */
    public class ShowErrorCommand extends ViewCommand<BrendView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(BrendView mvpView) {
            mvpView.showError();
        }
    }
}

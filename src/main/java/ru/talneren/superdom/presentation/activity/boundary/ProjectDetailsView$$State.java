/*
 * Records each call on the project details screen interface as a command object and forwards it to
 * the attached views, so a presenter can call the view at any time, even while no view is
 * attached. Each interface method builds its command and passes it to viewCommands.beforeApply,
 * which lets the command's strategy update the queue. It then returns early when no view is
 * attached, otherwise calls the same method directly on each view in views, and finally calls
 * viewCommands.afterApply. Commands with AddToEndStrategy stay queued and are replayed in call
 * order to views that attach later. Commands with OneExecutionStateStrategy leave the queue after
 * one delivery.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.net.Uri;
import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * Implements the view interface itself, so a presenter can hold this object in place of a real
 * view. The views set and the viewCommands queue come from MvpViewState and are shared by every
 * method below.
 */
public class ProjectDetailsView$$State extends MvpViewState<ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView> implements ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView {

    /**
     * Takes no arguments; the views set and the command queue are set up by MvpViewState, and real
     * views are attached through it later.
     */
    public ProjectDetailsView$$State() {
        super();
    }

    @Override
    public void setTagsContainerVisibility(int visibility) {
        SetTagsContainerVisibilityCommand setTagsContainerVisibilityCommand
                = new SetTagsContainerVisibilityCommand(visibility);
        // beforeApply must run before the hasNotView check. With no view attached, the command is
        // still recorded, and the early return leaves it queued for replay when a view attaches.
        // Swapping the two steps would lose calls made while the screen is detached.
        viewCommands.beforeApply(setTagsContainerVisibilityCommand);

        // True when no view is attached; returning here skips both the direct calls and
        // afterApply, so the command stays exactly as beforeApply left it.
        if (hasNotView()) {
            return;
        }

        // Calls the view method directly rather than through command.apply; both make the same
        // call, so a live view and a later replay get identical arguments.
        for (ProjectDetailsView view : views) {
            view.setTagsContainerVisibility(visibility);
        }

        // Under AddToEndStrategy, afterApply leaves the command in place, so every call adds one
        // more entry. Calls with 1, 2 and 1 replay to a new view as three calls in that order, the
        // last passing 1.
        viewCommands.afterApply(setTagsContainerVisibilityCommand);
    }

    /**
     * Snapshot of one setTagsContainerVisibility call. It is an inner, non-static class, so each
     * instance also keeps a reference to this state object while it sits in the queue.
     */
    public class SetTagsContainerVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        /**
         * Stored exactly as passed, with no range check; whatever int the presenter gave is what a
         * later view receives.
         */
        public final int visibility;

        SetTagsContainerVisibilityCommand(int visibility) {
            // The name passed here must match the interface method; the strategy is the
            // interface's AddToEndStrategy.
            super("setTagsContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        /**
         * Used only on replay, when the queue applies stored commands to a view attaching after
         * the call; the live path above never goes through it.
         */
        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setTagsContainerVisibility(visibility);
        }
    }

    /**
     * Null or empty titles are recorded and forwarded unchanged; nothing in this class checks
     * argument values.
     */
    @Override
    public void setTitleText(String title) {
        SetTitleTextCommand setTitleTextCommand
                = new SetTitleTextCommand(title);
        viewCommands.beforeApply(setTitleTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setTitleText(title);
        }

        viewCommands.afterApply(setTitleTextCommand);
    }

    /**
     * AddToEndStrategy never replaces an earlier entry. After setTitleText("A") and then
     * setTitleText("B") the queue holds both, and a newly attached view receives A and then B.
     */
    public class SetTitleTextCommand extends ViewCommand<ProjectDetailsView> {
        public final String text;

        SetTitleTextCommand(String text) {
            super("setTitleText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setTitleText(text);
        }
    }

    /**
     * Takes boxed Doubles, so a null latitude or longitude is stored and forwarded as null without
     * unboxing here; any unboxing happens in the receiving view.
     */
    @Override
    public void zoomMap(Double latitude, Double longitude) {
        ZoomMapCommand zoomMapCommand
                = new ZoomMapCommand(latitude, longitude);
        viewCommands.beforeApply(zoomMapCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.zoomMap(latitude, longitude);
        }

        viewCommands.afterApply(zoomMapCommand);
    }

    /**
     * Holds the Double references passed to zoomMap; apply passes them back in the order latitude,
     * longitude. Every zoom stays queued, so a new view replays each one in sequence.
     */
    public class ZoomMapCommand extends ViewCommand<ProjectDetailsView> {
        public final Double lat;
        public final Double lon;

        ZoomMapCommand(Double lat, Double lon) {
            super("zoomMap", AddToEndStrategy.class);
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.zoomMap(lat, lon);
        }
    }

    /**
     * The address string is kept in the queue from this call on, so a view attached later gets it
     * without the presenter calling again.
     */
    @Override
    public void setAddressText(String address) {
        SetAddressTextCommand setAddressTextCommand
                = new SetAddressTextCommand(address);
        viewCommands.beforeApply(setAddressTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setAddressText(address);
        }

        viewCommands.afterApply(setAddressTextCommand);
    }

    public class SetAddressTextCommand extends ViewCommand<ProjectDetailsView> {
        public final String text;

        SetAddressTextCommand(String text) {
            super("setAddressText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setAddressText(text);
        }
    }

    /**
     * Like the other text setters, repeated calls pile up in the queue rather than replacing the
     * previous value.
     */
    @Override
    public void setUndergroundText(String undergroundText) {
        SetUndergroundTextCommand setUndergroundTextCommand
                = new SetUndergroundTextCommand(undergroundText);
        viewCommands.beforeApply(setUndergroundTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setUndergroundText(undergroundText);
        }

        viewCommands.afterApply(setUndergroundTextCommand);
    }

    /**
     * Show and hide share one queue and replay in call order. After showMapLayout and then
     * hideMapLayout, a new view receives both calls, hideMapLayout last.
     */
    @Override
    public void showMapLayout() {
        ShowMapLayoutCommand showMapLayoutCommand
                = new ShowMapLayoutCommand();
        viewCommands.beforeApply(showMapLayoutCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.showMapLayout();
        }

        viewCommands.afterApply(showMapLayoutCommand);
    }

    /**
     * Adds a new entry without removing an earlier showMapLayout command, so the queue can hold
     * many alternating show and hide entries.
     */
    @Override
    public void hideMapLayout() {
        HideMapLayoutCommand hideMapLayoutCommand
                = new HideMapLayoutCommand();
        viewCommands.beforeApply(hideMapLayoutCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.hideMapLayout();
        }

        viewCommands.afterApply(hideMapLayoutCommand);
    }

    /**
     * Uses OneExecutionStateStrategy. With a view attached, afterApply drops the command right
     * after the loop, so views attaching later never receive closePage. With no view attached, the
     * command waits for the next attach and is then applied once.
     */
    @Override
    public void closePage() {
        ClosePageCommand closePageCommand
                = new ClosePageCommand();
        viewCommands.beforeApply(closePageCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.closePage();
        }

        viewCommands.afterApply(closePageCommand);
    }

    /**
     * Stored and forwarded as given; a null description reaches every view unchanged.
     */
    @Override
    public void setDescriptionText(String description) {
        SetDescriptionTextCommand setDescriptionTextCommand
                = new SetDescriptionTextCommand(description);
        viewCommands.beforeApply(setDescriptionTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setDescriptionText(description);
        }

        viewCommands.afterApply(setDescriptionTextCommand);
    }

    /**
     * The visibility int is not validated here; the receiving view decides what each value means.
     */
    @Override
    public void setCharactersContainerVisibility(int visibility) {
        SetCharactersContainerVisibilityCommand setCharactersContainerVisibilityCommand
                = new SetCharactersContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(setCharactersContainerVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setCharactersContainerVisibility(visibility);
        }

        viewCommands.afterApply(setCharactersContainerVisibilityCommand);
    }

    /**
     * Queued permanently under AddToEndStrategy, so toggling this many times makes a new view
     * replay every toggle in order.
     */
    @Override
    public void setDocumentsContainerVisibility(int visibility) {
        SetDocumentsContainerVisibilityCommand setDocumentsContainerVisibilityCommand
                = new SetDocumentsContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(setDocumentsContainerVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setDocumentsContainerVisibility(visibility);
        }

        viewCommands.afterApply(setDocumentsContainerVisibilityCommand);
    }

    /**
     * Same recording and forwarding path as the other container setters; only the target view
     * method differs.
     */
    @Override
    public void setOfficeContainerVisibility(int visibility) {
        SetOfficeContainerVisibilityCommand setOfficeContainerVisibilityCommand
                = new SetOfficeContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(setOfficeContainerVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setOfficeContainerVisibility(visibility);
        }

        viewCommands.afterApply(setOfficeContainerVisibilityCommand);
    }

    /**
     * The phone string is stored as passed. A view recreated later is set up again from the queue
     * without the presenter calling this method.
     */
    @Override
    public void initCallButton(String phone) {
        InitCallButtonCommand initCallButtonCommand
                = new InitCallButtonCommand(phone);
        viewCommands.beforeApply(initCallButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.initCallButton(phone);
        }

        viewCommands.afterApply(initCallButtonCommand);
    }

    /**
     * Recorded alongside initCallButton in the same queue. A new view gets the two setups in
     * whatever order the presenter made them.
     */
    @Override
    public void initPhoneLayClick(String phone) {
        InitPhoneLayClickCommand initPhoneLayClickCommand
                = new InitPhoneLayClickCommand(phone);
        viewCommands.beforeApply(initPhoneLayClickCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.initPhoneLayClick(phone);
        }

        viewCommands.afterApply(initPhoneLayClickCommand);
    }

    /**
     * Arguments are kept by position: OpenDocumentCommand's url field gets fileName, and its
     * fileName field gets description. apply passes them back in the same order, so the view sees
     * exactly the arguments given here. The command is delivered once and not replayed to later
     * views.
     */
    @Override
    public void openDocument(String fileName, String description) {
        OpenDocumentCommand openDocumentCommand
                = new OpenDocumentCommand(fileName, description);
        viewCommands.beforeApply(openDocumentCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.openDocument(fileName, description);
        }

        viewCommands.afterApply(openDocumentCommand);
    }

    /**
     * The Uri reference is stored in the command, so a later view receives the same Uri object the
     * presenter passed.
     */
    @Override
    public void initAddressLayClick(Uri addressUri) {
        InitAddressLayClickCommand initAddressLayClickCommand
                = new InitAddressLayClickCommand(addressUri);
        viewCommands.beforeApply(initAddressLayClickCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.initAddressLayClick(addressUri);
        }

        viewCommands.afterApply(initAddressLayClickCommand);
    }

    /**
     * The office address text stays queued, so a re-attached view gets it back along with the
     * other office values.
     */
    @Override
    public void setOfficeAddressValueText(String address) {
        SetOfficeAddressValueTextCommand setOfficeAddressValueTextCommand
                = new SetOfficeAddressValueTextCommand(address);
        viewCommands.beforeApply(setOfficeAddressValueTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setOfficeAddressValueText(address);
        }

        viewCommands.afterApply(setOfficeAddressValueTextCommand);
    }

    /**
     * The parameter name here differs from the interface's, but only the position matters, so the
     * value reaches setOfficeTimeValueText unchanged.
     */
    @Override
    public void setOfficeTimeValueText(String timeText) {
        SetOfficeTimeValueTextCommand setOfficeTimeValueTextCommand
                = new SetOfficeTimeValueTextCommand(timeText);
        viewCommands.beforeApply(setOfficeTimeValueTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setOfficeTimeValueText(timeText);
        }

        viewCommands.afterApply(setOfficeTimeValueTextCommand);
    }

    /**
     * Forwarded and queued like the other office setters; null is passed through as null.
     */
    @Override
    public void setOfficePhoneValueText(String phone) {
        SetOfficePhoneValueTextCommand setOfficePhoneValueTextCommand
                = new SetOfficePhoneValueTextCommand(phone);
        viewCommands.beforeApply(setOfficePhoneValueTextCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setOfficePhoneValueText(phone);
        }

        viewCommands.afterApply(setOfficePhoneValueTextCommand);
    }

    /**
     * Option visibility setters are recorded independently, so each has its own ordered run of
     * entries in the shared queue.
     */
    @Override
    public void setOfficeOptionVisibility(int visibility) {
        SetOfficeOptionVisibilityCommand setOfficeOptionVisibilityCommand
                = new SetOfficeOptionVisibilityCommand(visibility);
        viewCommands.beforeApply(setOfficeOptionVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setOfficeOptionVisibility(visibility);
        }

        viewCommands.afterApply(setOfficeOptionVisibilityCommand);
    }

    /**
     * No link to setDocumentsContainerVisibility exists here; each is queued and replayed only as
     * the presenter calls it.
     */
    @Override
    public void setDocumentsOptionVisibility(int visibility) {
        SetDocumentsOptionVisibilityCommand setDocumentsOptionVisibilityCommand
                = new SetDocumentsOptionVisibilityCommand(visibility);
        viewCommands.beforeApply(setDocumentsOptionVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setDocumentsOptionVisibility(visibility);
        }

        viewCommands.afterApply(setDocumentsOptionVisibilityCommand);
    }

    /**
     * Passes the visibility int straight through; the value a view gets on replay equals the one
     * given at call time.
     */
    @Override
    public void setCharactersOptionVisibility(int visibility) {
        SetCharactersOptionVisibilityCommand setCharactersOptionVisibilityCommand
                = new SetCharactersOptionVisibilityCommand(visibility);
        viewCommands.beforeApply(setCharactersOptionVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setCharactersOptionVisibility(visibility);
        }

        viewCommands.afterApply(setCharactersOptionVisibilityCommand);
    }

    /**
     * The View reference passed in is held by the queue until a view has received it once.
     */
    @Override
    public void addViewToDocumentsList(View documentView) {
        AddViewToDocumentsListCommand addViewToDocumentsListCommand
                = new AddViewToDocumentsListCommand(documentView);
        // Recorded even while detached, so a row View built before any view attaches is delivered
        // to the first view that does.
        viewCommands.beforeApply(addViewToDocumentsListCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.addViewToDocumentsList(documentView);
        }

        // Under OneExecutionStateStrategy, afterApply removes the command once the loop has handed
        // the View to every attached view, so no later attach adds it again.
        viewCommands.afterApply(addViewToDocumentsListCommand);
    }

    @Override
    public void addViewToCharactersList(View characterView) {
        // Same one-shot path as addViewToDocumentsList. If two views are attached, both receive
        // the same View instance in the loop before the command is dropped.
        AddViewToCharactersListCommand addViewToCharactersListCommand
                = new AddViewToCharactersListCommand(characterView);
        viewCommands.beforeApply(addViewToCharactersListCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.addViewToCharactersList(characterView);
        }

        viewCommands.afterApply(addViewToCharactersListCommand);
    }

    /**
     * Markers accumulate under AddToEndStrategy. After three addMapMarker calls, a newly attached
     * view receives three calls with the same MapMarkerItem objects, in the same order.
     */
    @Override
    public void addMapMarker(MapMarkerItem mapMarkerItem) {
        AddMapMarkerCommand addMapMarkerCommand
                = new AddMapMarkerCommand(mapMarkerItem);
        viewCommands.beforeApply(addMapMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.addMapMarker(mapMarkerItem);
        }

        viewCommands.afterApply(addMapMarkerCommand);
    }

    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        // Stored and replayed like the other visibility setters; the int passes through unchecked.
        SetImagePlaceholderVisibilityCommand setImagePlaceholderVisibilityCommand
                = new SetImagePlaceholderVisibilityCommand(visibility);
        viewCommands.beforeApply(setImagePlaceholderVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setImagePlaceholderVisibility(visibility);
        }

        viewCommands.afterApply(setImagePlaceholderVisibilityCommand);
    }

    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        // The adapter reference stays queued for the life of this state, so each re-attached view
        // is given the same ImagesAdapter instance, not a new one.
        InitImagesRecyclerCommand initImagesRecyclerCommand
                = new InitImagesRecyclerCommand(adapter);
        viewCommands.beforeApply(initImagesRecyclerCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.initImagesRecycler(adapter);
        }

        viewCommands.afterApply(initImagesRecyclerCommand);
    }

    /**
     * openImg is queued only until a view has received it once.
     */
    @Override
    public void openImg(String imgUrl) {
        OpenImgCommand openImgCommand
                = new OpenImgCommand(imgUrl);
        // Queued before the attach check, so an image request made while detached is kept and
        // opened by the next view to attach.
        viewCommands.beforeApply(openImgCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.openImg(imgUrl);
        }

        // Removes the command from the queue after the loop, so rotating or re-attaching does not
        // reopen the image.
        viewCommands.afterApply(openImgCommand);
    }

    @Override
    public void setTileContainerVisibility(int visibility) {
        // The tile container visibility is kept for replay, while the tiles themselves are
        // one-shot, so a re-attached view gets visibility calls but not the tile views.
        SetTileContainerVisibilityCommand setTileContainerVisibilityCommand
                = new SetTileContainerVisibilityCommand(visibility);
        viewCommands.beforeApply(setTileContainerVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setTileContainerVisibility(visibility);
        }

        viewCommands.afterApply(setTileContainerVisibilityCommand);
    }

    @Override
    public void setMetroLayVisibility(int visibility) {
        // Recorded and forwarded with no dependence on setUndergroundText; the two are separate
        // queue entries.
        SetMetroLayVisibilityCommand setMetroLayVisibilityCommand
                = new SetMetroLayVisibilityCommand(visibility);
        viewCommands.beforeApply(setMetroLayVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setMetroLayVisibility(visibility);
        }

        viewCommands.afterApply(setMetroLayVisibilityCommand);
    }

    @Override
    public void openObjectDetails(String objectId, String actionText, String description) {
        // Arguments are kept by position: the command's id field gets objectId, title gets
        // actionText and action gets description. apply passes them back in that order, so the
        // view receives the same three values.
        OpenObjectDetailsCommand openObjectDetailsCommand
                = new OpenObjectDetailsCommand(objectId, actionText, description);
        viewCommands.beforeApply(openObjectDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.openObjectDetails(objectId, actionText, description);
        }

        viewCommands.afterApply(openObjectDetailsCommand);
    }

    /**
     * Each tile view is queued separately until a view has received it once, in the original order.
     */
    @Override
    public void addViewToTilesContainer(View tileView) {
        AddViewToTilesContainerCommand addViewToTilesContainerCommand
                = new AddViewToTilesContainerCommand(tileView);
        // Each call queues its own command, so several tiles added while detached are delivered
        // one after another, in call order, to the next view.
        viewCommands.beforeApply(addViewToTilesContainerCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.addViewToTilesContainer(tileView);
        }

        // afterApply drops the tile command after delivery, so a view attaching later has no tile
        // views added from this queue.
        viewCommands.afterApply(addViewToTilesContainerCommand);
    }

    @Override
    public void setTilesContainerWeight(int weight) {
        // Any int is accepted and stored; a view attaching later gets every weight set so far, in
        // order, the last one last.
        SetTilesContainerWeightCommand setTilesContainerWeightCommand
                = new SetTilesContainerWeightCommand(weight);
        viewCommands.beforeApply(setTilesContainerWeightCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.setTilesContainerWeight(weight);
        }

        viewCommands.afterApply(setTilesContainerWeightCommand);
    }

    @Override
    public void showProgress() {
        // Progress, content and error calls share one queue and replay in the exact order made.
        // After showProgress and then showContent, a new view runs both and ends on showContent.
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showContent() {
        // Adds a new entry without clearing earlier showProgress or showError entries, so they are
        // all replayed before it.
        ShowContentCommand showContentCommand
                = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showError() {
        // Recorded for replay like the other state switches; a view attaching after an error still
        // receives showError in its place in the sequence.
        ShowErrorCommand showErrorCommand
                = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ProjectDetailsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Carries no arguments; apply needs only the target view.
     */
    public class ShowErrorCommand extends ViewCommand<ProjectDetailsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * Has no fields; every replay calls showContent on the attaching view.
     */
    public class ShowContentCommand extends ViewCommand<ProjectDetailsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Has no fields; each queued instance stands for one showProgress call.
     */
    public class ShowProgressCommand extends ViewCommand<ProjectDetailsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Holds the weight int given at call time; replay passes that value back unchanged.
     */
    public class SetTilesContainerWeightCommand extends ViewCommand<ProjectDetailsView> {
        public final int weight;

        SetTilesContainerWeightCommand(int weight) {
            super("setTilesContainerWeight", AddToEndStrategy.class);
            this.weight = weight;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setTilesContainerWeight(weight);
        }
    }

    /**
     * Keeps the tile View reference only while it waits in the queue; once afterApply removes it,
     * nothing here refers to the View.
     */
    public class AddViewToTilesContainerCommand extends ViewCommand<ProjectDetailsView> {
        public final View view;

        AddViewToTilesContainerCommand(View view) {
            super("addViewToTilesContainer", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.addViewToTilesContainer(view);
        }
    }

    /**
     * Field names follow the constructor parameters, not the interface's names. The first, second
     * and third arguments of openObjectDetails land in id, title and action.
     */
    public class OpenObjectDetailsCommand extends ViewCommand<ProjectDetailsView> {
        public final String id;
        public final String title;
        public final String action;

        OpenObjectDetailsCommand(String id, String title, String action) {
            super("openObjectDetails", OneExecutionStateStrategy.class);
            this.id = id;
            this.title = title;
            this.action = action;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.openObjectDetails(id, title, action);
        }
    }

    /**
     * Stores the metro visibility int for replay under AddToEndStrategy.
     */
    public class SetMetroLayVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetMetroLayVisibilityCommand(int visibility) {
            super("setMetroLayVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setMetroLayVisibility(visibility);
        }
    }

    /**
     * Visibility for the tile container; kept in the queue for replay, unlike the tile views.
     */
    public class SetTileContainerVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetTileContainerVisibilityCommand(int visibility) {
            super("setTileContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setTileContainerVisibility(visibility);
        }
    }

    /**
     * Holds the image URL passed to openImg until a view has received it once.
     */
    public class OpenImgCommand extends ViewCommand<ProjectDetailsView> {
        public final String url;

        OpenImgCommand(String url) {
            super("openImg", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.openImg(url);
        }
    }

    /**
     * Holds the adapter object itself, so the adapter lives at least as long as this command stays
     * queued.
     */
    public class InitImagesRecyclerCommand extends ViewCommand<ProjectDetailsView> {
        public final ImagesAdapter adapter;

        InitImagesRecyclerCommand(ImagesAdapter adapter) {
            super("initImagesRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.initImagesRecycler(adapter);
        }
    }

    /**
     * Stores the placeholder visibility as given; replay passes the same int back.
     */
    public class SetImagePlaceholderVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetImagePlaceholderVisibilityCommand(int visibility) {
            super("setImagePlaceholderVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setImagePlaceholderVisibility(visibility);
        }
    }

    /**
     * Each marker call makes its own command; duplicates are not merged, so adding the same item
     * twice replays it twice.
     */
    public class AddMapMarkerCommand extends ViewCommand<ProjectDetailsView> {
        public final MapMarkerItem item;

        AddMapMarkerCommand(MapMarkerItem item) {
            super("addMapMarker", AddToEndStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.addMapMarker(item);
        }
    }

    /**
     * Holds the row View by reference until a view has received it once.
     */
    public class AddViewToCharactersListCommand extends ViewCommand<ProjectDetailsView> {
        public final View view;

        AddViewToCharactersListCommand(View view) {
            super("addViewToCharactersList", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.addViewToCharactersList(view);
        }
    }

    /**
     * One-shot command for document rows; its View reference is released from the queue once
     * afterApply removes it.
     */
    public class AddViewToDocumentsListCommand extends ViewCommand<ProjectDetailsView> {
        public final View view;

        AddViewToDocumentsListCommand(View view) {
            super("addViewToDocumentsList", OneExecutionStateStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.addViewToDocumentsList(view);
        }
    }

    /**
     * Visibility for the characters option; replayed in order with every other queued call.
     */
    public class SetCharactersOptionVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetCharactersOptionVisibilityCommand(int visibility) {
            super("setCharactersOptionVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setCharactersOptionVisibility(visibility);
        }
    }

    public class SetDocumentsOptionVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetDocumentsOptionVisibilityCommand(int visibility) {
            super("setDocumentsOptionVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setDocumentsOptionVisibility(visibility);
        }
    }

    public class SetOfficeOptionVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetOfficeOptionVisibilityCommand(int visibility) {
            super("setOfficeOptionVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setOfficeOptionVisibility(visibility);
        }
    }

    /**
     * Carries the office phone text for replay.
     */
    public class SetOfficePhoneValueTextCommand extends ViewCommand<ProjectDetailsView> {
        public final String text;

        SetOfficePhoneValueTextCommand(String text) {
            super("setOfficePhoneValueText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setOfficePhoneValueText(text);
        }
    }

    public class SetOfficeTimeValueTextCommand extends ViewCommand<ProjectDetailsView> {
        public final String text;

        SetOfficeTimeValueTextCommand(String text) {
            super("setOfficeTimeValueText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setOfficeTimeValueText(text);
        }
    }

    public class SetOfficeAddressValueTextCommand extends ViewCommand<ProjectDetailsView> {
        public final String text;

        SetOfficeAddressValueTextCommand(String text) {
            super("setOfficeAddressValueText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setOfficeAddressValueText(text);
        }
    }

    /**
     * Keeps the Uri reference for replay; the same Uri object goes to each later view.
     */
    public class InitAddressLayClickCommand extends ViewCommand<ProjectDetailsView> {
        public final Uri uri;

        InitAddressLayClickCommand(Uri uri) {
            super("initAddressLayClick", AddToEndStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.initAddressLayClick(uri);
        }
    }

    /**
     * url holds the first argument of openDocument and fileName holds the second, whatever the
     * parameter names there were; apply passes them back in that same order.
     */
    public class OpenDocumentCommand extends ViewCommand<ProjectDetailsView> {
        public final String url;
        public final String fileName;

        OpenDocumentCommand(String url, String fileName) {
            super("openDocument", OneExecutionStateStrategy.class);
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.openDocument(url, fileName);
        }
    }

    /**
     * Holds the phone string for the phone row setup; replayed to each new view.
     */
    public class InitPhoneLayClickCommand extends ViewCommand<ProjectDetailsView> {
        public final String phone;

        InitPhoneLayClickCommand(String phone) {
            super("initPhoneLayClick", AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.initPhoneLayClick(phone);
        }
    }

    /**
     * Holds the phone string for the call button; queued separately from InitPhoneLayClickCommand
     * even when both get the same number.
     */
    public class InitCallButtonCommand extends ViewCommand<ProjectDetailsView> {
        public final String phone;

        InitCallButtonCommand(String phone) {
            super("initCallButton", AddToEndStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.initCallButton(phone);
        }
    }

    public class SetOfficeContainerVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetOfficeContainerVisibilityCommand(int visibility) {
            super("setOfficeContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setOfficeContainerVisibility(visibility);
        }
    }

    public class SetDocumentsContainerVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetDocumentsContainerVisibilityCommand(int visibility) {
            super("setDocumentsContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setDocumentsContainerVisibility(visibility);
        }
    }

    public class SetCharactersContainerVisibilityCommand extends ViewCommand<ProjectDetailsView> {
        public final int visibility;

        SetCharactersContainerVisibilityCommand(int visibility) {
            super("setCharactersContainerVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setCharactersContainerVisibility(visibility);
        }
    }

    public class SetDescriptionTextCommand extends ViewCommand<ProjectDetailsView> {
        public final String text;

        SetDescriptionTextCommand(String text) {
            super("setDescriptionText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setDescriptionText(text);
        }
    }

    /**
     * No fields. Under OneExecutionStateStrategy it is applied once and removed, so closing is
     * never repeated on later attaches.
     */
    public class ClosePageCommand extends ViewCommand<ProjectDetailsView> {
        ClosePageCommand() {
            super("closePage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.closePage();
        }
    }

    /**
     * Hides the map on replay; keeps no reference to any earlier ShowMapLayoutCommand.
     */
    public class HideMapLayoutCommand extends ViewCommand<ProjectDetailsView> {
        HideMapLayoutCommand() {
            super("hideMapLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.hideMapLayout();
        }
    }

    public class ShowMapLayoutCommand extends ViewCommand<ProjectDetailsView> {
        ShowMapLayoutCommand() {
            super("showMapLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.showMapLayout();
        }
    }

    /**
     * Carries the underground text; kept in the queue under AddToEndStrategy like the other text
     * commands.
     */
    public class SetUndergroundTextCommand extends ViewCommand<ProjectDetailsView> {
        public final String text;

        SetUndergroundTextCommand(String text) {
            super("setUndergroundText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProjectDetailsView mvpView) {
            mvpView.setUndergroundText(text);
        }
    }

}

/*
 * Records every call a presenter makes on the project objects screen as a command object and
 * forwards it to each attached view, so that a view attaching later can be brought to the same
 * state. Each interface method builds its command and passes it to viewCommands.beforeApply, where
 * the command's strategy decides whether it joins the replay queue. The method then returns early
 * if no view is attached; otherwise it calls the same method on every view in views and finishes
 * with viewCommands.afterApply. The nested command classes hold the call's arguments and replay
 * them through apply. Every command uses AddToEndStrategy except OpenDetailsCommand, which uses
 * OneExecutionStateStrategy.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Because it implements the view interface, a presenter can call these methods whether or not a
 * real view exists. The inherited viewCommands queue and views set are the shared state that every
 * method below reads and updates.
 */
public class ProjectObjectsView$$State extends MvpViewState<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> implements ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView
{
    @Override
    public void initObjectsRecycler(ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter adapter)
    {
        // The command is built before any check for a view, so the call is recorded even while no
        // view is attached.
        ProjectObjectsView$$State.InitObjectsRecyclerCommand initObjectsRecyclerCommand = new ProjectObjectsView$$State.InitObjectsRecyclerCommand(adapter);
        // beforeApply must come first: it lets AddToEndStrategy append the command to the queue
        // that is replayed, in order, to any view that attaches later.
        viewCommands.beforeApply(initObjectsRecyclerCommand);

        // With no view attached the method stops here and skips afterApply, but the command stays
        // queued and runs when a view attaches.
        if (hasNotView()) return;
        // Every attached view receives the same adapter reference, since Java passes the object
        // reference rather than a copy.
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.initObjectsRecycler(adapter);
        }

        // afterApply gives the strategy its second step, and only after every attached view has
        // received the call.
        viewCommands.afterApply(initObjectsRecyclerCommand);
    }

    @Override
    public void openDetails(java.lang.String id, java.lang.String projectId)
    {
        // Navigation runs once and is not replayed when a view re-attaches.
        ProjectObjectsView$$State.OpenDetailsCommand openDetailsCommand = new ProjectObjectsView$$State.OpenDetailsCommand(id, projectId);
        // OneExecutionStateStrategy also queues the command in beforeApply, so if no view is
        // attached the early return below leaves it queued and the navigation happens once, when a
        // view attaches.
        viewCommands.beforeApply(openDetailsCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.openDetails(id, projectId);
        }

        // For this strategy afterApply takes the command back out of the queue once all attached
        // views have handled it.
        viewCommands.afterApply(openDetailsCommand);
    }

    @Override
    public void setPlaceholderVisibility(int visibility)
    {
        // The int is stored and passed on untouched, with no range check. Two calls with different
        // values are both queued and replayed in that order, so a re-attached view ends on the
        // second value.
        ProjectObjectsView$$State.SetPlaceholderVisibilityCommand setPlaceholderVisibilityCommand = new ProjectObjectsView$$State.SetPlaceholderVisibilityCommand(visibility);
        viewCommands.beforeApply(setPlaceholderVisibilityCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.setPlaceholderVisibility(visibility);
        }

        viewCommands.afterApply(setPlaceholderVisibilityCommand);
    }

    @Override
    public void setPlaceholderData(java.lang.String title, java.lang.String details)
    {
        // The second argument arrives as details here but is stored in the command's description
        // field and passed back in the same position, so title and text keep their order on
        // replay.
        ProjectObjectsView$$State.SetPlaceholderDataCommand setPlaceholderDataCommand = new ProjectObjectsView$$State.SetPlaceholderDataCommand(title, details);
        viewCommands.beforeApply(setPlaceholderDataCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.setPlaceholderData(title, details);
        }

        viewCommands.afterApply(setPlaceholderDataCommand);
    }

    @Override
    public void initFiltersButton(java.util.List<ru.talneren.superdom.data.http.model.response.item.ModalFilterItem> lst, java.util.List<ru.talneren.superdom.data.http.items.FiltersButtonItem> lstItems)
    {
        // The command keeps both list references exactly as given, so any change made to those
        // lists after this call is what a later replay sees.
        ProjectObjectsView$$State.InitFiltersButtonCommand initFiltersButtonCommand = new ProjectObjectsView$$State.InitFiltersButtonCommand(lst, lstItems);
        viewCommands.beforeApply(initFiltersButtonCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.initFiltersButton(lst, lstItems);
        }

        viewCommands.afterApply(initFiltersButtonCommand);
    }

    @Override
    public void initSortButton(java.util.List<ru.talneren.superdom.data.http.model.response.item.ModalFilterItem> lst)
    {
        // Each call appends its own command, so three sort setups made before a view attaches are
        // all replayed to it, in the order they were made.
        ProjectObjectsView$$State.InitSortButtonCommand initSortButtonCommand = new ProjectObjectsView$$State.InitSortButtonCommand(lst);
        viewCommands.beforeApply(initSortButtonCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.initSortButton(lst);
        }

        viewCommands.afterApply(initSortButtonCommand);
    }

    @Override
    public void hideSortButton()
    {
        // Commands without arguments carry only their tag and strategy, yet each repeated call
        // still adds one more queue entry under AddToEndStrategy.
        ProjectObjectsView$$State.HideSortButtonCommand hideSortButtonCommand = new ProjectObjectsView$$State.HideSortButtonCommand();
        viewCommands.beforeApply(hideSortButtonCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.hideSortButton();
        }

        viewCommands.afterApply(hideSortButtonCommand);
    }

    @Override
    public void hideFiltersButton()
    {
        ProjectObjectsView$$State.HideFiltersButtonCommand hideFiltersButtonCommand = new ProjectObjectsView$$State.HideFiltersButtonCommand();
        viewCommands.beforeApply(hideFiltersButtonCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.hideFiltersButton();
        }

        viewCommands.afterApply(hideFiltersButtonCommand);
    }

    @Override
    public void hideButtonsLayout()
    {
        ProjectObjectsView$$State.HideButtonsLayoutCommand hideButtonsLayoutCommand = new ProjectObjectsView$$State.HideButtonsLayoutCommand();
        viewCommands.beforeApply(hideButtonsLayoutCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.hideButtonsLayout();
        }

        viewCommands.afterApply(hideButtonsLayoutCommand);
    }

    @Override
    public void showProgress()
    {
        // showProgress, showContent and showError all append rather than replace. A load that goes
        // progress then content replays both, and the view ends on content because that command
        // runs last.
        ProjectObjectsView$$State.ShowProgressCommand showProgressCommand = new ProjectObjectsView$$State.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showContent()
    {
        ProjectObjectsView$$State.ShowContentCommand showContentCommand = new ProjectObjectsView$$State.ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showError()
    {
        ProjectObjectsView$$State.ShowErrorCommand showErrorCommand = new ProjectObjectsView$$State.ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;
        for(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Holds the adapter for replay; apply hands that same instance to each view that attaches
     * later.
     */
    public class InitObjectsRecyclerCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        public final ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter adapter;

        InitObjectsRecyclerCommand(ru.talneren.superdom.presentation.adapter.ProjectObjectsAdapter adapter)
        {
            // The first argument is the command's tag, and the second is the strategy class that
            // beforeApply and afterApply consult for this command.
            super("initObjectsRecycler", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        /**
         * Runs when the queue is replayed to a newly attached view, not on the direct path above,
         * which calls the views itself.
         */
        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.initObjectsRecycler(adapter);
        }
    }

    /**
     * Both fields are kept as passed, so null values are stored and passed on as null.
     */
    public class OpenDetailsCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        public final java.lang.String id;
        public final java.lang.String projectId;

        OpenDetailsCommand(java.lang.String id, java.lang.String projectId)
        {
            super("openDetails", OneExecutionStateStrategy.class);
            this.id = id;
            this.projectId = projectId;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.openDetails(id, projectId);
        }
    }

    public class SetPlaceholderVisibilityCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        public final int visibility;

        SetPlaceholderVisibilityCommand(int visibility)
        {
            super("setPlaceholderVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.setPlaceholderVisibility(visibility);
        }
    }

    /**
     * The field is named description to match the interface's parameter, even though the
     * constructor's parameter is called details.
     */
    public class SetPlaceholderDataCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        public final java.lang.String title;
        public final java.lang.String description;

        SetPlaceholderDataCommand(java.lang.String title, java.lang.String details)
        {
            super("setPlaceholderData", AddToEndStrategy.class);
            this.title = title;
            this.description = details;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.setPlaceholderData(title, description);
        }
    }

    /**
     * Both fields are public final, so the references cannot be swapped after queueing, though the
     * contents of the lists can still change.
     */
    public class InitFiltersButtonCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        public final java.util.List<ru.talneren.superdom.data.http.model.response.item.ModalFilterItem> filterItems;
        public final java.util.List<ru.talneren.superdom.data.http.items.FiltersButtonItem> buttonItems;

        InitFiltersButtonCommand(java.util.List<ru.talneren.superdom.data.http.model.response.item.ModalFilterItem> lst, java.util.List<ru.talneren.superdom.data.http.items.FiltersButtonItem> lstItems)
        {
            super("initFiltersButton", AddToEndStrategy.class);
            this.filterItems = lst;
            this.buttonItems = lstItems;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.initFiltersButton(filterItems, buttonItems);
        }
    }

    /**
     * sortItems holds the list passed to initSortButton and is handed back unchanged in apply.
     */
    public class InitSortButtonCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        public final java.util.List<ru.talneren.superdom.data.http.model.response.item.ModalFilterItem> sortItems;

        InitSortButtonCommand(java.util.List<ru.talneren.superdom.data.http.model.response.item.ModalFilterItem> lst)
        {
            super("initSortButton", AddToEndStrategy.class);
            this.sortItems = lst;
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.initSortButton(sortItems);
        }
    }

    public class HideSortButtonCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        HideSortButtonCommand()
        {
            super("hideSortButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.hideSortButton();
        }
    }

    public class HideFiltersButtonCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        HideFiltersButtonCommand()
        {
            super("hideFiltersButton", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.hideFiltersButton();
        }
    }

    public class HideButtonsLayoutCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        HideButtonsLayoutCommand()
        {
            super("hideButtonsLayout", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.hideButtonsLayout();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.showProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        ShowContentCommand()
        {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.showContent();
        }
    }

    /**
     * Queued under AddToEndStrategy like the other parameterless commands, so an error shown
     * before any view attaches is still shown to the first view on replay.
     */
    public class ShowErrorCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView> {
        ShowErrorCommand()
        {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectObjectsView mvpView)
        {
            mvpView.showError();
        }
    }
}

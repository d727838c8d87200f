/*
 * Records each call a presenter makes on the projects screen and forwards it to whatever views are
 * attached, so that a view attaching later can be brought to the same state. Every interface
 * method builds a command object holding its arguments and hands it to the shared viewCommands
 * queue through beforeApply. It then calls the same method on each attached view and finally calls
 * afterApply. The strategy class given to each command decides what the queue keeps:
 * AddToEndStrategy commands stay queued after delivery, while the two OneExecutionStateStrategy
 * commands are dropped once a view has received them. When a view attaches, the library replays
 * the queue by calling each command's apply in order.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.json.JSONArray;

import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.items.ProjectItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.adapter.ProjectsAdapter;

/**
 * The presenter calls this object in place of a real view; it implements ProjectsView only to
 * record and forward. The views set and the viewCommands queue come from MvpViewState and are
 * shared by every method here, so the order of calls across all methods is also the order of
 * replay.
 */
public class ProjectsView$$State extends MvpViewState<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> implements ru.talneren.superdom.presentation.activity.boundary.ProjectsView {
  @Override
  public void clearMap() {
    // A fresh command is created per call, so a new instance is queued even when an identical one
    // is already in the queue.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ClearMapCommand clearMapCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ClearMapCommand();
    // Recording happens before the view check, so with no view attached the call is still queued
    // and a view that attaches later receives it on replay.
    viewCommands.beforeApply(clearMapCommand);
    // hasNotView is true when no view is attached; the call then ends here, with the command kept
    // in the queue and afterApply skipped.
    if(hasNotView()) {
      return;
    }
    // Every attached view gets the call; with two views attached, clearMap runs twice, once on
    // each.
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.clearMap();
    }
    // afterApply runs only after delivery; for AddToEndStrategy it leaves the command in place, so
    // clearMap is replayed on each later attach.
    viewCommands.afterApply(clearMapCommand);
  }

  @Override
  public void setMortgageText(String text) {
    // The text is captured in the command, so a reattached view receives the value passed now, not
    // a later one.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetMortgageTextCommand setMortgageTextCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetMortgageTextCommand(text);
    viewCommands.beforeApply(setMortgageTextCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.setMortgageText(text);
    }
    viewCommands.afterApply(setMortgageTextCommand);
  }

  @Override
  public void initCallButtonClick(String callbackText) {
    // Each call adds another command; after three calls a new view runs initCallButtonClick three
    // times on attach, once per stored callbackText, ending with the last one.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitCallButtonClickCommand initCallButtonClickCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitCallButtonClickCommand(callbackText);
    viewCommands.beforeApply(initCallButtonClickCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.initCallButtonClick(callbackText);
    }
    viewCommands.afterApply(initCallButtonClickCommand);
  }

  @Override
  public void setCallButtonVisibility(int visibility) {
    // The int is stored and forwarded unchanged; no range check happens here, so any value the
    // caller passes reaches the view.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetCallButtonVisibilityCommand setCallButtonVisibilityCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetCallButtonVisibilityCommand(visibility);
    viewCommands.beforeApply(setCallButtonVisibilityCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.setCallButtonVisibility(visibility);
    }
    viewCommands.afterApply(setCallButtonVisibilityCommand);
  }

  @Override
  public void showProgressDialog(String body) {
    // Show and hide are separate commands, both kept in the queue; for showProgressDialog then
    // hideProgressDialog, a view attaching afterwards replays both in that order and ends with the
    // dialog hidden.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowProgressDialogCommand showProgressDialogCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowProgressDialogCommand(body);
    viewCommands.beforeApply(showProgressDialogCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showProgressDialog(body);
    }
    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void hideProgressDialog() {
    // Replay follows call order, so a hide issued before a show leaves the dialog shown once
    // replay ends.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.HideProgressDialogCommand hideProgressDialogCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.hideProgressDialog();
    }
    viewCommands.afterApply(hideProgressDialogCommand);
  }

  @Override
  public void showErrorDialog(String title, JSONArray messages) {
    // The two showErrorDialog overloads use separate command classes, so the JSONArray and String
    // forms keep their own argument types through replay.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowErrorDialogCommand showErrorDialogCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowErrorDialogCommand(title, messages);
    viewCommands.beforeApply(showErrorDialogCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showErrorDialog(title, messages);
    }
    viewCommands.afterApply(showErrorDialogCommand);
  }

  @Override
  public void showErrorDialog(String title, String message) {
    // Each error call stays queued like the others, so a view attaching later replays every error
    // dialog called so far, in order, not just the latest one.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowErrorDialog1Command showErrorDialog1Command = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowErrorDialog1Command(title, message);
    viewCommands.beforeApply(showErrorDialog1Command);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showErrorDialog(title, message);
    }
    viewCommands.afterApply(showErrorDialog1Command);
  }

  @Override
  public void initRecycler(ProjectsAdapter projectsAdapter) {
    // The queued command holds the adapter reference for as long as it stays queued, so a later
    // view is handed the same adapter instance.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitRecyclerCommand initRecyclerCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitRecyclerCommand(projectsAdapter);
    viewCommands.beforeApply(initRecyclerCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.initRecycler(projectsAdapter);
    }
    viewCommands.afterApply(initRecyclerCommand);
  }

  @Override
  public void openDetails(String id) {
    // Navigation runs once and is not replayed, so the details screen opens once per call.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.OpenDetailsCommand openDetailsCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.OpenDetailsCommand(id);
    // With OneExecutionStateStrategy the command is still queued here; if no view is attached it
    // waits in the queue and is delivered to the first view that attaches.
    viewCommands.beforeApply(openDetailsCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.openDetails(id);
    }
    // Removes the command after delivery, so a second view attaching afterwards does not reopen
    // details for this id.
    viewCommands.afterApply(openDetailsCommand);
  }

  @Override
  public void openSelectDialog(String[] items) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.OpenSelectDialogCommand openSelectDialogCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.OpenSelectDialogCommand(items);
    // Same one-shot handling as openDetails: queued now, removed in afterApply once an attached
    // view has received it.
    viewCommands.beforeApply(openSelectDialogCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.openSelectDialog(items);
    }
    viewCommands.afterApply(openSelectDialogCommand);
  }

  @Override
  public void setRegionTitle(String text) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetRegionTitleCommand setRegionTitleCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetRegionTitleCommand(text);
    // Each setRegionTitle call stays queued; on replay the titles are applied in order and the
    // last call decides the title shown.
    viewCommands.beforeApply(setRegionTitleCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.setRegionTitle(text);
    }
    viewCommands.afterApply(setRegionTitleCommand);
  }

  @Override
  public void initPhoneCardClick(String phone) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitPhoneCardClickCommand initPhoneCardClickCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitPhoneCardClickCommand(phone);
    // Each phone number is recorded; replay runs initPhoneCardClick once per stored call, with the
    // final call's phone applied last.
    viewCommands.beforeApply(initPhoneCardClickCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.initPhoneCardClick(phone);
    }
    viewCommands.afterApply(initPhoneCardClickCommand);
  }

  @Override
  public void setRefreshing(boolean isRefreshing) {
    // Both true and false calls are kept; for setRefreshing(true) then setRefreshing(false), a
    // later view replays both and ends not refreshing.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetRefreshingCommand setRefreshingCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetRefreshingCommand(isRefreshing);
    viewCommands.beforeApply(setRefreshingCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.setRefreshing(isRefreshing);
    }
    viewCommands.afterApply(setRefreshingCommand);
  }

  @Override
  public void setPhoneCardVisibility(int visibility) {
    // The visibility value is stored as given and reapplied on replay; the latest call is the one
    // in effect once replay ends.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetPhoneCardVisibilityCommand setPhoneCardVisibilityCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetPhoneCardVisibilityCommand(visibility);
    viewCommands.beforeApply(setPhoneCardVisibilityCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.setPhoneCardVisibility(visibility);
    }
    viewCommands.afterApply(setPhoneCardVisibilityCommand);
  }

  @Override
  public void showMapLayout() {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowMapLayoutCommand showMapLayoutCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowMapLayoutCommand();
    // Showing and hiding the map layout are separate queued commands, so the state after replay is
    // set by whichever of the two was called last.
    viewCommands.beforeApply(showMapLayoutCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showMapLayout();
    }
    viewCommands.afterApply(showMapLayoutCommand);
  }

  @Override
  public void hideMapLayout() {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.HideMapLayoutCommand hideMapLayoutCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.HideMapLayoutCommand();
    viewCommands.beforeApply(hideMapLayoutCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.hideMapLayout();
    }
    viewCommands.afterApply(hideMapLayoutCommand);
  }

  @Override
  public void zoomMap(Double lat, Double lon) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ZoomMapCommand zoomMapCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ZoomMapCommand(lat, lon);
    // Both Double arguments are stored as references, so a null lat or lon is queued and forwarded
    // as null; nothing here checks or unboxes them.
    viewCommands.beforeApply(zoomMapCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.zoomMap(lat, lon);
    }
    viewCommands.afterApply(zoomMapCommand);
  }

  @Override
  public void addMapMarker(MapMarkerItem item) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.AddMapMarkerCommand addMapMarkerCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.AddMapMarkerCommand(item);
    // Markers share one queue with clearMap. Example: clearMap, addMapMarker(A), addMapMarker(B),
    // clearMap, addMapMarker(C) replays as those five calls in order, leaving only C on the map
    // while A and B stay in the queue.
    viewCommands.beforeApply(addMapMarkerCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.addMapMarker(item);
    }
    viewCommands.afterApply(addMapMarkerCommand);
  }

  @Override
  public void superBackPress() {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SuperBackPressCommand superBackPressCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SuperBackPressCommand();
    // Queued with the same strategy as the setters, so the call is kept after delivery and
    // included in the replay a later view receives.
    viewCommands.beforeApply(superBackPressCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.superBackPress();
    }
    viewCommands.afterApply(superBackPressCommand);
  }

  @Override
  public void setIpotekaCardVisibility(int visibility) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetIpotekaCardVisibilityCommand setIpotekaCardVisibilityCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetIpotekaCardVisibilityCommand(visibility);
    // Stored and reapplied like the other visibility setters; the int reaches the view unchanged.
    viewCommands.beforeApply(setIpotekaCardVisibilityCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.setIpotekaCardVisibility(visibility);
    }
    viewCommands.afterApply(setIpotekaCardVisibilityCommand);
  }

  @Override
  public void showMapProjectCard(ProjectItem data) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowMapProjectCardCommand showMapProjectCardCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowMapProjectCardCommand(data);
    // The ProjectItem reference is kept in the queue, so replay hands a later view the same
    // object, including any changes made to it since the call.
    viewCommands.beforeApply(showMapProjectCardCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showMapProjectCard(data);
    }
    viewCommands.afterApply(showMapProjectCardCommand);
  }

  @Override
  public void setFiltersButtonVisibility(int visibility) {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetFiltersButtonVisibilityCommand setFiltersButtonVisibilityCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.SetFiltersButtonVisibilityCommand(visibility);
    // Each visibility value is queued and replayed in call order, so the value from the last call
    // is the one left in effect.
    viewCommands.beforeApply(setFiltersButtonVisibilityCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.setFiltersButtonVisibility(visibility);
    }
    viewCommands.afterApply(setFiltersButtonVisibilityCommand);
  }

  @Override
  public void initFiltersButton(List<ModalFilterItem> filterItems, List<FiltersButtonItem> buttonItems) {
    // Both lists are stored by reference without copying, so additions or removals made to them
    // after this call are what a view sees on replay.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitFiltersButtonCommand initFiltersButtonCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.InitFiltersButtonCommand(filterItems, buttonItems);
    viewCommands.beforeApply(initFiltersButtonCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.initFiltersButton(filterItems, buttonItems);
    }
    viewCommands.afterApply(initFiltersButtonCommand);
  }

  @Override
  public void showProgress() {
    // showProgress, showContent and showError are separate commands in one queue; for showProgress
    // then showContent, a later view replays both and ends showing content.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowProgressCommand showProgressCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showProgress();
    }
    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void showContent() {
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowContentCommand showContentCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowContentCommand();
    viewCommands.beforeApply(showContentCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showContent();
    }
    viewCommands.afterApply(showContentCommand);
  }

  @Override
  public void showError() {
    // An error followed by showContent replays as error then content, so the last of these three
    // calls decides what a reattached view shows.
    ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowErrorCommand showErrorCommand = new ru.talneren.superdom.presentation.activity.boundary.ProjectsView$$State.ShowErrorCommand();
    viewCommands.beforeApply(showErrorCommand);
    if(hasNotView()) {
      return;
    }
    for(ru.talneren.superdom.presentation.activity.boundary.ProjectsView view : views) {
      view.showError();
    }
    viewCommands.afterApply(showErrorCommand);
  }

  /**
   * Each command is an inner class without static, so every instance holds a reference to this
   * state object as well as its arguments.
   */
  public class ClearMapCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    ClearMapCommand() {
      // The first argument is the command's tag and the second the strategy class the queue uses
      // to decide whether the command stays after delivery.
      super("clearMap", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      // apply is what replay calls on a newly attached view; it repeats the original call using
      // only the arguments stored in the command.
      mvpView.clearMap();
    }
  }

  public class SetMortgageTextCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param text Mortgage text.
     */
    public final String text;

    SetMortgageTextCommand(String text) {
      super("setMortgageText", AddToEndStrategy.class);
      // The field is final and set once here, so a queued command always replays the value from
      // the original call.
      this.text = text;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.setMortgageText(text);
    }
  }

  public class InitCallButtonClickCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param callbackText Callback text.
     */
    public final String callbackText;

    InitCallButtonClickCommand(String callbackText) {
      super("initCallButtonClick", AddToEndStrategy.class);
      this.callbackText = callbackText;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.initCallButtonClick(callbackText);
    }
  }

  public class SetCallButtonVisibilityCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param visibility Call button visibility.
     */
    public final int visibility;

    SetCallButtonVisibilityCommand(int visibility) {
      super("setCallButtonVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.setCallButtonVisibility(visibility);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param body Dialog progress text.
     */
    public final String body;

    ShowProgressDialogCommand(String body) {
      super("showProgressDialog", AddToEndStrategy.class);
      this.body = body;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showProgressDialog(body);
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class ShowErrorDialogCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param title Dialog error title.
     */
    public final String title;

    /**
     * @param messages Dialog error body.
     */
    public final JSONArray messages;

    ShowErrorDialogCommand(String title, JSONArray messages) {
      super("showErrorDialog", AddToEndStrategy.class);
      this.title = title;
      // The JSONArray is stored by reference; changes made to it after the call show up when the
      // command is replayed.
      this.messages = messages;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showErrorDialog(title, messages);
    }
  }

  public class ShowErrorDialog1Command extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param title Dialog error title.
     */
    public final String title;

    /**
     * @param message Dialog error body.
     */
    public final String message;

    ShowErrorDialog1Command(String title, String message) {
      // This tag is identical to the one in ShowErrorDialogCommand; under AddToEndStrategy both
      // kinds of command stay queued side by side, and only the class tells the overloads apart.
      super("showErrorDialog", AddToEndStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showErrorDialog(title, message);
    }
  }

  public class InitRecyclerCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param adapter Projects adapter.
     */
    public final ProjectsAdapter adapter;

    InitRecyclerCommand(ProjectsAdapter adapter) {
      super("initRecycler", AddToEndStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.initRecycler(adapter);
    }
  }

  public class OpenDetailsCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param id ProjectItem id.
     */
    public final String id;

    OpenDetailsCommand(String id) {
      // OneExecutionStateStrategy is what removes this command after delivery; with
      // AddToEndStrategy instead, details would reopen on every reattach.
      super("openDetails", OneExecutionStateStrategy.class);
      this.id = id;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.openDetails(id);
    }
  }

  public class OpenSelectDialogCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param items Select Dialog items.
     */
    public final String[] items;

    /**
     * The array reference is stored as passed. If the caller changes the array before a view
     * receives the command, the dialog shows the changed contents.
     */
    OpenSelectDialogCommand(String[] items) {
      // As with openDetails, this one-shot strategy keeps the select dialog from reopening each
      // time a view reattaches.
      super("openSelectDialog", OneExecutionStateStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.openSelectDialog(items);
    }
  }

  public class SetRegionTitleCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param text Region Title.
     */
    public final String text;

    SetRegionTitleCommand(String text) {
      super("setRegionTitle", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.setRegionTitle(text);
    }
  }

  public class InitPhoneCardClickCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param phone Phone Card's Number.
     */
    public final String phone;

    InitPhoneCardClickCommand(String phone) {
      super("initPhoneCardClick", AddToEndStrategy.class);
      this.phone = phone;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.initPhoneCardClick(phone);
    }
  }

  public class SetRefreshingCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param isRefreshing Refreshing state.
     */
    public final boolean isRefreshing;

    SetRefreshingCommand(boolean isRefreshing) {
      super("setRefreshing", AddToEndStrategy.class);
      // Stores the primitive boolean, so the replayed value is fixed at call time.
      this.isRefreshing = isRefreshing;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.setRefreshing(isRefreshing);
    }
  }

  public class SetPhoneCardVisibilityCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param visibility Phone card visibility.
     */
    public final int visibility;

    SetPhoneCardVisibilityCommand(int visibility) {
      super("setPhoneCardVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.setPhoneCardVisibility(visibility);
    }
  }

  public class ShowMapLayoutCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    ShowMapLayoutCommand() {
      super("showMapLayout", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showMapLayout();
    }
  }

  public class HideMapLayoutCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    HideMapLayoutCommand() {
      super("hideMapLayout", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.hideMapLayout();
    }
  }

  public class ZoomMapCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param lat Latitude.
     */
    public final Double lat;

    /**
     * @param lon Longitude.
     */
    public final Double lon;

    ZoomMapCommand(Double lat, Double lon) {
      super("zoomMap", AddToEndStrategy.class);
      this.lat = lat;
      this.lon = lon;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.zoomMap(lat, lon);
    }
  }

  public class AddMapMarkerCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param item Map marker.
     */
    public final MapMarkerItem item;

    AddMapMarkerCommand(MapMarkerItem item) {
      super("addMapMarker", AddToEndStrategy.class);
      // Each call gets its own command instance, so adding the same item twice queues two commands
      // and replays two addMapMarker calls.
      this.item = item;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.addMapMarker(item);
    }
  }

  public class SuperBackPressCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    SuperBackPressCommand() {
      // Uses AddToEndStrategy like the setters, unlike openDetails and openSelectDialog, which use
      // OneExecutionStateStrategy.
      super("superBackPress", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.superBackPress();
    }
  }

  public class SetIpotekaCardVisibilityCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param visibility Mortgage card visibility.
     */
    public final int visibility;

    SetIpotekaCardVisibilityCommand(int visibility) {
      super("setIpotekaCardVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.setIpotekaCardVisibility(visibility);
    }
  }

  public class ShowMapProjectCardCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param data ProjectItem.
     */
    public final ProjectItem data;

    ShowMapProjectCardCommand(ProjectItem data) {
      super("showMapProjectCard", AddToEndStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showMapProjectCard(data);
    }
  }

  public class SetFiltersButtonVisibilityCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param visibility Filters button visibility.
     */
    public final int visibility;

    SetFiltersButtonVisibilityCommand(int visibility) {
      super("setFiltersButtonVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.setFiltersButtonVisibility(visibility);
    }
  }

  public class InitFiltersButtonCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    /**
     * @param filterItems List of ModalFilterItem.
     */
    public final List<ModalFilterItem> filterItems;

    /**
     * @param buttonItems List of FiltersButtonItem.
     */
    public final List<FiltersButtonItem> buttonItems;

    InitFiltersButtonCommand(List<ModalFilterItem> filterItems,
        List<FiltersButtonItem> buttonItems) {
      super("initFiltersButton", AddToEndStrategy.class);
      this.filterItems = filterItems;
      // Both lists are kept together in one command, so a replay always delivers the filter items
      // together with the button items from the same call.
      this.buttonItems = buttonItems;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.initFiltersButton(filterItems, buttonItems);
    }
  }

  public class ShowProgressCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.ProjectsView> {
    ShowErrorCommand() {
      // Carries no arguments; replaying it only repeats the call, once per queued instance.
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.ProjectsView mvpView) {
      mvpView.showError();
    }
  }
}

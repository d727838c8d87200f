/*
 * Records each call a presenter makes on ProjectObjectDetailsView as a command object and forwards
 * it to every attached view, so Moxy can replay screen state to views that attach later. Each
 * interface method builds its matching inner command and passes it to viewCommands.beforeApply. It
 * returns early if no view is attached; otherwise it calls the same method on each view in views
 * and then calls afterApply. The strategy class given to each command's constructor decides what
 * stays queued. AddToEndStrategy commands pile up and are replayed in call order, while
 * OneExecutionStateStrategy commands leave the queue once delivered.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * Extends MvpViewState, which supplies the viewCommands queue and the views collection shared by
 * every method below. Because it implements the view interface itself, a presenter can call this
 * object exactly as it would call a view. Each method's strategy matches the annotation on the
 * interface method of the same name, with AddToEndStrategy as the default.
 */
public class ProjectObjectDetailsView$$State extends MvpViewState<ru.talneren.superdom.presentation.activity.boundary.ProjectObjectDetailsView> implements ru.talneren.superdom.presentation.activity.boundary.ProjectObjectDetailsView {

  /**
   * Queues the adapter with AddToEndStrategy, so every later attach calls initImagesRecycler again
   * with the same adapter instance. The command keeps that reference for as long as it stays
   * queued.
   */
  @Override
  public void initImagesRecycler(ru.talneren.superdom.presentation.adapter.ImagesAdapter adapter) {
    InitImagesRecyclerCommand initImagesRecyclerCommand = new InitImagesRecyclerCommand(adapter);
    // beforeApply comes before the view check so the command is recorded even when nothing is
    // attached. A view that attaches later then receives it from the queue; moving this call below
    // the early return would lose calls made while detached.
    viewCommands.beforeApply(initImagesRecyclerCommand);

    // hasNotView is true when no view is attached. The early return also skips afterApply, which
    // matters for one-shot commands: calling afterApply here would drop them before any view had
    // run them.
    if (hasNotView()) return;

    // Every attached view gets the call. With two views attached, both receive the same adapter
    // instance.
    for (ProjectObjectDetailsView view : views) {
      view.initImagesRecycler(adapter);
    }

    // afterApply runs only after delivery. For AddToEndStrategy it leaves the queue as it is, so
    // the command stays available for replay.
    viewCommands.afterApply(initImagesRecyclerCommand);
  }

  /**
   * Each call adds another command rather than replacing the last one. Calling this with one value
   * and then another keeps both, and a re-attached view receives both in that order, ending on the
   * later value. The int is forwarded with no range check here.
   */
  @Override
  public void setImagePlaceholderVisibility(int visibility) {
    SetImagePlaceholderVisibilityCommand setImagePlaceholderVisibilityCommand = new SetImagePlaceholderVisibilityCommand(visibility);
    viewCommands.beforeApply(setImagePlaceholderVisibilityCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setImagePlaceholderVisibility(visibility);
    }

    viewCommands.afterApply(setImagePlaceholderVisibilityCommand);
  }

  /**
   * The url reaches only the views attached at the time of the call. If none is attached, the
   * command waits in the queue and the image opens on the next attach instead.
   */
  @Override
  public void openImage(String url) {
    OpenImageCommand openImageCommand = new OpenImageCommand(url);
    // One-shot actions run once and are not replayed.
    viewCommands.beforeApply(openImageCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.openImage(url);
    }

    // For this one-shot command, afterApply removes it from the queue, so a view attaching
    // afterwards does not open the image again.
    viewCommands.afterApply(openImageCommand);
  }

  /**
   * Passes the caller's View object by reference. The same instance goes to each attached view
   * and, while queued, to the next view that attaches.
   */
  @Override
  public void addViewToSummary(View view) {
    AddViewToSummaryCommand addViewToSummaryCommand = new AddViewToSummaryCommand(view);
    // The View is queued only until a view has received it once, so a re-created view is not
    // handed the child that the old layout still holds.
    viewCommands.beforeApply(addViewToSummaryCommand);

    if (hasNotView()) return;

    // The loop variable is called view1 because the parameter already uses the name view.
    for (ProjectObjectDetailsView view1 : views) {
      view1.addViewToSummary(view);
    }

    // Removing the command after delivery also drops the View reference held in its field.
    viewCommands.afterApply(addViewToSummaryCommand);
  }

  /**
   * Texts accumulate. After three calls with different values, three commands are queued; a
   * re-attached view has its text set three times, and the last value is what it shows.
   */
  @Override
  public void setAreaSizeText(String text) {
    SetAreaSizeTextCommand setAreaSizeTextCommand = new SetAreaSizeTextCommand(text);
    viewCommands.beforeApply(setAreaSizeTextCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setAreaSizeText(text);
    }

    viewCommands.afterApply(setAreaSizeTextCommand);
  }

  /**
   * Same accumulation as setAreaSizeText: every price ever set is replayed in order, and the
   * latest call determines the final text.
   */
  @Override
  public void setPriceText(String text) {
    SetPriceTextCommand setPriceTextCommand = new SetPriceTextCommand(text);
    viewCommands.beforeApply(setPriceTextCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setPriceText(text);
    }

    viewCommands.afterApply(setPriceTextCommand);
  }

  /**
   * Replayed on every attach, like the other text setters. The stored string is forwarded as
   * given, including null.
   */
  @Override
  public void setNameOfBuilding(String text) {
    SetNameOfBuildingCommand setNameOfBuildingCommand = new SetNameOfBuildingCommand(text);
    viewCommands.beforeApply(setNameOfBuildingCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setNameOfBuilding(text);
    }

    viewCommands.afterApply(setNameOfBuildingCommand);
  }

  /**
   * Visibility values are forwarded unchanged. Replay applies each recorded value in order, so the
   * container ends in the state of the most recent call.
   */
  @Override
  public void setTagsContainerVisibility(int visibility) {
    SetTagsContainerVisibilityCommand setTagsContainerVisibilityCommand = new SetTagsContainerVisibilityCommand(visibility);
    viewCommands.beforeApply(setTagsContainerVisibilityCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setTagsContainerVisibility(visibility);
    }

    viewCommands.afterApply(setTagsContainerVisibilityCommand);
  }

  /**
   * Info card visibility and info card text are separate queued commands. Their relative call
   * order is kept on replay.
   */
  @Override
  public void setInfoCardVisibility(int visibility) {
    SetInfoCardVisibilityCommand setInfoCardVisibilityCommand = new SetInfoCardVisibilityCommand(visibility);
    viewCommands.beforeApply(setInfoCardVisibilityCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setInfoCardVisibility(visibility);
    }

    viewCommands.afterApply(setInfoCardVisibilityCommand);
  }

  /**
   * The string is stored in the command field named text and replayed on each attach.
   */
  @Override
  public void setInfoCardText(String text) {
    SetInfoCardTextCommand setInfoCardTextCommand = new SetInfoCardTextCommand(text);
    viewCommands.beforeApply(setInfoCardTextCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setInfoCardText(text);
    }

    viewCommands.afterApply(setInfoCardTextCommand);
  }

  /**
   * The resource id is stored in the command field named image and forwarded unchanged. Each
   * toggle adds one more queued command.
   */
  @Override
  public void setFavoriteButtonImage(int imageResource) {
    SetFavoriteButtonImageCommand setFavoriteButtonImageCommand = new SetFavoriteButtonImageCommand(imageResource);
    viewCommands.beforeApply(setFavoriteButtonImageCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setFavoriteButtonImage(imageResource);
    }

    viewCommands.afterApply(setFavoriteButtonImageCommand);
  }

  /**
   * The boolean is stored as value. Replay repeats every recorded value in call order, so true
   * then false ends on false.
   */
  @Override
  public void setFavoriteChanged(boolean changed) {
    SetFavoriteChangedCommand setFavoriteChangedCommand = new SetFavoriteChangedCommand(changed);
    viewCommands.beforeApply(setFavoriteChangedCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setFavoriteChanged(changed);
    }

    viewCommands.afterApply(setFavoriteChangedCommand);
  }

  /**
   * If no view is attached, the message waits in the queue and is shown once by the first view to
   * attach.
   */
  @Override
  public void showToast(String message) {
    ShowToastCommand showToastCommand = new ShowToastCommand(message);
    // A toast runs once and is not shown again on reattach.
    viewCommands.beforeApply(showToastCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.showToast(message);
    }

    viewCommands.afterApply(showToastCommand);
  }

  /**
   * The View object is forwarded by reference to every attached view, and the command is dropped
   * after that first delivery.
   */
  @Override
  public void addViewToButtonsContainer(View view) {
    AddViewToButtonsContainerCommand addViewToButtonsContainerCommand = new AddViewToButtonsContainerCommand(view);
    // As with addViewToSummary, the View is queued only until a view has received it once.
    viewCommands.beforeApply(addViewToButtonsContainerCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view1 : views) {
      view1.addViewToButtonsContainer(view);
    }

    viewCommands.afterApply(addViewToButtonsContainerCommand);
  }

  /**
   * The phone string goes to the views attached now, or to the first view that attaches, and is
   * then dropped from the queue.
   */
  @Override
  public void openPhone(String phone) {
    OpenPhoneCommand openPhoneCommand = new OpenPhoneCommand(phone);
    viewCommands.beforeApply(openPhoneCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.openPhone(phone);
    }

    viewCommands.afterApply(openPhoneCommand);
  }

  /**
   * The two arguments are stored in command fields named offerId and projectId, holding offerUuid
   * and payMethod in that order. apply passes them back in the same order.
   */
  @Override
  public void openBookingTerms(String offerUuid, String payMethod) {
    OpenBookingTermsCommand openBookingTermsCommand = new OpenBookingTermsCommand(offerUuid, payMethod);
    viewCommands.beforeApply(openBookingTermsCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.openBookingTerms(offerUuid, payMethod);
    }

    viewCommands.afterApply(openBookingTermsCommand);
  }

  /**
   * The weight is forwarded with no check. Every value set is replayed in order, and the last one
   * determines the final layout.
   */
  @Override
  public void setButtonContainerWeight(int weight) {
    SetButtonContainerWeightCommand setButtonContainerWeightCommand = new SetButtonContainerWeightCommand(weight);
    viewCommands.beforeApply(setButtonContainerWeightCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setButtonContainerWeight(weight);
    }

    viewCommands.afterApply(setButtonContainerWeightCommand);
  }

  /**
   * The link is stored in the command field named url. The command is removed once a view has
   * received it.
   */
  @Override
  public void openPayment(String link) {
    OpenPaymentCommand openPaymentCommand = new OpenPaymentCommand(link);
    viewCommands.beforeApply(openPaymentCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.openPayment(link);
    }

    viewCommands.afterApply(openPaymentCommand);
  }

  /**
   * Clears are queued with AddToEndStrategy while the matching add calls are one-shot, so a replay
   * repeats every clear but none of the adds already delivered. For example, clearSummaryLayout
   * followed by two addViewToSummary calls while attached leaves only the clear queued, so a
   * re-created view gets an empty summary. If made while detached, all three stay queued and run
   * in order on attach.
   */
  @Override
  public void clearSummaryLayout() {
    ClearSummaryLayoutCommand clearSummaryLayoutCommand = new ClearSummaryLayoutCommand();
    // Runs before the add commands of a refresh, so the layout is rebuilt instead of only
    // appended to.
    viewCommands.beforeApply(clearSummaryLayoutCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.clearSummaryLayout();
    }

    viewCommands.afterApply(clearSummaryLayoutCommand);
  }

  /**
   * Works with addViewToButtonsContainer as clearSummaryLayout does with addViewToSummary. Replay
   * reruns this clear but re-adds no button already delivered.
   */
  @Override
  public void clearButtonContainer() {
    ClearButtonContainerCommand clearButtonContainerCommand = new ClearButtonContainerCommand();
    viewCommands.beforeApply(clearButtonContainerCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.clearButtonContainer();
    }

    viewCommands.afterApply(clearButtonContainerCommand);
  }

  /**
   * The only tag-related calls in this state are this clear and setTagsContainerVisibility. On
   * replay this clear runs interleaved with those visibility commands in call order.
   */
  @Override
  public void clearTagsContainer() {
    ClearTagsContainerCommand clearTagsContainerCommand = new ClearTagsContainerCommand();
    viewCommands.beforeApply(clearTagsContainerCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.clearTagsContainer();
    }

    viewCommands.afterApply(clearTagsContainerCommand);
  }

  /**
   * Queued under a different command from setFavoriteButtonImage. Replay restores visibility and
   * image independently, each in its own call order.
   */
  @Override
  public void setFavouriteButtonVisibility(int visibility) {
    SetFavouriteButtonVisibilityCommand setFavouriteButtonVisibilityCommand = new SetFavouriteButtonVisibilityCommand(visibility);
    viewCommands.beforeApply(setFavouriteButtonVisibilityCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setFavouriteButtonVisibility(visibility);
    }

    viewCommands.afterApply(setFavouriteButtonVisibilityCommand);
  }

  /**
   * Queued with AddToEndStrategy, so this call is repeated on each view that attaches later, not
   * only on the one present now.
   */
  @Override
  public void askForCancelBooking() {
    AskForCancelBookingCommand askForCancelBookingCommand = new AskForCancelBookingCommand();
    viewCommands.beforeApply(askForCancelBookingCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.askForCancelBooking();
    }

    viewCommands.afterApply(askForCancelBookingCommand);
  }

  /**
   * Show and hide calls both stay queued, and replay runs them in call order. A show with no later
   * hide is requested again on every attach.
   */
  @Override
  public void showProgressDialog(String message) {
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  /**
   * A hide only cancels the shows queued before it. A sequence of show, hide, show replays as
   * those three calls and ends with a show.
   */
  @Override
  public void hideProgressDialog() {
    HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  /**
   * Removed from the queue after delivery, so a view that attaches afterwards is not finished
   * again. If no view is attached, it waits and runs on the next attach.
   */
  @Override
  public void finishPageForCancel() {
    FinishPageForCancelCommand finishPageForCancelCommand = new FinishPageForCancelCommand();
    // Finishing runs once and is not replayed.
    viewCommands.beforeApply(finishPageForCancelCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.finishPageForCancel();
    }

    viewCommands.afterApply(finishPageForCancelCommand);
  }

  /**
   * Title and message are queued together. Because this is AddToEndStrategy, each recorded error
   * dialog is requested again on every attach.
   */
  @Override
  public void showErrorDialog(String title, String message) {
    ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(title, message);
    viewCommands.beforeApply(showErrorDialogCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.showErrorDialog(title, message);
    }

    viewCommands.afterApply(showErrorDialogCommand);
  }

  /**
   * Runs once on the current views, or on the first view to attach if none is present, and then
   * leaves the queue.
   */
  @Override
  public void finishForReservation() {
    FinishForReservationCommand finishForReservationCommand = new FinishForReservationCommand();
    viewCommands.beforeApply(finishForReservationCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.finishForReservation();
    }

    viewCommands.afterApply(finishForReservationCommand);
  }

  /**
   * The visibility value is forwarded unchanged. Each call adds a command, and replay applies them
   * in order.
   */
  @Override
  public void setBookingCardVisibility(int visibility) {
    SetBookingCardVisibilityCommand setBookingCardVisibilityCommand = new SetBookingCardVisibilityCommand(visibility);
    viewCommands.beforeApply(setBookingCardVisibilityCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setBookingCardVisibility(visibility);
    }

    viewCommands.afterApply(setBookingCardVisibilityCommand);
  }

  /**
   * The string is stored in the field named text. Replay sets each recorded value in turn.
   */
  @Override
  public void setBookingText(String bookingText) {
    SetBookingTextCommand setBookingTextCommand = new SetBookingTextCommand(bookingText);
    viewCommands.beforeApply(setBookingTextCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setBookingText(bookingText);
    }

    viewCommands.afterApply(setBookingTextCommand);
  }

  /**
   * Icon visibility and initInfoIcon are separate commands; their relative order is preserved on
   * replay.
   */
  @Override
  public void setInfoIconVisibility(int visibility) {
    SetInfoIconVisibilityCommand setInfoIconVisibilityCommand = new SetInfoIconVisibilityCommand(visibility);
    viewCommands.beforeApply(setInfoIconVisibilityCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setInfoIconVisibility(visibility);
    }

    viewCommands.afterApply(setInfoIconVisibilityCommand);
  }

  /**
   * Shares the parameter name bookingText with setBookingText but is a separate command, queued
   * and replayed independently of it.
   */
  @Override
  public void initInfoIcon(String bookingText) {
    InitInfoIconCommand initInfoIconCommand = new InitInfoIconCommand(bookingText);
    viewCommands.beforeApply(initInfoIconCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.initInfoIcon(bookingText);
    }

    viewCommands.afterApply(initInfoIconCommand);
  }

  /**
   * Visibility and initShareButton are separate queued commands, replayed in the order they were
   * called.
   */
  @Override
  public void setShareButtonVisibility(int visibility) {
    SetShareButtonVisibilityCommand setShareButtonVisibilityCommand = new SetShareButtonVisibilityCommand(visibility);
    viewCommands.beforeApply(setShareButtonVisibilityCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.setShareButtonVisibility(visibility);
    }

    viewCommands.afterApply(setShareButtonVisibilityCommand);
  }

  /**
   * The id argument is stored in the command field named link and passed back as the second
   * argument.
   */
  @Override
  public void initShareButton(String title, String id) {
    InitShareButtonCommand initShareButtonCommand = new InitShareButtonCommand(title, id);
    viewCommands.beforeApply(initShareButtonCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.initShareButton(title, id);
    }

    viewCommands.afterApply(initShareButtonCommand);
  }

  /**
   * The three screen states share no command, and each call is queued. Replay runs them in order,
   * so showProgress followed by showContent runs showProgress and then ends on showContent.
   */
  @Override
  public void showProgress() {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  /**
   * A view that attaches after showContent first receives every earlier queued state call, then
   * this one.
   */
  @Override
  public void showContent() {
    ShowContentCommand showContentCommand = new ShowContentCommand();
    viewCommands.beforeApply(showContentCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.showContent();
    }

    viewCommands.afterApply(showContentCommand);
  }

  /**
   * Queued like showProgress and showContent. Whichever of the three was called last decides the
   * state a re-attached view ends in.
   */
  @Override
  public void showError() {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand();
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) return;

    for (ProjectObjectDetailsView view : views) {
      view.showError();
    }

    viewCommands.afterApply(showErrorCommand);
  }

  /**
   * Each command class stores its arguments in final fields; its apply replays the same interface
   * call on the view it is given. Constructors are package-private, so the methods above create
   * them.
   */
  public class InitImagesRecyclerCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final ru.talneren.superdom.presentation.adapter.ImagesAdapter adapter;

    InitImagesRecyclerCommand(ImagesAdapter adapter) {
      // The first super argument is the tag, set to the interface method name. The second is the
      // strategy class that decides how the queue treats this command.
      super("initImagesRecycler", AddToEndStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.initImagesRecycler(adapter);
    }
  }

  public class SetImagePlaceholderVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int visibility;

    SetImagePlaceholderVisibilityCommand(int visibility) {
      super("setImagePlaceholderVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setImagePlaceholderVisibility(visibility);
    }
  }

  /**
   * Carries only the url. With OneExecutionStateStrategy, it is applied to each view attached at
   * the time of the call and then removed, or kept until the first attach if none is present.
   */
  public class OpenImageCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String url;

    OpenImageCommand(String url) {
      super("openImage", OneExecutionStateStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.openImage(url);
    }
  }

  public class AddViewToSummaryCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * This holds a strong reference to the View until a view has received it once.
     */
    public final View view;

    AddViewToSummaryCommand(View view) {
      // One-shot strategy, matching the interface annotation on addViewToSummary. The command, and
      // with it the View, leaves the queue after its first delivery.
      super("addViewToSummary", OneExecutionStateStrategy.class);
      this.view = view;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.addViewToSummary(view);
    }
  }

  public class SetAreaSizeTextCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String text;

    SetAreaSizeTextCommand(String text) {
      super("setAreaSizeText", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setAreaSizeText(text);
    }
  }

  public class SetPriceTextCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String text;

    SetPriceTextCommand(String text) {
      super("setPriceText", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setPriceText(text);
    }
  }

  public class SetNameOfBuildingCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String text;

    SetNameOfBuildingCommand(String text) {
      super("setNameOfBuilding", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setNameOfBuilding(text);
    }
  }

  public class SetTagsContainerVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int visibility;

    SetTagsContainerVisibilityCommand(int visibility) {
      super("setTagsContainerVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setTagsContainerVisibility(visibility);
    }
  }

  public class SetInfoCardVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int visibility;

    SetInfoCardVisibilityCommand(int visibility) {
      super("setInfoCardVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setInfoCardVisibility(visibility);
    }
  }

  public class SetInfoCardTextCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String text;

    SetInfoCardTextCommand(String text) {
      super("setInfoCardText", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setInfoCardText(text);
    }
  }

  public class SetFavoriteButtonImageCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * Holds the value passed as imageResource under the name image.
     */
    public final int image;

    SetFavoriteButtonImageCommand(int imageResource) {
      super("setFavoriteButtonImage", AddToEndStrategy.class);
      this.image = imageResource;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setFavoriteButtonImage(image);
    }
  }

  public class SetFavoriteChangedCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * Holds the changed flag under the name value.
     */
    public final boolean value;

    SetFavoriteChangedCommand(boolean changed) {
      super("setFavoriteChanged", AddToEndStrategy.class);
      this.value = changed;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setFavoriteChanged(value);
    }
  }

  public class ShowToastCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * Holds the message argument under the name text.
     */
    public final String text;

    ShowToastCommand(String message) {
      super("showToast", OneExecutionStateStrategy.class);
      this.text = message;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.showToast(text);
    }
  }

  public class AddViewToButtonsContainerCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * Released along with the command once it leaves the queue after its first delivery.
     */
    public final View view;

    AddViewToButtonsContainerCommand(View view) {
      super("addViewToButtonsContainer", OneExecutionStateStrategy.class);
      this.view = view;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.addViewToButtonsContainer(view);
    }
  }

  public class OpenPhoneCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String phone;

    OpenPhoneCommand(String phone) {
      super("openPhone", OneExecutionStateStrategy.class);
      this.phone = phone;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.openPhone(phone);
    }
  }

  public class OpenBookingTermsCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * Holds the offerUuid argument.
     */
    public final String offerId;

    /**
     * Holds the payMethod argument, despite its name.
     */
    public final String projectId;

    OpenBookingTermsCommand(String offerUuid, String payMethod) {
      super("openBookingTerms", OneExecutionStateStrategy.class);
      this.offerId = offerUuid;
      this.projectId = payMethod;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.openBookingTerms(offerId, projectId);
    }
  }

  public class SetButtonContainerWeightCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int weight;

    SetButtonContainerWeightCommand(int weight) {
      super("setButtonContainerWeight", AddToEndStrategy.class);
      this.weight = weight;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setButtonContainerWeight(weight);
    }
  }

  public class OpenPaymentCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * Holds the link argument from openPayment.
     */
    public final String url;

    OpenPaymentCommand(String url) {
      super("openPayment", OneExecutionStateStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.openPayment(url);
    }
  }

  /**
   * Has no fields, so every queued instance replays identically. Replay runs each one in its place
   * in the queue.
   */
  public class ClearSummaryLayoutCommand extends ViewCommand<ProjectObjectDetailsView> {
    ClearSummaryLayoutCommand() {
      super("clearSummaryLayout", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.clearSummaryLayout();
    }
  }

  public class ClearButtonContainerCommand extends ViewCommand<ProjectObjectDetailsView> {
    ClearButtonContainerCommand() {
      super("clearButtonContainer", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.clearButtonContainer();
    }
  }

  public class ClearTagsContainerCommand extends ViewCommand<ProjectObjectDetailsView> {
    ClearTagsContainerCommand() {
      super("clearTagsContainer", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.clearTagsContainer();
    }
  }

  public class SetFavouriteButtonVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int visibility;

    SetFavouriteButtonVisibilityCommand(int visibility) {
      super("setFavouriteButtonVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setFavouriteButtonVisibility(visibility);
    }
  }

  /**
   * No fields. Each call adds another instance, and every instance is replayed on attach.
   */
  public class AskForCancelBookingCommand extends ViewCommand<ProjectObjectDetailsView> {
    AskForCancelBookingCommand() {
      super("askForCancelBooking", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.askForCancelBooking();
    }
  }

  /**
   * Holds the dialog message. Each instance is replayed with its own message.
   */
  public class ShowProgressDialogCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", AddToEndStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<ProjectObjectDetailsView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class FinishPageForCancelCommand extends ViewCommand<ProjectObjectDetailsView> {
    FinishPageForCancelCommand() {
      super("finishPageForCancel", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.finishPageForCancel();
    }
  }

  /**
   * Holds both dialog strings, which apply passes back as title, then message.
   */
  public class ShowErrorDialogCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String title;

    public final String message;

    ShowErrorDialogCommand(String title, String message) {
      super("showErrorDialog", AddToEndStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.showErrorDialog(title, message);
    }
  }

  public class FinishForReservationCommand extends ViewCommand<ProjectObjectDetailsView> {
    FinishForReservationCommand() {
      super("finishForReservation", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.finishForReservation();
    }
  }

  public class SetBookingCardVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int visibility;

    SetBookingCardVisibilityCommand(int visibility) {
      super("setBookingCardVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setBookingCardVisibility(visibility);
    }
  }

  public class SetBookingTextCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String text;

    SetBookingTextCommand(String bookingText) {
      super("setBookingText", AddToEndStrategy.class);
      this.text = bookingText;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setBookingText(text);
    }
  }

  public class SetInfoIconVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int visibility;

    SetInfoIconVisibilityCommand(int visibility) {
      super("setInfoIconVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setInfoIconVisibility(visibility);
    }
  }

  public class InitInfoIconCommand extends ViewCommand<ProjectObjectDetailsView> {
    /**
     * Holds the bookingText argument under the name text.
     */
    public final String text;

    InitInfoIconCommand(String bookingText) {
      super("initInfoIcon", AddToEndStrategy.class);
      this.text = bookingText;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.initInfoIcon(text);
    }
  }

  public class SetShareButtonVisibilityCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final int visibility;

    SetShareButtonVisibilityCommand(int visibility) {
      super("setShareButtonVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.setShareButtonVisibility(visibility);
    }
  }

  public class InitShareButtonCommand extends ViewCommand<ProjectObjectDetailsView> {
    public final String title;

    /**
     * Holds the id argument from initShareButton under the name link.
     */
    public final String link;

    InitShareButtonCommand(String title, String id) {
      super("initShareButton", AddToEndStrategy.class);
      this.title = title;
      this.link = id;
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.initShareButton(title, link);
    }
  }

  /**
   * No fields. It is replayed in order together with ShowContentCommand and ShowErrorCommand.
   */
  public class ShowProgressCommand extends ViewCommand<ProjectObjectDetailsView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<ProjectObjectDetailsView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.showContent();
    }
  }

  /**
   * No fields. Every queued instance reruns showError on each attach.
   */
  public class ShowErrorCommand extends ViewCommand<ProjectObjectDetailsView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProjectObjectDetailsView mvpView) {
      mvpView.showError();
    }
  }
}

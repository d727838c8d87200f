/*
 * Records each ProfileView call a presenter makes as a Moxy view command and forwards it to every
 * attached view, so a view that attaches later can be brought to the same screen state. Every
 * override follows one order: build a command holding the arguments, pass it to
 * viewCommands.beforeApply so its strategy updates the saved queue, return if no view is attached,
 * call the method on each attached view, then call afterApply. Each inner command class pairs a
 * tag string with a strategy class and replays its stored arguments in apply. The queue in
 * viewCommands and the views collection come from MvpViewState and are shared by every method
 * here.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.graphics.Bitmap;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.json.JSONArray;

/**
 * Implements ProfileView itself, so a presenter can hold this object in place of a real view, and
 * calls made while no view is attached wait in viewCommands instead of being lost.
 */
public class ProfileView$$State extends MvpViewState<ProfileView> implements ProfileView {
  @Override
  public void showPhotoAlert() {
    ShowPhotoAlertCommand showPhotoAlertCommand = new ShowPhotoAlertCommand();
    // beforeApply runs before the view check so the command is stored by its strategy even with no
    // view attached, which is what lets a view attached later receive it.
    viewCommands.beforeApply(showPhotoAlertCommand);

    // Returning here skips afterApply, so a one-shot command is not removed and stays queued until
    // a view attaches.
    if (hasNotView()) {
      return;
    }

    // views can hold more than one attached view, and each one gets the same call with the same
    // arguments.
    for (ProfileView view : views) {
      view.showPhotoAlert();
    }

    // ShowPhotoAlertCommand uses AddToEndSingleStrategy, whose afterApply leaves the command in
    // the queue, so the alert is replayed to any view that attaches later.
    viewCommands.afterApply(showPhotoAlertCommand);
  }

  @Override
  public void setEditIconImage(int res) {
    // res is stored as an int and passed on unchanged; with AddToEndSingleStrategy a second call
    // drops the earlier queued command, so after setEditIconImage(1) then setEditIconImage(2) only
    // 2 is replayed.
    SetEditIconImageCommand setEditIconImageCommand = new SetEditIconImageCommand(res);
    viewCommands.beforeApply(setEditIconImageCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setEditIconImage(res);
    }

    viewCommands.afterApply(setEditIconImageCommand);
  }

  @Override
  public void makePhoto() {
    MakePhotoCommand makePhotoCommand = new MakePhotoCommand();
    viewCommands.beforeApply(makePhotoCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      // MakePhotoCommand stays queued after this loop, so each view that attaches later runs
      // makePhoto again.
      view.makePhoto();
    }

    viewCommands.afterApply(makePhotoCommand);
  }

  @Override
  public void choosePhoto() {
    ChoosePhotoCommand choosePhotoCommand = new ChoosePhotoCommand();
    viewCommands.beforeApply(choosePhotoCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      // Like makePhoto, this call remains in the queue after it runs and repeats on a later
      // attach.
      view.choosePhoto();
    }

    viewCommands.afterApply(choosePhotoCommand);
  }

  @Override
  public void openImg(String imgUri) {
    // imgUri is kept as OpenImgCommand.url and replayed unchanged.
    OpenImgCommand openImgCommand = new OpenImgCommand(imgUri);
    viewCommands.beforeApply(openImgCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.openImg(imgUri);
    }

    viewCommands.afterApply(openImgCommand);
  }

  @Override
  public void setNameText(String text) {
    // Name, phone, email and birth date each use their own command class and tag, so they never
    // replace one another; setNameText("A") then setNameText("B") leaves only "B" to replay.
    SetNameTextCommand setNameTextCommand = new SetNameTextCommand(text);
    viewCommands.beforeApply(setNameTextCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setNameText(text);
    }

    viewCommands.afterApply(setNameTextCommand);
  }

  @Override
  public void setPhoneText(String text) {
    SetPhoneTextCommand setPhoneTextCommand = new SetPhoneTextCommand(text);
    viewCommands.beforeApply(setPhoneTextCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setPhoneText(text);
    }

    viewCommands.afterApply(setPhoneTextCommand);
  }

  @Override
  public void setEmailText(String text) {
    SetEmailTextCommand setEmailTextCommand = new SetEmailTextCommand(text);
    viewCommands.beforeApply(setEmailTextCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setEmailText(text);
    }

    viewCommands.afterApply(setEmailTextCommand);
  }

  @Override
  public void setBirthDateText(String text) {
    // The birth date string is passed through as given; no formatting or parsing happens here.
    SetBirthDateTextCommand setBirthDateTextCommand = new SetBirthDateTextCommand(text);
    viewCommands.beforeApply(setBirthDateTextCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setBirthDateText(text);
    }

    viewCommands.afterApply(setBirthDateTextCommand);
  }

  @Override
  public void setEmailLayVisibility(int visibility) {
    // visibility is stored as a plain int and replayed unchanged; nothing here checks its range.
    SetEmailLayVisibilityCommand setEmailLayVisibilityCommand = new SetEmailLayVisibilityCommand(visibility);
    viewCommands.beforeApply(setEmailLayVisibilityCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setEmailLayVisibility(visibility);
    }

    viewCommands.afterApply(setEmailLayVisibilityCommand);
  }

  @Override
  public void setPersonalLayVisibility(int visibility) {
    SetPersonalLayVisibilityCommand setPersonalLayVisibilityCommand = new SetPersonalLayVisibilityCommand(visibility);
    viewCommands.beforeApply(setPersonalLayVisibilityCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setPersonalLayVisibility(visibility);
    }

    viewCommands.afterApply(setPersonalLayVisibilityCommand);
  }

  @Override
  public void setAvatarBitmap(Bitmap bmp) {
    // The command keeps this Bitmap reference in the queue until a later setAvatarBitmap call
    // replaces it, and setAvatarBitmapBg has its own command, so both images are replayed.
    SetAvatarBitmapCommand setAvatarBitmapCommand = new SetAvatarBitmapCommand(bmp);
    viewCommands.beforeApply(setAvatarBitmapCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setAvatarBitmap(bmp);
    }

    viewCommands.afterApply(setAvatarBitmapCommand);
  }

  @Override
  public void setAvatarBitmapBg(Bitmap bmp) {
    SetAvatarBitmapBgCommand setAvatarBitmapBgCommand = new SetAvatarBitmapBgCommand(bmp);
    viewCommands.beforeApply(setAvatarBitmapBgCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.setAvatarBitmapBg(bmp);
    }

    viewCommands.afterApply(setAvatarBitmapBgCommand);
  }

  @Override
  public void showProgressDialog(String message) {
    // Show and hide use separate command classes, so a hide does not remove the show; calls show,
    // hide, show leave the queue as hide then show, and a newly attached view ends with the dialog
    // shown.
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void hideProgressDialog() {
    // After show then hide, the queue holds show then hide, so replay shows the dialog and closes
    // it again.
    HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  @Override
  public void showToast(String msg) {
    // OneExecutionStateStrategy removes the command in afterApply once it has run, so a toast is
    // shown once; made with no view attached, it waits, runs on the next attach, then is dropped.
    ShowToastCommand showToastCommand = new ShowToastCommand(msg);
    viewCommands.beforeApply(showToastCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showToast(msg);
    }

    viewCommands.afterApply(showToastCommand);
  }

  @Override
  public void finishForLogOut() {
    // The command is kept after it runs, so a view that attaches later receives finishForLogOut as
    // well.
    FinishForLogOutCommand finishForLogOutCommand = new FinishForLogOutCommand();
    viewCommands.beforeApply(finishForLogOutCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.finishForLogOut();
    }

    viewCommands.afterApply(finishForLogOutCommand);
  }

  @Override
  public void showErrorDialog(String errAsString) {
    // The message string is stored as ShowErrorDialogCommand.message and replayed unchanged.
    ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(errAsString);
    viewCommands.beforeApply(showErrorDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showErrorDialog(errAsString);
    }

    viewCommands.afterApply(showErrorDialogCommand);
  }

  @Override
  public void showErrorDialog(String errotTitle, JSONArray userMessages) {
    // This overload uses its own class, ShowErrorDialog1Command, although its tag string is the
    // same "showErrorDialog" as the one-argument form.
    ShowErrorDialog1Command showErrorDialogCommand = new ShowErrorDialog1Command(errotTitle, userMessages);
    viewCommands.beforeApply(showErrorDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showErrorDialog(errotTitle, userMessages);
    }

    viewCommands.afterApply(showErrorDialogCommand);
  }

  @Override
  public void showPhotoDialog(String[] image, String userAvatarUrl) {
    // One-shot like showToast: the array and avatar string are held only until the command has run
    // on an attached view.
    ShowPhotoDialogCommand showPhotoDialogCommand = new ShowPhotoDialogCommand(image, userAvatarUrl);
    viewCommands.beforeApply(showPhotoDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showPhotoDialog(image, userAvatarUrl);
    }

    viewCommands.afterApply(showPhotoDialogCommand);
  }

  @Override
  public void finishForPubliczone(String name) {
    // name is stored in the command field data and passed back unchanged when replayed.
    FinishForPubliczoneCommand finishForPubliczoneCommand = new FinishForPubliczoneCommand(name);
    viewCommands.beforeApply(finishForPubliczoneCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.finishForPubliczone(name);
    }

    viewCommands.afterApply(finishForPubliczoneCommand);
  }

  @Override
  public void showProgress() {
    // AddToEndStrategy keeps every call in order, so showProgress, showContent, showProgress
    // leaves three commands and a new view runs all three, ending on progress; the queue grows
    // with each call.
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void showContent() {
    // Each showContent call adds one more command to the end of the queue; none is removed.
    ShowContentCommand showContentCommand = new ShowContentCommand();
    viewCommands.beforeApply(showContentCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showContent();
    }

    viewCommands.afterApply(showContentCommand);
  }

  @Override
  public void showError() {
    // showError is queued the same way, so a later view replays it in order among progress and
    // content calls.
    ShowErrorCommand showErrorCommand = new ShowErrorCommand();
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (ProfileView view : views) {
      view.showError();
    }

    viewCommands.afterApply(showErrorCommand);
  }

  /**
   * Takes no fields because hideProgressDialog has no arguments; apply is what replay calls on a
   * view that attaches later.
   */
  public class HideProgressDialogCommand extends ViewCommand<ProfileView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  /**
   * Its strategy matches the OneExecutionStateStrategy annotation on showToast in ProfileView, so
   * the toast is dropped after it has been shown once.
   */
  public class ShowToastCommand extends ViewCommand<ProfileView> {
    public final String message;

    ShowToastCommand(String message) {
      super("showToast", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showToast(message);
    }
  }

  /**
   * message is held so a replay shows the dialog with the same text.
   */
  public class ShowProgressDialogCommand extends ViewCommand<ProfileView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ChoosePhotoCommand extends ViewCommand<ProfileView> {
    ChoosePhotoCommand() {
      super("choosePhoto", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.choosePhoto();
    }
  }

  /**
   * Fields hold the array and string passed to showPhotoDialog, and apply passes both back in that
   * order.
   */
  public class ShowPhotoDialogCommand extends ViewCommand<ProfileView> {
    public final String[] imageActions;

    public final String userAvatar;

    ShowPhotoDialogCommand(String[] imageActions, String userAvatar) {
      super("showPhotoDialog", OneExecutionStateStrategy.class);
      this.imageActions = imageActions;
      this.userAvatar = userAvatar;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showPhotoDialog(imageActions, userAvatar);
    }
  }

  /**
   * The tag string must stay in step with the method it replays, here finishForPubliczone.
   */
  public class FinishForPubliczoneCommand extends ViewCommand<ProfileView> {
    public final String data;

    FinishForPubliczoneCommand(String data) {
      super("finishForPubliczone", AddToEndSingleStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.finishForPubliczone(data);
    }
  }

  public class FinishForLogOutCommand extends ViewCommand<ProfileView> {
    FinishForLogOutCommand() {
      super("finishForLogOut", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.finishForLogOut();
    }
  }

  /**
   * errotTitle and userMessages are kept as given and passed to the two-argument showErrorDialog
   * in apply.
   */
  public class ShowErrorDialog1Command extends ViewCommand<ProfileView> {
    public final String errotTitle;

    public final JSONArray userMessages;

    ShowErrorDialog1Command(String errotTitle, JSONArray userMessages) {
      super("showErrorDialog", AddToEndSingleStrategy.class);
      this.errotTitle = errotTitle;
      this.userMessages = userMessages;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showErrorDialog(errotTitle, userMessages);
    }
  }

  /**
   * Replays the one-argument showErrorDialog with the stored message.
   */
  public class ShowErrorDialogCommand extends ViewCommand<ProfileView> {
    public final String message;

    ShowErrorDialogCommand(String message) {
      super("showErrorDialog", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showErrorDialog(message);
    }
  }

  /**
   * Holds the background bitmap for setAvatarBitmapBg.
   */
  public class SetAvatarBitmapBgCommand extends ViewCommand<ProfileView> {
    public final Bitmap bitmap;

    SetAvatarBitmapBgCommand(Bitmap bitmap) {
      super("setAvatarBitmapBg", AddToEndSingleStrategy.class);
      this.bitmap = bitmap;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setAvatarBitmapBg(bitmap);
    }
  }

  public class SetAvatarBitmapCommand extends ViewCommand<ProfileView> {
    public final Bitmap bitmap;

    SetAvatarBitmapCommand(Bitmap bitmap) {
      super("setAvatarBitmap", AddToEndSingleStrategy.class);
      this.bitmap = bitmap;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setAvatarBitmap(bitmap);
    }
  }

  /**
   * Stores the visibility int for the personal layout and replays it unchanged.
   */
  public class SetPersonalLayVisibilityCommand extends ViewCommand<ProfileView> {
    public final int visibility;

    SetPersonalLayVisibilityCommand(int visibility) {
      super("setPersonalLayVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setPersonalLayVisibility(visibility);
    }
  }

  public class SetEmailLayVisibilityCommand extends ViewCommand<ProfileView> {
    public final int visibility;

    SetEmailLayVisibilityCommand(int visibility) {
      super("setEmailLayVisibility", AddToEndSingleStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setEmailLayVisibility(visibility);
    }
  }

  /**
   * Carries the birth date text for replay.
   */
  public class SetBirthDateTextCommand extends ViewCommand<ProfileView> {
    public final String text;

    SetBirthDateTextCommand(String text) {
      super("setBirthDateText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setBirthDateText(text);
    }
  }

  public class SetEmailTextCommand extends ViewCommand<ProfileView> {
    public final String text;

    SetEmailTextCommand(String text) {
      super("setEmailText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setEmailText(text);
    }
  }

  public class SetPhoneTextCommand extends ViewCommand<ProfileView> {
    public final String text;

    SetPhoneTextCommand(String text) {
      super("setPhoneText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setPhoneText(text);
    }
  }

  public class SetNameTextCommand extends ViewCommand<ProfileView> {
    public final String text;

    SetNameTextCommand(String text) {
      super("setNameText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setNameText(text);
    }
  }

  /**
   * Keeps the image string in url for openImg.
   */
  public class OpenImgCommand extends ViewCommand<ProfileView> {
    public final String url;

    OpenImgCommand(String url) {
      super("openImg", AddToEndSingleStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.openImg(url);
    }
  }

  public class MakePhotoCommand extends ViewCommand<ProfileView> {
    MakePhotoCommand() {
      super("makePhoto", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.makePhoto();
    }
  }

  /**
   * resource holds the int passed to setEditIconImage.
   */
  public class SetEditIconImageCommand extends ViewCommand<ProfileView> {
    public final int resource;

    SetEditIconImageCommand(int resource) {
      super("setEditIconImage", AddToEndSingleStrategy.class);
      this.resource = resource;
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.setEditIconImage(resource);
    }
  }

  /**
   * No arguments to store, so apply only calls showPhotoAlert.
   */
  public class ShowPhotoAlertCommand extends ViewCommand<ProfileView> {
    ShowPhotoAlertCommand() {
      super("showPhotoAlert", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showPhotoAlert();
    }
  }

  /**
   * AddToEndStrategy differs from most commands here: every call stays queued instead of replacing
   * the last one.
   */
  public class ShowErrorCommand extends ViewCommand<ProfileView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showError();
    }
  }

  /**
   * Replays showContent in its place in the queue, after any earlier progress or error commands.
   */
  public class ShowContentCommand extends ViewCommand<ProfileView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showContent();
    }
  }

  /**
   * Same strategy as showContent and showError, so the three keep their relative call order on
   * replay.
   */
  public class ShowProgressCommand extends ViewCommand<ProfileView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProfileView mvpView) {
      mvpView.showProgress();
    }
  }
}

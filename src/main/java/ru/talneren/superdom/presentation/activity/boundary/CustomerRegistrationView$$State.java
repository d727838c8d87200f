/*
 * Implements CustomerRegistrationView as a Moxy view state that sits between a presenter and its
 * views. Each interface call is wrapped in a command object and handed to viewCommands, so the
 * strategy named in that command can record it. The call is then forwarded to every attached view.
 * Commands built with AddToEndStrategy stay queued and are replayed to views that attach later,
 * while those built with OneExecutionStateStrategy run once. The nested command classes carry the
 * call's arguments and a tag, and their apply method repeats the same call on a given view.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.json.JSONArray;

/**
 * Presenters call these methods in place of the view. The views set is filled as views attach and
 * emptied as they detach, so one call may reach zero, one or several views.
 */
public class CustomerRegistrationView$$State extends MvpViewState<CustomerRegistrationView> implements CustomerRegistrationView {
  @Override
  public void showDefaultLayout(boolean showAnimation) {
    // The command is built before the view check so that the call is recorded even when nothing is
    // attached yet.
    ShowDefaultLayoutCommand command = new ShowDefaultLayoutCommand(showAnimation);
    // beforeApply lets the command's strategy place it in the queue. AddToEndStrategy appends it,
    // so calling this with true and then false leaves two commands queued, and a later view runs
    // them in that order, ending with false.
    viewCommands.beforeApply(command);

    // With no view attached the method returns after queuing, which skips afterApply. The command
    // reaches a view only when one attaches and the queue is replayed.
    if (hasNotView()) return;

    // Every attached view receives the same call with the same argument.
    for (CustomerRegistrationView _view : views) {
      _view.showDefaultLayout(showAnimation);
    }

    // afterApply lets the strategy adjust the queue now that the views have run the command. Under
    // AddToEndStrategy the entry stays, which is what allows replay after recreation.
    viewCommands.afterApply(command);
  }

  @Override
  public void showRegistrationLayout(boolean hideGoBackButton) {
    ShowRegistrationLayoutCommand command = new ShowRegistrationLayoutCommand(hideGoBackButton);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.showRegistrationLayout(hideGoBackButton);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setGoRegisterButtonVisibility(int visibility) {
    // The int is passed through unchanged with no range check, so whatever the presenter sends
    // reaches every view and every later replay.
    SetGoRegisterButtonVisibilityCommand command = new SetGoRegisterButtonVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.setGoRegisterButtonVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setRegisterStatusText(String title, String description) {
    // Title and description travel together in one command, so a replay restores both in one call.
    // Three status updates give three queued commands, and a new view receives them in that order,
    // the third last.
    SetRegisterStatusTextCommand command = new SetRegisterStatusTextCommand(title, description);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.setRegisterStatusText(title, description);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void finishWithLogout() {
    // finishWithLogout uses AddToEndStrategy. With no view attached it waits and runs when one
    // attaches, and it stays queued for any view that attaches after that.
    FinishWithLogoutCommand command = new FinishWithLogoutCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.finishWithLogout();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void askForLogOut() {
    // askForLogOut is a one-execution command. It is queued here and removed once a view has run
    // it, so recreating the view does not ask again.
    AskForLogOutCommand command = new AskForLogOutCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.askForLogOut();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAddressError() {
    // An address error raised while no view is attached waits in the queue. It is shown to the
    // first view that attaches and then dropped.
    ShowAddressErrorCommand command = new ShowAddressErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.showAddressError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAlertDialog(String errorTitle, String errorBody) {
    // Each dialog call runs once; a view that attaches later is not shown it again.
    ShowAlertDialogCommand command = new ShowAlertDialogCommand(errorTitle, errorBody);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.showAlertDialog(errorTitle, errorBody);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAlertDialog(String errorTitle, JSONArray userMessages) {
    // The JSONArray overload uses its own command class but the same one-execution handling, so a
    // list of messages is shown once, just like the text version.
    ShowAlertDialog1Command command = new ShowAlertDialog1Command(errorTitle, userMessages);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.showAlertDialog(errorTitle, userMessages);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgressDialog(String body) {
    // Show and hide calls are both appended, never replaced. If the presenter calls
    // showProgressDialog with "Saving" and then hideProgressDialog while no view is attached, a
    // new view opens the dialog and closes it straight away, in that order.
    ShowProgressDialogCommand command = new ShowProgressDialogCommand(body);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.showProgressDialog(body);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideProgressDialog() {
    HideProgressDialogCommand command = new HideProgressDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.hideProgressDialog();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void closeApplication() {
    // closeApplication remains queued after it runs, so a view that attaches later receives it
    // too.
    CloseApplicationCommand command = new CloseApplicationCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.closeApplication();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setUkLayoutVisibility(int visibility) {
    // Like the other visibility setter, each call adds an entry that is replayed in call order.
    SetUkLayoutVisibilityCommand command = new SetUkLayoutVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.setUkLayoutVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setAddressText(String text) {
    // Each text update is appended. Calling this with "A" and then "B" makes a later view receive
    // "A" and then "B".
    SetAddressTextCommand command = new SetAddressTextCommand(text);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.setAddressText(text);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setCompanyText(String text) {
    SetCompanyTextCommand command = new SetCompanyTextCommand(text);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.setCompanyText(text);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openSelectAddress(String currentAddress) {
    // Opening the address picker is one-execution. It opens once with the address passed in and is
    // not reopened after a view is recreated.
    OpenSelectAddressCommand command = new OpenSelectAddressCommand(currentAddress);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.openSelectAddress(currentAddress);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openSelectCompany(String currentCompany) {
    // Same one-execution handling as openSelectAddress, carrying the company string instead.
    OpenSelectCompanyCommand command = new OpenSelectCompanyCommand(currentCompany);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerRegistrationView _view : views) {
      _view.openSelectCompany(currentCompany);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each command class keeps the arguments of one call in final fields and repeats that call in
   * apply when the view state delivers or replays it.
   */
  public class ShowDefaultLayoutCommand extends ViewCommand<CustomerRegistrationView> {
    public final boolean showAnimation;

    ShowDefaultLayoutCommand(boolean showAnimation) {
      // The first argument is the tag that identifies the command to the strategies. The second
      // picks the strategy class that decides whether the command stays queued.
      super("showDefaultLayout", AddToEndStrategy.class);
      this.showAnimation = showAnimation;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.showDefaultLayout(showAnimation);
    }
  }

  public class ShowRegistrationLayoutCommand extends ViewCommand<CustomerRegistrationView> {
    public final boolean hideGoBackButton;

    ShowRegistrationLayoutCommand(boolean hideGoBackButton) {
      super("showRegistrationLayout", AddToEndStrategy.class);
      this.hideGoBackButton = hideGoBackButton;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.showRegistrationLayout(hideGoBackButton);
    }
  }

  public class SetGoRegisterButtonVisibilityCommand extends ViewCommand<CustomerRegistrationView> {
    public final int visibility;

    SetGoRegisterButtonVisibilityCommand(int visibility) {
      super("setGoRegisterButtonVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.setGoRegisterButtonVisibility(visibility);
    }
  }

  public class SetRegisterStatusTextCommand extends ViewCommand<CustomerRegistrationView> {
    public final String title;

    public final String description;

    SetRegisterStatusTextCommand(String title, String description) {
      super("setRegisterStatusText", AddToEndStrategy.class);
      this.title = title;
      this.description = description;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.setRegisterStatusText(title, description);
    }
  }

  public class FinishWithLogoutCommand extends ViewCommand<CustomerRegistrationView> {
    FinishWithLogoutCommand() {
      super("finishWithLogout", AddToEndStrategy.class);
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.finishWithLogout();
    }
  }

  public class AskForLogOutCommand extends ViewCommand<CustomerRegistrationView> {
    AskForLogOutCommand() {
      // The strategy class given here is what decides how viewCommands treats this command once it
      // has been applied.
      super("askForLogOut", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.askForLogOut();
    }
  }

  public class ShowAddressErrorCommand extends ViewCommand<CustomerRegistrationView> {
    ShowAddressErrorCommand() {
      super("showAddressError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.showAddressError();
    }
  }

  public class ShowAlertDialogCommand extends ViewCommand<CustomerRegistrationView> {
    public final String errorTitle;

    public final String errorBody;

    ShowAlertDialogCommand(String errorTitle, String errorBody) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.errorTitle = errorTitle;
      this.errorBody = errorBody;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.showAlertDialog(errorTitle, errorBody);
    }
  }

  public class ShowAlertDialog1Command extends ViewCommand<CustomerRegistrationView> {
    public final String errorTitle;

    /**
     * Only the JSONArray reference is held, so changes made to that array after the call show up
     * if the command runs later, when a view attaches.
     */
    public final JSONArray userMessages;

    ShowAlertDialog1Command(String errorTitle, JSONArray userMessages) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.errorTitle = errorTitle;
      this.userMessages = userMessages;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.showAlertDialog(errorTitle, userMessages);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<CustomerRegistrationView> {
    public final String body;

    ShowProgressDialogCommand(String body) {
      // Kept with AddToEndStrategy, so the body of every progress dialog shown so far is replayed,
      // each followed by any hide that came after it.
      super("showProgressDialog", AddToEndStrategy.class);
      this.body = body;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.showProgressDialog(body);
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<CustomerRegistrationView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", AddToEndStrategy.class);
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class CloseApplicationCommand extends ViewCommand<CustomerRegistrationView> {
    CloseApplicationCommand() {
      super("closeApplication", AddToEndStrategy.class);
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.closeApplication();
    }
  }

  public class SetUkLayoutVisibilityCommand extends ViewCommand<CustomerRegistrationView> {
    public final int visibility;

    SetUkLayoutVisibilityCommand(int visibility) {
      super("setUkLayoutVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.setUkLayoutVisibility(visibility);
    }
  }

  public class SetAddressTextCommand extends ViewCommand<CustomerRegistrationView> {
    public final String text;

    SetAddressTextCommand(String text) {
      super("setAddressText", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.setAddressText(text);
    }
  }

  public class SetCompanyTextCommand extends ViewCommand<CustomerRegistrationView> {
    public final String text;

    SetCompanyTextCommand(String text) {
      super("setCompanyText", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.setCompanyText(text);
    }
  }

  public class OpenSelectAddressCommand extends ViewCommand<CustomerRegistrationView> {
    public final String currentAddress;

    OpenSelectAddressCommand(String currentAddress) {
      // One-execution, so currentAddress is delivered to at most one view run before the entry
      // leaves the queue.
      super("openSelectAddress", OneExecutionStateStrategy.class);
      this.currentAddress = currentAddress;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      mvpView.openSelectAddress(currentAddress);
    }
  }

  public class OpenSelectCompanyCommand extends ViewCommand<CustomerRegistrationView> {
    public final String currentCompany;

    OpenSelectCompanyCommand(String currentCompany) {
      super("openSelectCompany", OneExecutionStateStrategy.class);
      this.currentCompany = currentCompany;
    }

    @Override
    public void apply(CustomerRegistrationView mvpView) {
      // Passes the stored company string back unchanged, so a delayed delivery uses the value from
      // the original call.
      mvpView.openSelectCompany(currentCompany);
    }
  }
}

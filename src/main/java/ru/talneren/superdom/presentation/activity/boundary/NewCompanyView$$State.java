/*
 * Every method builds a command, queues it with beforeApply, returns early when no view is
 * attached, and otherwise calls the same method on each attached view before afterApply. All six
 * command classes use AddToEndStrategy, so none of them is removed after being applied, and a view
 * that attaches later is replayed the whole sequence, including dialogs already shown and
 * exitPage. The two showErrorDialog overloads get separate command classes that share one tag, and
 * which overload runs on replay is fixed by the command class.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import org.json.JSONArray;

/**
 * Proxy for NewCompanyView that records each call as a command before passing it to the attached views.
 */
public class NewCompanyView$$State extends MvpViewState<NewCompanyView> implements NewCompanyView {
  @Override
  public void showErrorDialog(String title, String text) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(title, text);
    // Queued before the view check so a call made while detached is still delivered on the next
    // attach.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (NewCompanyView _view : views) {
      _view.showErrorDialog(title, text);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showErrorDialog(String title, JSONArray errors) {
    // This overload is recorded as ShowErrorDialog1Command, so a replay calls the JSONArray
    // overload again with the same array.
    ShowErrorDialog1Command command = new ShowErrorDialog1Command(title, errors);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (NewCompanyView _view : views) {
      _view.showErrorDialog(title, errors);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showReadyDialog(String message) {
    ShowReadyDialogCommand command = new ShowReadyDialogCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (NewCompanyView _view : views) {
      _view.showReadyDialog(message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideProgressDialog() {
    // Progress show and hide are both queued; replaying show, then hide, leaves the dialog closed,
    // matching the last call made.
    HideProgressDialogCommand command = new HideProgressDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (NewCompanyView _view : views) {
      _view.hideProgressDialog();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgressDialog() {
    ShowProgressDialogCommand command = new ShowProgressDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (NewCompanyView _view : views) {
      _view.showProgressDialog();
    }

    viewCommands.afterApply(command);
  }

  /**
   * exitPage stays queued as well, so each later attach replays it after the dialogs recorded
   * before it.
   */
  @Override
  public void exitPage() {
    ExitPageCommand command = new ExitPageCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (NewCompanyView _view : views) {
      _view.exitPage();
    }

    viewCommands.afterApply(command);
  }

  public class ShowErrorDialogCommand extends ViewCommand<NewCompanyView> {
    public final String title;
    public final String text;

    ShowErrorDialogCommand(String title, String text) {
      super("showErrorDialog", AddToEndStrategy.class);

      this.title = title;

      this.text = text;
    }

    @Override
    public void apply(NewCompanyView mvpView) {
      mvpView.showErrorDialog(title, text);
    }
  }

  public class ShowErrorDialog1Command extends ViewCommand<NewCompanyView> {
    public final String title;
    /**
     * The array is stored as given, not copied, so changes made to it after the call appear on
     * replay.
     */
    public final JSONArray errors;

    ShowErrorDialog1Command(String title, JSONArray errors) {
      // Same tag as ShowErrorDialogCommand; AddToEndStrategy only appends, so the shared tag
      // neither merges nor replaces either command.
      super("showErrorDialog", AddToEndStrategy.class);

      this.title = title;

      this.errors = errors;
    }

    @Override
    public void apply(NewCompanyView mvpView) {
      mvpView.showErrorDialog(title, errors);
    }
  }

  public class ShowReadyDialogCommand extends ViewCommand<NewCompanyView> {
    public final String message;

    ShowReadyDialogCommand(String message) {
      super("showReadyDialog", AddToEndStrategy.class);

      this.message = message;
    }

    @Override
    public void apply(NewCompanyView mvpView) {
      mvpView.showReadyDialog(message);
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<NewCompanyView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", AddToEndStrategy.class);
    }

    @Override
    public void apply(NewCompanyView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<NewCompanyView> {
    ShowProgressDialogCommand() {
      super("showProgressDialog", AddToEndStrategy.class);
    }

    @Override
    public void apply(NewCompanyView mvpView) {
      mvpView.showProgressDialog();
    }
  }

  public class ExitPageCommand extends ViewCommand<NewCompanyView> {
    ExitPageCommand() {
      super("exitPage", AddToEndStrategy.class);
    }

    @Override
    public void apply(NewCompanyView mvpView) {
      mvpView.exitPage();
    }
  }
}

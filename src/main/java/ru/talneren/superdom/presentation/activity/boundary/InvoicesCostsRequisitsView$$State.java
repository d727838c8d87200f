/*
 * Stores and forwards the invoice costs and requisites screen's calls. Each method wraps its
 * arguments in a command, queues it and, if any view is attached, calls the same method on each of
 * them. Every command uses AddToEndStrategy, so the queue only grows. A view that attaches later
 * receives every call again in order. That is how it regains the visibility of the no-info text
 * and of both layouts, plus the adapters of both lists. The queue and the view set come from
 * MvpViewState and are shared by all methods.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesCostsAdapter;

/**
 * Moxy view state for InvoicesCostsRequisitsView: each call is recorded as a command, then passed to the attached views.
 */
public class InvoicesCostsRequisitsView$$State extends MvpViewState<InvoicesCostsRequisitsView> implements InvoicesCostsRequisitsView {
  @Override
  public void setNoInfoTextVisibility(int visibility) {
    SetNoInfoTextVisibilityCommand command = new SetNoInfoTextVisibilityCommand(visibility);
    // Queuing comes before the view check, so the call is kept even when the early return below
    // skips the views.
    viewCommands.beforeApply(command);

    // With no view attached the method ends here; afterApply runs only after the views were
    // called.
    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.setNoInfoTextVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setCostsLayoutVisibility(int visibility) {
    // Costs and requisites visibility have separate commands, so replay restores each layout to
    // its last passed value. For example, costs shown, costs hidden, requisites shown leaves only
    // the requisites visible.
    SetCostsLayoutVisibilityCommand command = new SetCostsLayoutVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.setCostsLayoutVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setRequisitesLayoutVisibility(int visibility) {
    SetRequisitesLayoutVisibilityCommand command = new SetRequisitesLayoutVisibilityCommand(visibility);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.setRequisitesLayoutVisibility(visibility);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void initCostsRecycler(InvoicesCostsAdapter adapter) {
    // The adapter reference is queued, so a recreated view is bound to the same adapter instance
    // and the rows it holds by then.
    InitCostsRecyclerCommand command = new InitCostsRecyclerCommand(adapter);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.initCostsRecycler(adapter);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void initRequisitesRecycler(InvoiceRequisitesAdapter adapter) {
    // The requisites list gets its own command and adapter type, so replaying it does not touch
    // the costs list.
    InitRequisitesRecyclerCommand command = new InitRequisitesRecyclerCommand(adapter);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.initRequisitesRecycler(adapter);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void copyToClipboard(String text) {
    // The text is captured as passed and forwarded to each attached view; with several views
    // attached, each one receives it.
    CopyToClipboardCommand command = new CopyToClipboardCommand(text);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.copyToClipboard(text);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgress() {
    // Each progress, content or error call adds one more queued command; replay runs them in order
    // and the last decides the state shown.
    ShowProgressCommand command = new ShowProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.showProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.showContent();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    ShowErrorCommand command = new ShowErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (InvoicesCostsRequisitsView _view : views) {
      _view.showError();
    }

    viewCommands.afterApply(command);
  }

  public class SetNoInfoTextVisibilityCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    /**
     * The visibility is stored as an int and forwarded unchanged; the command does no range check.
     */
    public final int visibility;

    SetNoInfoTextVisibilityCommand(int visibility) {
      // The first argument is the tag, the method's own name; the second names the strategy the
      // queue uses for this command.
      super("setNoInfoTextVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.setNoInfoTextVisibility(visibility);
    }
  }

  public class SetCostsLayoutVisibilityCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    public final int visibility;

    SetCostsLayoutVisibilityCommand(int visibility) {
      super("setCostsLayoutVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.setCostsLayoutVisibility(visibility);
    }
  }

  public class SetRequisitesLayoutVisibilityCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    public final int visibility;

    SetRequisitesLayoutVisibilityCommand(int visibility) {
      super("setRequisitesLayoutVisibility", AddToEndStrategy.class);
      this.visibility = visibility;
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.setRequisitesLayoutVisibility(visibility);
    }
  }

  public class InitCostsRecyclerCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    /**
     * The adapter is held as a reference so replay passes the very same instance given by the
     * presenter.
     */
    public final InvoicesCostsAdapter adapter;

    InitCostsRecyclerCommand(InvoicesCostsAdapter adapter) {
      super("initCostsRecycler", AddToEndStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.initCostsRecycler(adapter);
    }
  }

  public class InitRequisitesRecyclerCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    public final InvoiceRequisitesAdapter adapter;

    InitRequisitesRecyclerCommand(InvoiceRequisitesAdapter adapter) {
      super("initRequisitesRecycler", AddToEndStrategy.class);
      this.adapter = adapter;
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.initRequisitesRecycler(adapter);
    }
  }

  public class CopyToClipboardCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    /**
     * Holds the text exactly as passed to copyToClipboard.
     */
    public final String text;

    CopyToClipboardCommand(String text) {
      super("copyToClipboard", AddToEndStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.copyToClipboard(text);
    }
  }

  /**
   * These stateless commands only mark a state change; their position in the queue is all they
   * carry.
   */
  public class ShowProgressCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowContentCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    ShowContentCommand() {
      super("showContent", AddToEndStrategy.class);
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.showContent();
    }
  }

  public class ShowErrorCommand extends ViewCommand<InvoicesCostsRequisitsView> {
    ShowErrorCommand() {
      super("showError", AddToEndStrategy.class);
    }

    @Override
    public void apply(InvoicesCostsRequisitsView mvpView) {
      mvpView.showError();
    }
  }
}

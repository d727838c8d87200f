/*
 * Records each WelcomeView call as a command and forwards it to the attached views, so a view
 * attaching later gets the same calls replayed. Each method builds its command, queues it through
 * viewCommands.beforeApply, returns if no view is attached, calls every attached view, then calls
 * viewCommands.afterApply. Every command here uses AddToEndStrategy, so nothing is removed after
 * delivery and the queue grows with each call. The views set and the viewCommands queue come from
 * MvpViewState and are shared by all methods.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * Stateful class.
 * Автоматически сгенерирован.
 */
public class WelcomeView$$State extends MvpViewState<ru.talneren.superdom.presentation.activity.boundary.WelcomeView> implements ru.talneren.superdom.presentation.activity.boundary.WelcomeView {

  /**
   * Declared ahead of its command class; Java resolves nested classes regardless of declaration
   * order.
   */
  @Override
  public void hideSplash()
  {
    HideSplashCommand hideSplashCommand = new HideSplashCommand();
    // Queued before the view check, so a hideSplash made while no view is attached still reaches
    // the view once it attaches.
    viewCommands.beforeApply(hideSplashCommand);

    // No attached view: the command stays queued and afterApply is skipped.
    if (hasNotView()) {
      return;
    }

    for (ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView : views)
    {

      mvpView.hideSplash();
    }

    viewCommands.afterApply(hideSplashCommand);
  }

  /**
   * Has no arguments. Under AddToEndStrategy a repeated hideSplash call adds another entry, and
   * replay calls the view once per entry.
   */
  public class HideSplashCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.WelcomeView> {
    HideSplashCommand()
    {
      super("hideSplash", AddToEndStrategy.class);
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView)
    {
      mvpView.hideSplash();
    }
  }

  public class InitRecyclerCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.WelcomeView> {
    /**
     * Holds the adapter reference, so replay gives each newly attached view the same adapter
     * instance.
     */
    public final ru.talneren.superdom.presentation.adapter.WelcomeAdapter welcomeAdapter;

    InitRecyclerCommand(ru.talneren.superdom.presentation.adapter.WelcomeAdapter welcomeAdapter)
    {
      super("initRecycler", AddToEndStrategy.class);

      this.welcomeAdapter = welcomeAdapter;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView)
    {
      mvpView.initRecycler(welcomeAdapter);
    }
  }


  @Override
  public void initRecycler(ru.talneren.superdom.presentation.adapter.WelcomeAdapter welcomeAdapter)
  {
    InitRecyclerCommand initRecyclerCommand = new InitRecyclerCommand(welcomeAdapter);
    viewCommands.beforeApply(initRecyclerCommand);

    if (hasNotView()) {
      return;
    }

    for (ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView : views)
    {

      mvpView.initRecycler(welcomeAdapter);
    }

    viewCommands.afterApply(initRecyclerCommand);
  }

  public class InitLoginIntentCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.WelcomeView> {
    /**
     * The three strings are stored as passed and handed back in the same order on replay.
     */
    public final java.lang.String targetType;
    public final java.lang.String targetId;
    public final java.lang.String scopeTypeId;

    InitLoginIntentCommand(java.lang.String targetType, java.lang.String targetId, java.lang.String scopeTypeId)
    {
      super("initLoginIntent", AddToEndStrategy.class);

      this.targetType = targetType;
      this.targetId = targetId;
      this.scopeTypeId = scopeTypeId;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView)
    {
      mvpView.initLoginIntent(targetType, targetId, scopeTypeId);
    }
  }


  @Override
  public void initLoginIntent(java.lang.String targetType, java.lang.String targetId, java.lang.String scopeTypeId)
  {
    InitLoginIntentCommand initLoginIntentCommand = new InitLoginIntentCommand(targetType, targetId, scopeTypeId);
    viewCommands.beforeApply(initLoginIntentCommand);

    if (hasNotView()) {
      return;
    }

    for (ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView : views)
    {

      mvpView.initLoginIntent(targetType, targetId, scopeTypeId);
    }

    viewCommands.afterApply(initLoginIntentCommand);
  }

  /**
   * Same three-string shape as InitLoginIntentCommand but with its own tag and target method. If
   * both calls are made, both stay queued and replay in the order they were made.
   */
  public class InitMainIntentCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.WelcomeView> {
    public final java.lang.String targetType;
    public final java.lang.String targetId;
    public final java.lang.String scopeTypeId;

    InitMainIntentCommand(java.lang.String targetType, java.lang.String targetId, java.lang.String scopeTypeId)
    {
      super("initMainIntent", AddToEndStrategy.class);

      this.targetType = targetType;
      this.targetId = targetId;
      this.scopeTypeId = scopeTypeId;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView)
    {
      mvpView.initMainIntent(targetType, targetId, scopeTypeId);
    }
  }


  @Override
  public void initMainIntent(java.lang.String targetType, java.lang.String targetId, java.lang.String scopeTypeId)
  {
    InitMainIntentCommand initMainIntentCommand = new InitMainIntentCommand(targetType, targetId, scopeTypeId);
    viewCommands.beforeApply(initMainIntentCommand);

    if (hasNotView()) {
      return;
    }

    for (ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView : views)
    {

      mvpView.initMainIntent(targetType, targetId, scopeTypeId);
    }

    viewCommands.afterApply(initMainIntentCommand);
  }

  /**
   * Carries one string; the interface names that parameter publiczoneIntentLink, and the value is
   * passed through unchanged.
   */
  public class GoPubliczoneCommand extends ViewCommand<ru.talneren.superdom.presentation.activity.boundary.WelcomeView> {
    public final java.lang.String data;

    GoPubliczoneCommand(java.lang.String data)
    {
      super("goPubliczone", AddToEndStrategy.class);

      this.data = data;
    }

    @Override
    public void apply(ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView)
    {
      mvpView.goPubliczone(data);
    }
  }


  @Override
  public void goPubliczone(java.lang.String data)
  {
    GoPubliczoneCommand goPubliczoneCommand = new GoPubliczoneCommand(data);
    // Because AddToEndStrategy never drops this command, every newly attached view instance
    // receives goPubliczone again during replay.
    viewCommands.beforeApply(goPubliczoneCommand);

    if (hasNotView()) {
      return;
    }

    for (ru.talneren.superdom.presentation.activity.boundary.WelcomeView mvpView : views)
    {

      mvpView.goPubliczone(data);
    }

    // Under AddToEndStrategy this leaves the queue unchanged.
    viewCommands.afterApply(goPubliczoneCommand);
  }

}

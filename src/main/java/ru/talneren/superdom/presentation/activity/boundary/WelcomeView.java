/*
 * Declares the five calls that WelcomeView$$State records and forwards. The type-level
 * AddToEndStrategy covers every method, so none is one-shot and each call is queued for replay.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.WelcomeAdapter;

@StateStrategyType(AddToEndStrategy.class)
public interface WelcomeView extends MvpView
{
    void initRecycler(WelcomeAdapter welcomeAdapter);
    void hideSplash();
    void initLoginIntent(String targetType, String targetId, String scopeTypeId);
    void initMainIntent(String targetType, String targetId, String scopeTypeId);
    void goPubliczone(String publiczoneIntentLink);
}

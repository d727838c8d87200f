/*
 * Declares the public-zone screen's commands; the type-level AddToEndStrategy keeps every call
 * queued, to be replayed in order to views that attach later.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndStrategy.class)
public interface PublicZoneView extends BasePageView {
    void goLogin();

    void moveToBackStack();

    void superBackPress();

    void selectNavigationItem(int position);

    void addItemToNavigation(AHBottomNavigationItem navigationItem);
}

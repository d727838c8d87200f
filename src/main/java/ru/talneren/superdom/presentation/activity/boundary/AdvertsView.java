package ru.talneren.superdom.presentation.activity.boundary;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Commands of the adverts section; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface AdvertsView extends MvpView {
    void addItemToNavigation(AHBottomNavigationItem item);

    void onSuperBackPressed();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goSelectCategory();
}

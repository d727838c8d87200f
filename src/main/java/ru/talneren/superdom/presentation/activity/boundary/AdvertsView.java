package ru.talneren.superdom.presentation.activity.boundary;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Commands of the adverts section; state commands are queued in order and replayed to a reattached view,
 * while navigation commands are executed only once.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface AdvertsView extends MvpView {
    void addItemToNavigation(AHBottomNavigationItem item);

    void onSuperBackPressed();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goSelectCategory();
}

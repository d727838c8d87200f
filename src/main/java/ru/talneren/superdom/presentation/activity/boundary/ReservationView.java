/*
 * Declares the reservation list screen's commands; with AddToEndStrategy at type level, each call
 * is kept and replayed in order to a view attaching later.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;

@StateStrategyType(AddToEndStrategy.class)
public interface ReservationView extends BasePageView {

    void initRecycler(ArrayList<ProjectObjectItem> items);

    void showPlaceholder(String emoji, String title, String description);

    void removeItem(int index);
}

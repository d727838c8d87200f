/*
 * Declares the about-app page calls for requisites, links and error text; AddToEndStrategy on the
 * interface makes every call kept and replayed in order.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.LinkItem;

@StateStrategyType(value = AddToEndStrategy.class)
public interface AboutAppView extends BasePageView {
    void setRequisites(ArrayList<String> requisites);

    void addLink(LinkItem linkItem);

    void setErrorText(String message);
}

package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.model.ContactsViewModel;

/**
 * Commands of the contacts screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface ContactsView extends BasePageView {
    void setErrorText(String error);

    void setViewModel(ContactsViewModel viewModel);
}

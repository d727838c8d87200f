package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.model.CamerasViewModel;

/**
 * Commands of the cameras screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CamerasView extends BasePageView {
    void setErrorText(String error);

    void setViewModel(CamerasViewModel viewModel);
}

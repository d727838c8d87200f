/*
 * Lists what a presenter can ask this kind of screen to do: set up its list, show dialogs and
 * placeholders, and open a retry pass. Calls default to AddToEndStrategy replay; the dialog and
 * navigation methods override it with OneExecutionStateStrategy so they run once.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.adapter.PassAdapter;

@StateStrategyType(AddToEndStrategy.class)
public interface PermanentPassView extends BasePageView {
    void initRecycler(PassAdapter adapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showActionsDialog(String title, String[] actions, int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDialog(String errorTitle, JSONArray userMessages);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDialog(String errorTitle, String errorBody);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openRetryPass(int passId);

    void showPlaceholder();

    void hidePlaceholder();
}

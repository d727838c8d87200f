package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.adapter.PassAdapter;

/**
 * Every method but the one-shot openRetryPass is queued with AddToEndStrategy, so each call is
 * replayed in order to a view that attaches later, and repeated calls pile up rather than replace
 * each other.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface SinglePassView extends BasePageView
{
    void showPlaceholder();
    void hidePlaceholder();
    /**
     * The same adapter instance is handed to every view that attaches, including ones that attach
     * after the call.
     */
    void initRecycler(PassAdapter passAdapter);
    void showActionsDialog(String title, String[] items, int position);
    void showErrorDialog(String title, String message);
    /**
     * An overload of the String form that takes a JSON array of messages; its queued command uses
     * the same tag.
     */
    void showErrorDialog(String message, JSONArray errorMessages);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openRetryPass(int lastPassId);

}

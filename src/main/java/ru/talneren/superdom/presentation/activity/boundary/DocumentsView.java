package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.DocumentsAdapter;

/**
 * goDocument opens the file at url, saved under name, whose extension picks the viewer.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface DocumentsView extends BasePageView {

    void initRecycler(DocumentsAdapter adapter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goDocument(String url, String name);
}

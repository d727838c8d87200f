package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.DataPlaceholder;
import ru.talneren.superdom.presentation.model.FavoritesViewModel;

/**
 * Commands of the favourites list; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface FavoritesView extends BasePageView {
    void setViewModel(FavoritesViewModel viewModel);

    void setPlaceholder(DataPlaceholder placeholder);

    void setRecyclerViewVisibility(int visibility);

    void removeItem(int position);

    void setNoFavLayoutVisibility(int visibility);
}

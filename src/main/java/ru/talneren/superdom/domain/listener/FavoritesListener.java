package ru.talneren.superdom.domain.listener;

import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.data.FiltersData;
import ru.talneren.superdom.domain.listener.base.BaseListener;

/**
 * Receives the favourites list and the favourites filters, or a title and message when loading
 * fails.
 */
public interface FavoritesListener extends BaseListener {

  void onData(FavoritesData data);

  void onFilters(FiltersData data);

  void onLoadingError(String title, String message);
}

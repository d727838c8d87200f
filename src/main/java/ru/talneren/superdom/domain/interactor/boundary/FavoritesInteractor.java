package ru.talneren.superdom.domain.interactor.boundary;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.items.TagsFilterItem;
import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol;

/**
 * Loads the favourite offers with the checked filters, and the filters themselves.
 */
public interface FavoritesInteractor extends BaseInteractorProtocol {

  void getFavorites(ArrayList<TagsFilterItem> tagsFilterItems);

  void getFilters();
}

/*
 * Copies the item list and the placeholder out of a FavoritesData once, at construction. Later
 * reassignments inside that data object are not seen, and the list is kept as the reference
 * getItems returned, with no copy.
 */
package ru.talneren.superdom.presentation.model;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.item.DataPlaceholder;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;

/**
 * What the favourites list shows: the offers and the text for an empty list.
 */
public class FavoritesViewModel {

    private final ArrayList<ProjectObjectItem> objectItems;
    private final DataPlaceholder placeholder;

    /**
     * data must be non-null, since both of its getters are called at once.
     */
    public FavoritesViewModel(FavoritesData data) {
        this.objectItems = data.getItems();
        this.placeholder = data.getPlaceholder();
    }

    public ArrayList<ProjectObjectItem> getObjectItems() {
        return objectItems;
    }

    public DataPlaceholder getPlaceholder() {
        return placeholder;
    }
}

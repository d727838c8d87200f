/*
 * Gson fills the offer list from items and the empty-state text from placeholder. Both getters
 * return the stored objects, so either one is null when its key is missing.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.DataPlaceholder;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;

/**
 * The favourite offers, with the text shown when there are none.
 */
public class FavoritesData {

    @SerializedName("items")
    ArrayList<ProjectObjectItem> items;

    @SerializedName("placeholder")
    DataPlaceholder placeholder;

    public ArrayList<ProjectObjectItem> getItems() {
        return items;
    }

    public DataPlaceholder getPlaceholder() {
        return placeholder;
    }
}

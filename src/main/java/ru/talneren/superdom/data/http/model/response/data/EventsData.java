/*
 * Gson fills one page: the items, the row to request next and a placeholder.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.DataPlaceholder;
import ru.talneren.superdom.data.http.model.response.item.NewsfeedItem;

/**
 * One page of public news; nextRow is -1 after the last page.
 */
public class EventsData {

    @SerializedName("items")
    ArrayList<NewsfeedItem> items;

    /**
     * This is a primitive int, so a response without the nextRow key leaves 0 here, not -1.
     */
    @SerializedName("nextRow")
    int nextRow;

    @SerializedName("placeholder")
    DataPlaceholder placeholder;

    public ArrayList<NewsfeedItem> getItems() {
        return items;
    }

    public int getNextRow() {
        return nextRow;
    }

    public DataPlaceholder getPlaceholder() {
        return placeholder;
    }
}

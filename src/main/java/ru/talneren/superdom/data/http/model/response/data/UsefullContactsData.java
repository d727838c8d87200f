/*
 * Gson wrapper around the contact list of a building response, with no logic beyond its getter.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.UsefullContactItem;

/**
 * Useful contacts of the current building.
 */
public class UsefullContactsData {

    /**
     * Null when the items key is absent.
     */
    @SerializedName("items")
    ArrayList<UsefullContactItem> items;

    public ArrayList<UsefullContactItem> getItems() {
        return items;
    }
}

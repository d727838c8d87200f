/*
 * Gson fills both lists from the requisites and links keys, and the getters return the stored
 * lists as they are, so a missing key gives null rather than an empty list.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.LinkItem;
import ru.talneren.superdom.data.http.model.response.item.TitleValueItem;

/**
 * Requisites and links of the about-app page.
 */
public class AboutAppData {

    @SerializedName("requisites")
    ArrayList<TitleValueItem> requisites;

    @SerializedName("links")
    ArrayList<LinkItem> linkItems;

    public ArrayList<TitleValueItem> getRequisites() {
        return requisites;
    }

    public ArrayList<LinkItem> getLinkItems() {
        return linkItems;
    }
}

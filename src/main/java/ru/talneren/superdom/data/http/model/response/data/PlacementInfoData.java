/*
 * Gson model of the premises information response: a list of title and value lines plus one share
 * string, both read only through getters.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.SummaryItem;

/**
 * Information about the current premises and the text shared from it.
 */
public class PlacementInfoData {

    /**
     * Null, not empty, when the response has no summary key.
     */
    @SerializedName("summary")
    ArrayList<SummaryItem> summaryItems;

    @SerializedName("shareText")
    String shareText;

    public ArrayList<SummaryItem> getSummaryItems() {
        return summaryItems;
    }

    public String getShareText() {
        return shareText;
    }
}

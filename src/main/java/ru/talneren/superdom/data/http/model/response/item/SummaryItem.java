package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * One title and value line of the premises information.
 */
public class SummaryItem {

    @SerializedName("title")
    String title;

    @SerializedName("value")
    String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}

package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * One title and value line on a project object card.
 */
public class ProjectObjectInfoItem {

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

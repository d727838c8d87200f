package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A link row on the about-app page; type decides what a tap opens.
 */
public class LinkItem {

    @SerializedName("title")
    String title;

    @SerializedName("type")
    String type;

    @SerializedName("url")
    String url;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}

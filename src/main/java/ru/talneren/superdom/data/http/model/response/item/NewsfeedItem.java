/*
 * Gson model of one news entry: string id and type fields, display texts, an image string, and a
 * numeric date.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * One public news entry; newsFeedTypeName is also the entity name of its details.
 */
public class NewsfeedItem {

    @SerializedName("id")
    String id;

    /**
     * Machine name of the type, kept apart from newsFeedTypeTitle, which is the text to show.
     */
    @SerializedName("newsFeedTypeName")
    String newsFeedTypeName;

    @SerializedName("newsFeedTypeTitle")
    String newsFeedTypeTitle;

    @SerializedName("title")
    String title;

    @SerializedName("preview")
    String preview;

    @SerializedName("image")
    String image;

    /**
     * A long whose unit is not stated here; 0 when the key is missing.
     */
    @SerializedName("date")
    long date;

    public String getId() {
        return id;
    }

    public String getNewsFeedTypeName() {
        return newsFeedTypeName;
    }

    public String getNewsFeedTypeTitle() {
        return newsFeedTypeTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getImage() {
        return image;
    }

    public long getDate() {
        return date;
    }
}

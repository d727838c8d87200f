package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * Text shown instead of an empty list: an emoji, a title and a description.
 */
public class DataPlaceholder {

    @SerializedName("emoji")
    String emoji;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    public String getEmoji() {
        return emoji;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

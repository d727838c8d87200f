/*
 * Gson fills six fields from response keys of the same names. Each getter returns its field
 * unchanged, so a missing key reads as null.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.ImageItem;

/**
 * The banner page: images, title, notes, HTML description and an optional link button.
 */
public class BannerInfoData {

    @SerializedName("images")
    ArrayList<ImageItem> images;

    @SerializedName("title")
    String title;

    @SerializedName("notes")
    String notes;

    @SerializedName("description")
    String description;

    /**
     * buttonTitle and buttonLink arrive as separate keys, and either is null when the response
     * leaves it out, so check both before showing the button.
     */
    @SerializedName("buttonTitle")
    String buttonTitle;

    @SerializedName("buttonLink")
    String buttonLink;

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonLink() {
        return buttonLink;
    }
}

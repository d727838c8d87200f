package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A tag with a title and an icon URL; an app drawable may stand in for the icon.
 */
public class TagItem {

    @SerializedName("title")
    String title;

    @SerializedName("icon")
    String icon;

    private int iconResource;

    public TagItem(String title, String icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }
}

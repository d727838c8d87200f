package ru.talneren.superdom.data.http.model.response.item;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * A social network or messenger link with its icon and card colour; the colour comes as a
 * "#RRGGBB" string.
 */
public class SocialItem {

    @SerializedName("title")
    String title;

    @SerializedName("icon")
    String icon;

    @SerializedName("url")
    String url;

    @SerializedName("color")
    String color;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getColor() {
        return Color.parseColor(color);
    }
}

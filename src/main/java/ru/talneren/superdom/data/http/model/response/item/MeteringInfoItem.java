/*
 * Gson model of a meter help page. The picture is a nested type holding a light and a dark URL
 * string.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Help page of a meter: title, description, a picture in light and dark variants, and buttons.
 */
public class MeteringInfoItem {

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    /**
     * Typed as the nested MeteringInfoItem.ImageItem, which shadows the package's ImageItem with
     * its single url.
     */
    @SerializedName("image")
    ImageItem imageItem;

    /**
     * Starts empty, so a response without a buttons key still yields a list; an explicit JSON null
     * replaces it with null.
     */
    @SerializedName("buttons")
    ArrayList<ButtonItem> buttonItems = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public ArrayList<ButtonItem> getButtonItems() {
        return buttonItems;
    }

    public static class ImageItem {

        @SerializedName("light")
        String lightImage;

        @SerializedName("dark")
        String darkImage;

        public String getLightImage() {
            return lightImage;
        }

        public String getDarkImage() {
            return darkImage;
        }
    }
}

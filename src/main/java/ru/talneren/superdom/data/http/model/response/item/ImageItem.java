package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * An image of a page, given by its URL.
 */
public class ImageItem {

    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}

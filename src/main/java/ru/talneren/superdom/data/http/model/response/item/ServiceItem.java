/*
 * Gson model of a service card: an int id, a title and an image string; the id is 0 when the key
 * is missing.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A service offered on a partner page.
 */
public class ServiceItem {

    @SerializedName("id")
    int id;

    @SerializedName("title")
    String title;

    @SerializedName("image")
    String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Describes one camera entry with a title, an image string and a stream URL, all parsed from JSON
 * and read-only afterwards.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

public class CameraItem {

    @SerializedName("title")
    String title;

    @SerializedName("image")
    String image;

    @SerializedName("streamURL")
    String streamURL;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getStreamURL() {
        return streamURL;
    }
}

package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A day offered by a datetime field; timestamp is seconds since the epoch.
 */
public class AvailableDateItem {

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("isAvailable")
    boolean isAvailable;

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}

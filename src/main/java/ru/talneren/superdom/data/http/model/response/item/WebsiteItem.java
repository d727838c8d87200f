/*
 * Gson model of a website address and its caption; a missing description key leaves that field
 * null.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A website address with an optional description.
 */
public class WebsiteItem {

    @SerializedName("url")
    String url;

    @SerializedName("description")
    String description;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}

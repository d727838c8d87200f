/*
 * Gson model of an address and its caption; a missing description key leaves that field null.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * An e-mail address with an optional description.
 */
public class EmailItem {

    @SerializedName("email")
    String email;

    @SerializedName("description")
    String description;

    public String getEmail() {
        return email;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Gson model of a phone number and its caption; a missing description key leaves that field null.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A phone number with an optional description.
 */
public class PhoneItem {

    @SerializedName("phone")
    String phone;

    @SerializedName("description")
    String description;

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }
}

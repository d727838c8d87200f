/*
 * Gson model of an address and its caption; a missing description key leaves that field null.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A postal address with an optional description.
 */
public class InfoAddressItem {

    @SerializedName("address")
    String address;

    @SerializedName("description")
    String description;

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }
}

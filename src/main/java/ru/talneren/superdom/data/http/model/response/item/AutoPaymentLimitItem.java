/*
 * Gson model of the limit setting; of its four strings only value has a setter, so it is the one
 * field changed after parsing.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * The autopayment limit; value is kept as the text the limit dialog edits.
 */
public class AutoPaymentLimitItem {

    @SerializedName("title")
    String title;

    @SerializedName("value")
    String value;

    @SerializedName("currency")
    String currency;

    @SerializedName("description")
    String description;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores the text unchecked; it is not parsed as a number here.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }
}

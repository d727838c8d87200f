/*
 * Gson model of the receipt e-mail setting, where value is the address text and description is its
 * caption; neither has a setter.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * The e-mail for autopayment receipts with its description.
 */
public class AutoPaymentEmailItem {

    @SerializedName("value")
    String value;

    @SerializedName("description")
    String description;

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}

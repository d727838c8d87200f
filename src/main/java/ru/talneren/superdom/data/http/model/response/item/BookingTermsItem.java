/*
 * Gson model of one step on the booking page. Its form fields reuse ServiceFormItem, the same type
 * the service order form uses.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One step of the booking page: its title, description, form and button title.
 */
public class BookingTermsItem {

    @SerializedName("descriptionTitle")
    String descriptionTitle;

    @SerializedName("description")
    String description;

    /**
     * Null, not empty, when the step has no orderForm key.
     */
    @SerializedName("orderForm")
    ArrayList<ServiceFormItem> orderFormItems;

    @SerializedName("buttonTitle")
    String buttonTitle;

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ServiceFormItem> getOrderFormItems() {
        return orderFormItems;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }
}

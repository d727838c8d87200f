package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * Explanation of an autopayment type, shown in a dialog with one button.
 */
public class AutoPaymentDescriptionItem {

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("buttonTitle")
    String buttonTitle;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }
}

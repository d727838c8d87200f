/*
 * Describes one button in a booking outcome message: its title, its name, an active flag, and
 * optionally a payment link and context for it to act on.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

public class ButtonItem {

    @SerializedName("title")
    String title;

    @SerializedName("name")
    String name;

    /**
     * False when the key is absent.
     */
    @SerializedName("active")
    boolean active;

    @SerializedName("paymentLink")
    String paymentLink;

    @SerializedName("paymentContext")
    String paymentContext;

    public String getPaymentLink() {
        return paymentLink;
    }

    public String getPaymentContext() {
        return paymentContext;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }
    public String getTitle() {
        return title;
    }

}

/*
 * Carries the outcome message shown after a booking: a status text, a description, the sum as a
 * string, and a list of buttons.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookingPostMessage {

    @SerializedName("statusMessage")
    String statusMessage;

    @SerializedName("description")
    String description;

    @SerializedName("sum")
    String sum;

    @SerializedName("buttons")
    ArrayList<ButtonItem> buttonItems;

    /**
     * Maps the JSON key status; it defaults to true, so a reply without that key reads as success.
     */
    @SerializedName("status")
    boolean success = true;

    public String getSum() {
        return sum;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ButtonItem> getButtonItems() {
        return buttonItems;
    }

}

package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * The booked offer as returned by the booking confirmation.
 */
public class BookingConfirmItem {

    @SerializedName("phoneNumber")
    String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}

/*
 * Holds the reply to a booking confirmation as deserialized by Gson: the confirmed booking, a
 * payment link and context, and a post-message describing the outcome. Fields are set only by
 * deserialization and read through getters, and any key missing from the reply leaves its field
 * null.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import ru.talneren.superdom.data.http.model.response.item.BookingConfirmItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;

public class BookingConfirmData {

    @SerializedName("booking")
    BookingConfirmItem booking;

    @SerializedName("paymentLink")
    String paymentLink;

    @SerializedName("paymentContext")
    String paymentContext;

    @SerializedName("postMessage")
    BookingPostMessage postMessage;

    public BookingConfirmItem getBooking() {
        return booking;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public String getPaymentContext() {
        return paymentContext;
    }

    public BookingPostMessage getPostMessage() {
        return postMessage;
    }

}

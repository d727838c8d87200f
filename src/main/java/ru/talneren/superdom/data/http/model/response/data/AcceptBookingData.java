/*
 * Read-only result of accepting a booking: a payment link and a payment context, filled by Gson
 * from keys of the same names.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

public class AcceptBookingData {

    @SerializedName("paymentContext")
    String paymentContext;
    @SerializedName("paymentLink")
    String paymentLink;

    public String getPaymentContext() {
        return paymentContext;
    }

    public String getPaymentLink() {
        return paymentLink;
    }
}

package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import ru.talneren.superdom.data.http.model.response.item.BookingTermsItem;

/**
 * The booking page: the terms to accept and the booking form.
 */
public class BookingTermsData {

    @SerializedName("agreement")
    BookingTermsItem agreement;

    @SerializedName("booking")
    BookingTermsItem booking;

    public BookingTermsItem getAgreement() {
        return agreement;
    }

    public BookingTermsItem getBooking() {
        return booking;
    }
}

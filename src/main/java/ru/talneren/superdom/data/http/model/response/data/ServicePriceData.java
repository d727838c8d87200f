/*
 * Gson model of a computed order price, carrying the same total both as display text and as a
 * number.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

/**
 * Price of the filled order form.
 */
public class ServicePriceData {

    @SerializedName("totalSumFormatted")
    String totalSumFormatted;

    /**
     * Stays 0.0 when the key is missing.
     */
    @SerializedName("totalSum")
    double totalSum;

    public String getTotalSumFormatted() {
        return totalSumFormatted;
    }

    public double getTotalSum() {
        return totalSum;
    }
}

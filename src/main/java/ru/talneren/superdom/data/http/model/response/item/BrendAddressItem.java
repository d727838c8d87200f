/*
 * Gson model of one partner address: four display strings plus a latitude and longitude pair.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * An address of a partner with its contacts and map position.
 */
public class BrendAddressItem {

    @SerializedName("title")
    String title;

    @SerializedName("phoneNumber")
    String phoneNumber;

    @SerializedName("workingHours")
    String workingHours;

    @SerializedName("address")
    String address;

    /**
     * Primitive doubles, so a missing key leaves 0.0. Because 0,0 is a valid map point, an absent
     * position cannot be told apart from a real one.
     */
    @SerializedName("latitude")
    double latitude;

    @SerializedName("longitude")
    double longitude;

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

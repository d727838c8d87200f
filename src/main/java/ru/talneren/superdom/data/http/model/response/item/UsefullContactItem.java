/*
 * Gson model of one contact with four optional strings. An absent key leaves its field null, which
 * is not the same as an empty string.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * One useful contact; any of phone, e-mail and address may be empty.
 */
public class UsefullContactItem {

    @SerializedName("title")
    String title;

    @SerializedName("phoneNumber")
    String phoneNumber;

    @SerializedName("email")
    String email;

    @SerializedName("address")
    String address;

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}

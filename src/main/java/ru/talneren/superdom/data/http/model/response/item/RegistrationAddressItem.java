/*
 * Gson model of one building search hit, kept entirely as strings, including the id of the company
 * that serves it.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A building found by the registration address search.
 */
public class RegistrationAddressItem {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("address")
    String address;

    /**
     * A string id, matching the type of RegistrationCompanyItem.id.
     */
    @SerializedName("companyId")
    String companyId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyId() {
        return companyId;
    }
}

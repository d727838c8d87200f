/*
 * Gson model of one company search hit: a string id, the short title shown in lists, and the legal
 * name.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * A management company found by the registration company search.
 */
public class RegistrationCompanyItem {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("legalName")
    String legalName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLegalName() {
        return legalName;
    }
}

/*
 * Gson model of one premises in the autopayment settings, with its own enabled flag and the list
 * of payment types under it.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A premises taking part in autopayment, with the payment types that can be switched for it.
 */
public class AutoPaymentPlacementItem {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("address")
    String address;

    @SerializedName("description")
    String description;

    /**
     * Premises-level switch; false when the key is missing.
     */
    @SerializedName("enabled")
    boolean enabled;

    @SerializedName("types")
    ArrayList<AutoPaymentTypeItem> typeItems;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Changes only this flag; the type items keep their own state until it is changed through
     * their own methods.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the list instance Gson built, so changes to its items are seen by every holder of
     * this object.
     */
    public ArrayList<AutoPaymentTypeItem> getTypeItems() {
        return typeItems;
    }
}

/*
 * Gson maps the autopayment settings response onto package-private fields, each tied to its JSON
 * key by SerializedName. The class is read-only, with one getter per field and no setters. Any key
 * missing from the response leaves its field null.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.AutoPaymentEmailItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentLimitItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentPlacementItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;
import ru.talneren.superdom.data.http.model.response.item.ButtonItem;

/**
 * Autopayment settings: premises with their payment types, limit, receipt e-mail, saved cards and buttons.
 */
public class AutoPaymentData {

    /**
     * The places key fills placementItems; the SerializedName value is what links this field to
     * the JSON, so the field can be renamed without changing the key.
     */
    @SerializedName("places")
    ArrayList<AutoPaymentPlacementItem> placementItems;

    @SerializedName("description")
    String description;

    @SerializedName("limit")
    AutoPaymentLimitItem limitItem;

    @SerializedName("email")
    AutoPaymentEmailItem emailItem;

    @SerializedName("buttons")
    ArrayList<ButtonItem> buttonItems;

    /**
     * The tokens key fills paymentTokenItems, and getPaymentTokenItems returns this same list.
     */
    @SerializedName("tokens")
    ArrayList<AutoPaymentTokenItem> paymentTokenItems;

    @SerializedName("successSaveMessage")
    String successSaveMessage;

    public ArrayList<AutoPaymentPlacementItem> getPlacementItems() {
        return placementItems;
    }

    public String getDescription() {
        return description;
    }

    public AutoPaymentLimitItem getLimitItem() {
        return limitItem;
    }

    public AutoPaymentEmailItem getEmailItem() {
        return emailItem;
    }

    public ArrayList<ButtonItem> getButtonItems() {
        return buttonItems;
    }

    public ArrayList<AutoPaymentTokenItem> getPaymentTokenItems() {
        return paymentTokenItems;
    }

    public String getSuccessSaveMessage() {
        return successSaveMessage;
    }
}

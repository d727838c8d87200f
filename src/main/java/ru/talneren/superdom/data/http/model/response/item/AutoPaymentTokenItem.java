/*
 * Describes one saved payment method returned by the server, with display text, icon, type, scope
 * ids and a payment link. Besides the parsed fields, it carries mutable state: setChecked and
 * setDefault change the item in place after deserialization.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

public class AutoPaymentTokenItem {

    @SerializedName("title")
    String title;

    @SerializedName("info")
    String info;

    @SerializedName("icon")
    String icon;

    @SerializedName("type")
    String type;

    @SerializedName("isDefault")
    boolean isDefault;

    @SerializedName("scopeId")
    int scopeId;

    @SerializedName("scopeTypeId")
    int scopeTypeId;

    @SerializedName("paymentLink")
    String paymentLink;

    /**
     * Local selection flag with no SerializedName; it starts false on each new instance and
     * changes only through setChecked.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public String getInfo() {
        return info;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getScopeId() {
        return scopeId;
    }

    public int getScopeTypeId() {
        return scopeTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}

/*
 * Gson model of one history entry. The status title, the warning flag and both colours have
 * setters, so a screen can change the displayed status locally. The colours are stored as strings
 * and turned into Android colour ints only when read.
 */
package ru.talneren.superdom.data.http.model.response.item;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * One request of the orders history. The status colours come as "#RRGGBB" strings, createdAt in
 * seconds.
 */
public class OrderItem {

    /**
     * 0 when the key is missing.
     */
    @SerializedName("id")
    int id;

    @SerializedName("scopeTypeId")
    int scopeTypeId;

    @SerializedName("title")
    String title;

    @SerializedName("createdAt")
    long createdAt;

    @SerializedName("createdAtFormatted")
    String createdAtFormatted;

    @SerializedName("hasWarning")
    boolean hasWarning;

    /**
     * Kept as the server's text, not as a number.
     */
    @SerializedName("invoiceTotalSum")
    String invoiceTotalSum;

    @SerializedName("invoiceIsPaid")
    boolean invoiceIsPaid;

    @SerializedName("targetStatusTitle")
    String targetStatusTitle;

    @SerializedName("statusTextColor")
    String statusTextColor;

    @SerializedName("statusCardColor")
    String statusCardColor;

    public int getId() {
        return id;
    }

    public int getScopeTypeId() {
        return scopeTypeId;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtFormatted() {
        return createdAtFormatted;
    }

    public boolean isHasWarning() {
        return hasWarning;
    }

    public String getInvoiceTotalSum() {
        return invoiceTotalSum;
    }

    public boolean isInvoiceIsPaid() {
        return invoiceIsPaid;
    }

    public String getTargetStatusTitle() {
        return targetStatusTitle;
    }

    /**
     * Parses on every call, and a string that Color.parseColor cannot read throws
     * IllegalArgumentException. For example, "#1E88E5" gives 0xFF1E88E5, because the six-digit
     * form gets full alpha.
     */
    public int getStatusTextColor() {
        return Color.parseColor(statusTextColor);
    }

    public int getStatusCardColor() {
        return Color.parseColor(statusCardColor);
    }

    public void setTargetStatusTitle(String targetStatusTitle) {
        this.targetStatusTitle = targetStatusTitle;
    }

    public void setHasWarning(boolean hasWarning) {
        this.hasWarning = hasWarning;
    }

    /**
     * Expects the same string form the getter parses, not a colour int.
     */
    public void setStatusCardColor(String statusCardColor) {
        this.statusCardColor = statusCardColor;
    }

    public void setStatusTextColor(String statusTextColor) {
        this.statusTextColor = statusTextColor;
    }
}

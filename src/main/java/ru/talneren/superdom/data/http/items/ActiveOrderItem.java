/*
 * Holds one active request as public fields copied from the constructor. The only derived values
 * are cardColor and textColor. They are picked from a fixed palette by the status colour name,
 * which is not stored itself. createdAtFormatted lands in formatedDate.
 */
package ru.talneren.superdom.data.http.items;

import android.graphics.Color;

/**
 * Active request card; the status colours are resolved once from orderStatusColorName.
 */
public class ActiveOrderItem {

    public String id, title, createdAt, image, orderStatusTitle, formatedDate;
    public int scopeTypeId;
    public boolean hasWarning;
    /**
     * ARGB ints produced by Color.parseColor, usable directly as view colours.
     */
    public int textColor, cardColor;

    public ActiveOrderItem(String id, String title, String createdAt, String image, String orderStatusTitle, String orderStatusColorName, int scopeTypeId, boolean hasWarning, String createdAtFormatted) {
        this.id = id;
        this.title = title;
        this.createdAt = createdAt;
        this.image = image;
        this.orderStatusTitle = orderStatusTitle;
        this.scopeTypeId = scopeTypeId;
        this.hasWarning = hasWarning;
        this.formatedDate = createdAtFormatted;
        // orderStatusColorName must not be null, since a switch on a null String throws
        // NullPointerException. Matching is exact and case-sensitive, so "Green" goes to the
        // default branch.
        switch (orderStatusColorName) {
            case "grey":
                this.cardColor = Color.parseColor("#DBDBDB");
                this.textColor = Color.parseColor("#5A5A5A");
                break;
            case "green":
                this.cardColor = Color.parseColor("#59AC59");
                this.textColor = Color.parseColor("#FFFFFF");
                break;
            case "red":
                this.cardColor = Color.parseColor("#FF324C");
                this.textColor = Color.parseColor("#FFFFFF");
                break;
            case "blue":
                this.cardColor = Color.parseColor("#328EFF");
                this.textColor = Color.parseColor("#FFFFFF");
                break;
            // Any name not listed above gets this pairing with black text.
            default:
                this.cardColor = Color.parseColor("#FFC21D");
                this.textColor = Color.parseColor("#000000");
                break;
        }
    }
}

/*
 * Holds one pass with its people, car, times and status, and turns a status color name into a pair
 * of Android color ints once, at construction. The raw passStatusColor string is kept as given.
 * passStatusColorAlt is not stored: it is used only by the constructor's switch to fill
 * statusCardColor and statusTextColor, which the getters then return.
 */
package ru.talneren.superdom.data.http.items;

import android.graphics.Color;

public class PassItem {

    /**
     * All fields are private and none has a setter, so an item is fixed once built.
     */
    private String id, human, car, data, comment, startAt, endAt;
    private String createdAt, arrivedAt, passTypeTitle, passStatusTitle;
    private String passStatusColor;
    private int passTypeId, passStatusId;
    private boolean isCancellable;
    /**
     * Packed ARGB ints from Color.parseColor; both stay 0 when the color name matches no case.
     */
    private int statusCardColor, statusTextColor;
    private boolean hasRetryButton;

    public PassItem(String id, String human, String car, String data, String comment, String startAt, String endAt, String createdAt, String arrivedAt, String passTypeTitle, String passStatusTitle, String passStatusColor, int passTypeId, int passStatusId, boolean isCancellable, String passStatusColorAlt, boolean hasRetryButton) {
        this.id = id;
        this.human = human;
        this.car = car;
        this.data = data;
        this.comment = comment;
        this.startAt = startAt;
        this.endAt = endAt;
        this.createdAt = createdAt;
        this.arrivedAt = arrivedAt;
        this.passTypeTitle = passTypeTitle;
        this.passStatusTitle = passStatusTitle;
        this.passStatusColor = passStatusColor;
        this.passTypeId = passTypeId;
        this.passStatusId = passStatusId;
        this.isCancellable = isCancellable;
        this.hasRetryButton = hasRetryButton;
        // The match is exact and case-sensitive, so "Blue" or an unknown name falls through every
        // case and leaves both colors at 0, which Android draws as fully transparent. A null name
        // throws NullPointerException, because a switch on a String calls hashCode on it.
        switch (passStatusColorAlt) {
            case "blue":
                this.statusCardColor = Color.parseColor("#328EFF");
                this.statusTextColor = Color.parseColor("#FFFFFF");
                break;
            case "red":
                this.statusCardColor = Color.parseColor("#FF324C");
                this.statusTextColor = Color.parseColor("#FFFFFF");
                break;
            // grey and yellow each pair their card with a text color of their own, while the other
            // four cases share one text color.
            case "grey":
                this.statusCardColor = Color.parseColor("#DBDBDB");
                this.statusTextColor = Color.parseColor("#5A5A5A");
                break;
            case "green":
                this.statusCardColor = Color.parseColor("#59AC59");
                this.statusTextColor = Color.parseColor("#FFFFFF");
                break;
            case "indigo":
                this.statusCardColor = Color.parseColor("#260794");
                this.statusTextColor = Color.parseColor("#FFFFFF");
                break;
            case "yellow":
                this.statusCardColor = Color.parseColor("#FFC21D");
                this.statusTextColor = Color.parseColor("#000000");
                break;
        }
    }

    /**
     * Returns the int computed once in the constructor, so no parsing happens per call.
     */
    public int getStatusCardColor() {
        return statusCardColor;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public int getPassStatusId() {
        return passStatusId;
    }

    public String getId() {
        return id;
    }

    public String getHuman() {
        return human;
    }

    public String getCar() {
        return car;
    }

    public String getData() {
        return data;
    }

    public String getComment() {
        return comment;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getArrivedAt() {
        return arrivedAt;
    }

    public String getPassTypeTitle() {
        return passTypeTitle;
    }

    public String getPassStatusTitle() {
        return passStatusTitle;
    }

    public String getPassStatusColor() {
        return passStatusColor;
    }

    public int getPassTypeId() {
        return passTypeId;
    }

    public boolean isCancellable() {
        return isCancellable;
    }

    public boolean hasRetryButton() {
        return hasRetryButton;
    }
}

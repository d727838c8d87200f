package ru.talneren.superdom.data.http.items;

/**
 * A date or time slot; timestamp is seconds since the epoch as a string.
 */
public class AvailableDateModel {
    public String timestamp;
    public boolean isAvailable;
    public boolean isSelected;

    public AvailableDateModel(String timestamp, boolean isAvailable, boolean isSelected) {
        this.timestamp = timestamp;
        this.isAvailable = isAvailable;
        this.isSelected = isSelected;
    }
}

package ru.talneren.superdom.data.http.items;

/**
 * Permanent pass row; dates are seconds since the epoch as strings.
 */
public class PermanentPassItem {
    public String passTypeId, data, createdAt, date;

    public PermanentPassItem(String passTypeId, String data, String createdAt, String date) {
        this.passTypeId = passTypeId;
        this.data = data;
        this.createdAt = createdAt;
        this.date = date;
    }
}

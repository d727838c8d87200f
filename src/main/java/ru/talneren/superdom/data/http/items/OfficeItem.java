package ru.talneren.superdom.data.http.items;

/**
 * An office of the managing company. Values are kept as the server's text, so an absent one may
 * read "null"; latitude "" or 0 means no coordinates.
 */
public class OfficeItem {

    public String title;
    public String phoneNumber;
    public String workingHours;
    public String address;
    public String latitude;
    public String longitude;

    public OfficeItem(String title, String phoneNumber, String workingHours, String address, String latitude, String longitude) {
        this.title = title;
        this.phoneNumber = phoneNumber;
        this.workingHours = workingHours;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

/**
 * An event the user is offered to add to the calendar; times in milliseconds.
 */
public class CalendarEventData {

    @SerializedName("eventTitle")
    String eventTitle;

    @SerializedName("timezone")
    String timezone;

    @SerializedName("startAt")
    long startAt;

    @SerializedName("endAt")
    long endAt;

    public String getEventTitle() {
        return eventTitle;
    }

    public String getTimezone() {
        return timezone;
    }

    public long getStartAt() {
        return startAt;
    }

    public long getEndAt() {
        return endAt;
    }
}

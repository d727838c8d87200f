package ru.talneren.superdom.data.http.items;

/**
 * An event type row: icon URL, title and whether its switch is on.
 */
public class EventTypeItem {

    public String title, image;
    public boolean checked;
}

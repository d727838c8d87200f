package ru.talneren.superdom.data.http.items;

/**
 * A newsfeed type to filter by; an empty id stands for all types.
 */
public class NewsfeedFilterItem {

    public String id, name, title;
    public int badge;

    public NewsfeedFilterItem(String id, String name, String title, int badge) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.badge = badge;
    }
}

package ru.talneren.superdom.data.http.items;

/**
 * A suggested value (a car or a person) under a text field; selected marks the chosen one.
 */
public class PassCarItem {
    public String id, title;
    public boolean selected = false;

    public PassCarItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}

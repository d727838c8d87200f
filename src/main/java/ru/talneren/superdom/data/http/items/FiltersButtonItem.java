package ru.talneren.superdom.data.http.items;

/**
 * A button at the bottom of the filters sheet; only an active one applies the filters.
 */
public class FiltersButtonItem {

    private final String name;
    private final String title;
    private final boolean active;

    public FiltersButtonItem(String name, String title, boolean active) {
        this.name = name;
        this.title = title;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }
}

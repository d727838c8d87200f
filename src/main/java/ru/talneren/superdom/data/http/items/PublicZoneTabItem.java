package ru.talneren.superdom.data.http.items;

/**
 * One public zone tab as the server lists it: its name picks the screen, its title is shown.
 */
public class PublicZoneTabItem {

    private final String name;
    private final String title;

    public PublicZoneTabItem(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}

package ru.talneren.superdom.data.http.items;

/**
 * A region the projects list can be narrowed to.
 */
public class RegionItem {

    private final String id;
    private final String title;

    public RegionItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

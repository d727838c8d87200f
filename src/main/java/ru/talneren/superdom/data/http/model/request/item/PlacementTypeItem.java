package ru.talneren.superdom.data.http.model.request.item;

/**
 * A payment type of a premises as sent back in the autopayment save; the description title and
 * text are null when the type has none. Field names are the JSON keys.
 */
public class PlacementTypeItem {

    String name;
    String descriptionTitle;
    String description;
    boolean enabled;

    public PlacementTypeItem(String name, String descriptionTitle, String description, boolean enabled) {
        this.name = name;
        this.descriptionTitle = descriptionTitle;
        this.description = description;
        this.enabled = enabled;
    }
}

package ru.talneren.superdom.data.http.model.request.item;

import java.util.ArrayList;

/**
 * A premises as sent back in the autopayment save. Field names are the JSON keys.
 */
public class PlacementItem {

    String id;
    String title;
    String address;
    String description;
    boolean enabled;
    ArrayList<PlacementTypeItem> types;

    public PlacementItem(String id, String title, String address, String description, boolean enabled,
                         ArrayList<PlacementTypeItem> types) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.description = description;
        this.enabled = enabled;
        this.types = types;
    }
}

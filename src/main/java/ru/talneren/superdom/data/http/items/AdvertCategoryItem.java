/*
 * A tree node whose fields are fixed in the constructor. The child list is the only thing that
 * changes afterwards: setItems attaches it once the children have been built.
 */
package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * A node of the advert category tree; items stays null for a leaf, which starts advert creation.
 */
public class AdvertCategoryItem {

    private String title;
    private int id;
    private int parentId;
    private boolean hasPrice;
    private boolean requiredPhoto;
    private String icon;
    private String titleHint;
    /**
     * Null until setItems is called. getItems hands back this same list, so changes a caller makes
     * to it are seen by the node.
     */
    private ArrayList<AdvertCategoryItem> items;

    public AdvertCategoryItem(String title, int id, int parentId, boolean hasPrice, boolean requiredPhoto, String icon, String titleHint) {
        this.title = title;
        this.id = id;
        this.parentId = parentId;
        this.hasPrice = hasPrice;
        this.requiredPhoto = requiredPhoto;
        this.icon = icon;
        this.titleHint = titleHint;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public boolean isHasPrice() {
        return hasPrice;
    }

    public boolean isRequiredPhoto() {
        return requiredPhoto;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitleHint() {
        return titleHint;
    }

    public ArrayList<AdvertCategoryItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<AdvertCategoryItem> items) {
        this.items = items;
    }
}

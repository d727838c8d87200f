/*
 * Holds one project listing, with its price, release date and metro as strings, plus an animated
 * flag kept alongside the data.
 */
package ru.talneren.superdom.data.http.items;

public class ProjectItem {

    private String id, title, image, minimalPrice, metro;
    private boolean isDiscounted, animated;
    private String releasedAt;

    public ProjectItem(String id, String title, String image, String minimalPrice, boolean isDiscounted, String releasedAt, String metro) {
        // Every new item starts with animated false. Only setAnimated changes it, and it is the
        // one mutable field, since the others have no setters.
        this.animated = false;
        this.id = id;
        this.title = title;
        this.image = image;
        this.minimalPrice = minimalPrice;
        this.isDiscounted = isDiscounted;
        this.releasedAt = releasedAt;
        this.metro = metro;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isAnimated() {
        return animated;
    }

    public String getReleasedAt() {
        return releasedAt;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public boolean isDiscounted() {
        return isDiscounted;
    }

    public String getMinimalPrice() {
        return minimalPrice;
    }

    public String getMetro() {
        return metro;
    }
}

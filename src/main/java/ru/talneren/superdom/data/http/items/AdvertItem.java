/*
 * An immutable value holder. Every field is private, assigned only in the constructor and read
 * through a getter, and there are no setters. No value is converted or checked here.
 */
package ru.talneren.superdom.data.http.items;

/**
 * An advert in a list. Texts are kept as the server's text, so an absent price reads "null";
 * createdAt is Unix seconds; the colours are those of the status badge shown in "my adverts".
 */
public class AdvertItem {

    private String id;
    private String title;
    private String description;
    private String price;
    private String createdAt;
    private String advertCategoryTitle;
    private String advertStatusTitle;
    /**
     * Colours are stored exactly as passed, so the creator must supply ready colour ints rather
     * than names or hex strings.
     */
    private int statusTextColor;
    private int statusCardColor;
    private String image;

    /**
     * Arguments are stored without checks, so a null passed in is returned unchanged by its
     * getter. Several neighbouring parameters are Strings, so swapping two of them still compiles.
     */
    public AdvertItem(String id, String title, String description, String price, String createdAt,
                      String advertCategoryTitle, String advertStatusTitle, int statusTextColor,
                      int statusCardColor, String image) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.price = price;
        this.createdAt = createdAt;
        this.advertCategoryTitle = advertCategoryTitle;
        this.advertStatusTitle = advertStatusTitle;
        this.statusTextColor = statusTextColor;
        this.statusCardColor = statusCardColor;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAdvertCategoryTitle() {
        return advertCategoryTitle;
    }

    public String getAdvertStatusTitle() {
        return advertStatusTitle;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public int getStatusCardColor() {
        return statusCardColor;
    }

    public String getImage() {
        return image;
    }
}

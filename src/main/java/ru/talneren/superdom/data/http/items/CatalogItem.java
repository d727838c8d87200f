/*
 * Holds one catalog entry, with its texts, image and per-unit price kept as strings.
 */
package ru.talneren.superdom.data.http.items;

public class CatalogItem {
    /**
     * count and finalCost are not constructor arguments; both start at 0 and are public fields
     * that callers change directly.
     */
    public int count = 0;
    public int finalCost = 0;
    public String id, title, description, image, costByOne, measureUnitTitle, disabledText;
    public boolean isEnabled;

    public CatalogItem(String id, String title, String description, String image,
                       String costByOne, String measureUnitTitle, String disabledText,
                       boolean isEnabled) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.costByOne = costByOne;
        this.measureUnitTitle = measureUnitTitle;
        this.disabledText = disabledText;
        this.isEnabled = isEnabled;
    }
}

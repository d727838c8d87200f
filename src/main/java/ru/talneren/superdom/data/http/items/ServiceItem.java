package ru.talneren.superdom.data.http.items;

/**
 * One service of the catalogue: the fixed "Базовые услуги" group or a server category.
 */
public class ServiceItem {
    public int id;
    public String title, image, icon, priceLabel, category;

    public ServiceItem(int id, String title, String image, String icon, String priceLabel, String category) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.icon = icon;
        this.priceLabel = priceLabel;
        this.category = category;
    }
}

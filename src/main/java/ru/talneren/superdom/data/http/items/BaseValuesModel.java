package ru.talneren.superdom.data.http.items;

/**
 * One option of a select or swiper field; isChecked marks the chosen one.
 */
public class BaseValuesModel {
    public String id, name, title, value, cost, currency, measureUnitTitle;
    public boolean isChecked = false;

    public BaseValuesModel(String id, String name, String title, String value, String cost, String currency, String measureUnitTitle) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.value = value;
        this.cost = cost;
        this.currency = currency;
        this.measureUnitTitle = measureUnitTitle;
    }
}

/*
 * Holds one line of an order summary, with price, quantity and measure all kept as strings.
 */
package ru.talneren.superdom.data.http.items;

public class SummaryCatalogItem {
    public String id, title, price, quantity, measure;

    public SummaryCatalogItem(String id, String title, String price, String quantity, String measure) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.quantity = quantity;
        this.measure = measure;
    }
}

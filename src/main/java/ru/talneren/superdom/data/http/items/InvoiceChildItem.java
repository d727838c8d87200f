package ru.talneren.superdom.data.http.items;

/**
 * A "title: value" line inside an invoice section, cost row or requisites card.
 */
public class InvoiceChildItem {

    public String title, value;

    public InvoiceChildItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}

package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * A requisites card: a title and its fields; copied is set once the card was copied.
 */
public class InvoiceRequisitItem {

    public String title;
    public ArrayList<InvoiceChildItem> childItems;
    public boolean copied = false;

    public InvoiceRequisitItem(String title, ArrayList<InvoiceChildItem> childItems) {
        this.title = title;
        this.childItems = childItems;
    }
}

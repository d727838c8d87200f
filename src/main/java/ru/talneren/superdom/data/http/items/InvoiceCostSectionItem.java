package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * One tariff row, flattened with the title of the costs section it belongs to; isOpened is the
 * row's local expanded state.
 */
public class InvoiceCostSectionItem {

    public String sectionTitle, title, value;
    public ArrayList<InvoiceChildItem> childItems;
    public boolean isOpened = false;

    public InvoiceCostSectionItem(String sectionTitle, String title, String value, ArrayList<InvoiceChildItem> childItems) {
        this.sectionTitle = sectionTitle;
        this.title = title;
        this.value = value;
        this.childItems = childItems;
    }
}

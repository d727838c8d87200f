package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * An invoice summary section with its child lines; isOpened is the row's local expanded state.
 */
public class InvoiceSectionsItem {

    public String title, value;
    public ArrayList<InvoiceChildItem> childs;
    public boolean isOpened = false;

    public InvoiceSectionsItem(String title, String value, ArrayList<InvoiceChildItem> childs) {
        this.title = title;
        this.value = value;
        this.childs = childs;
    }
}

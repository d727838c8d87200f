package ru.talneren.superdom.data.http.items;

/**
 * A month button of the invoice calendar; an available month opens invoiceId with its own scope.
 */
public class BillsCalendarMonthItem {

    public String id, title, shortTitle, invoiceId, scopeId, scopeTypeId;
    public boolean isAvailable, isPaid;

    public BillsCalendarMonthItem(String id, String title, String shortTitle, boolean isAvailable, boolean isPaid,
                                  String invoiceId, String scopeId, String scopeTypeId) {
        this.id = id;
        this.title = title;
        this.shortTitle = shortTitle;
        this.isAvailable = isAvailable;
        this.isPaid = isPaid;
        this.invoiceId = invoiceId;
        this.scopeId = scopeId;
        this.scopeTypeId = scopeTypeId;
    }
}

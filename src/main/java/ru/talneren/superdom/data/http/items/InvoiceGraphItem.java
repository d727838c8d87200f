package ru.talneren.superdom.data.http.items;

/**
 * One payment of a payment schedule; progress is the paid share in percent (100 = paid).
 */
public class InvoiceGraphItem {

    public String id, date, note, ordering, debtTitle, debtSubTitle, currency;
    public double progress;

    public InvoiceGraphItem(String id, String date, String note, String ordering, String debtTitle,
                            String debtSubTitle, String currency, double progress) {
        this.id = id;
        this.date = date;
        this.note = note;
        this.ordering = ordering;
        this.debtTitle = debtTitle;
        this.debtSubTitle = debtSubTitle;
        this.currency = currency;
        this.progress = progress;
    }
}

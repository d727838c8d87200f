package ru.talneren.superdom.data.http.items;

/**
 * One invoice paid within a payment: its type title and the paid sum with currency.
 */
public class PaymentInvoiceItem {

    public String title, cost;

    public PaymentInvoiceItem(String title, String cost) {
        this.title = title;
        this.cost = cost;
    }
}

/*
 * Holds one past payment, with its amount and currency as strings and the invoice lines it
 * covered.
 */
package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

public class PaymentStoryItem {

    public String id, createdAt, cost, currency;
    public ArrayList<PaymentInvoiceItem> invoiceItems;
    public String paymentMethod;
    public int paymentMethodId;

    public PaymentStoryItem(String id, String createdAt, String cost, String currency, ArrayList<PaymentInvoiceItem> invoiceItems, String paymentMethod, int paymentMethodId) {
        this.id = id;
        this.createdAt = createdAt;
        this.cost = cost;
        this.currency = currency;
        // The list is stored by reference, so later changes the caller makes to it show through
        // this item.
        this.invoiceItems = invoiceItems;
        this.paymentMethod = paymentMethod;
        this.paymentMethodId = paymentMethodId;
    }

}

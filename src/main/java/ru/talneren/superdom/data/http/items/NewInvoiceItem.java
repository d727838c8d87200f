/*
 * Plain row holder for the invoices tab. The constructor copies each argument straight into a
 * public field with no checks, so nulls pass through unchanged.
 */
package ru.talneren.superdom.data.http.items;

/**
 * One row of the invoices tab; infoAction tells which invoice screen the row opens.
 */
public class NewInvoiceItem {

    public String id, title, value, valueTitle, image, infoAction, scopeId, scopeTypeId;
    public boolean hasSuccessBadge, hasAutoPaymentBadge;

    /**
     * Parameter order differs from field order: hasSuccessBadge sits between infoAction and
     * scopeId, and hasAutoPaymentBadge comes last.
     */
    public NewInvoiceItem(String id, String title, String value, String valueTitle, String image, String infoAction,
                          boolean hasSuccessBadge, String scopeId, String scopeTypeId, boolean hasAutoPaymentBadge) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.valueTitle = valueTitle;
        this.image = image;
        this.infoAction = infoAction;
        this.hasSuccessBadge = hasSuccessBadge;
        this.scopeId = scopeId;
        this.scopeTypeId = scopeTypeId;
        this.hasAutoPaymentBadge = hasAutoPaymentBadge;
    }
}

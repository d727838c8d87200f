/*
 * id and title have no setters, so only the selection flag changes after construction.
 */
package ru.talneren.superdom.data.http.items;

/**
 * A company the one-button payment can pay for (invoices/one-button-pay "companies").
 */
public class SinglePayCompanyItem {

    private String id;
    private String title;
    private boolean isSelected;

    public SinglePayCompanyItem(String id, String title, boolean isSelected) {
        this.id = id;
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overwrites only this item's flag and does not clear it on other items, so keeping a single
     * selection is up to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

package ru.talneren.superdom.data.http.items;

/**
 * Row of a checkbox list; drawLine and enabled default true and are switched off per row by callers.
 */
public class CheckBoxItem {

    public String id, title, value, companyPricePrice, companyPriceCurrencySign;
    public boolean checked;
    public boolean drawLine = true;
    public boolean enabled = true;

    public CheckBoxItem(String id, String title, String value, boolean checked, String companyPricePrice, String companyPriceCurrencySign) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.checked = checked;
        this.companyPricePrice = companyPricePrice;
        this.companyPriceCurrencySign = companyPriceCurrencySign;
    }
}

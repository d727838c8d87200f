/*
 * Holds one choice of a radio group, with its title, value and price text.
 */
package ru.talneren.superdom.data.http.items;

public class RadioButtonItems {

    public String id, title, value, companyPricePrice, companyPriceCurrencySign;
    public boolean checked;
    /**
     * drawLine and enabled are not constructor arguments; both start true, and callers clear them
     * through the public fields.
     */
    public boolean drawLine = true;
    public boolean enabled = true;

    public RadioButtonItems(String id, String title, String value, boolean checked, String companyPricePrice, String companyPriceCurrencySign) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.checked = checked;
        this.companyPricePrice = companyPricePrice;
        this.companyPriceCurrencySign = companyPriceCurrencySign;
    }

}

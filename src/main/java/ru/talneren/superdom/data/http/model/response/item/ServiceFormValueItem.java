package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a server-defined form field (radio, checkbox, select, swiper, panel, catalog, or a
 * suggestion under a text field). Defaults apply only when the key is missing from the JSON.
 */
public class ServiceFormValueItem {

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    @SerializedName("title")
    String title;

    @SerializedName("value")
    String value;

    @SerializedName("description")
    String description;

    @SerializedName("image")
    String image;

    @SerializedName("isSelected")
    boolean isSelected;

    /**
     * True unless the server sends false.
     */
    @SerializedName("isEnabled")
    boolean isEnabled = true;

    /**
     * Text shown on a catalog entry that cannot be ordered.
     */
    @SerializedName("buttonText")
    String buttonText;

    /**
     * Price parts come as strings and are passed on unparsed; empty rather than null when missing,
     * since the widgets compare them without a null check.
     */
    @SerializedName("companyPricePrice")
    String companyPricePrice = "";

    @SerializedName("companyPriceCurrencySign")
    String companyPriceCurrencySign = "";

    @SerializedName("measureUnitTitle")
    String measureUnitTitle;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCompanyPricePrice() {
        return companyPricePrice;
    }

    public String getCompanyPriceCurrencySign() {
        return companyPriceCurrencySign;
    }

    public String getMeasureUnitTitle() {
        return measureUnitTitle;
    }
}

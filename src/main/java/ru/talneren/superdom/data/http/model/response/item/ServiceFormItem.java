/*
 * Describes one element of a server-defined service order form as parsed from JSON: identity and
 * type, display text, current value, and constraints such as length, minimum value and a
 * restriction flag. Optional parts include choice values, a price with its currency sign, an
 * upload link, and available dates with a timezone. Fields with initializers keep those values
 * when their keys are absent, because Gson builds the object through the implicit no-argument
 * constructor.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceFormItem {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("type")
    String type;

    @SerializedName("elementTypeId")
    String elementTypeId;

    @SerializedName("elementTypeTitle")
    String elementTypeTitle;

    /**
     * Paired with showIfElementValue; both are kept as raw strings and are not checked against the
     * rest of the form here.
     */
    @SerializedName("showIfElementId")
    String showIfElementId;

    @SerializedName("showIfElementValue")
    String showIfElementValue;

    @SerializedName("value")
    String value;

    @SerializedName("valueId")
    String valueId;

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("placeholder")
    String placeholder;

    @SerializedName("length")
    int length;

    @SerializedName("uploadLink")
    String uploadLink;

    /**
     * Defaults to true, so an element whose JSON lacks the restriction key reads as restricted.
     */
    @SerializedName("restriction")
    boolean restriction = true;

    /**
     * Stays 0 when minValue is absent, which is the same as an explicit zero, so the two cases
     * cannot be told apart.
     */
    @SerializedName("minValue")
    long minValue = 0L;

    @SerializedName("values")
    ArrayList<ServiceFormValueItem> valueItems;

    @SerializedName("companyPriceCurrencySign")
    String companyPriceCurrencySign;

    @SerializedName("companyPricePrice")
    String companyPricePrice;

    @SerializedName("timezone")
    String timezone = "";

    @SerializedName("availableDates")
    ArrayList<AvailableDateItem> availableDateItems;

    public ArrayList<AvailableDateItem> getAvailableDateItems() {
        return availableDateItems;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCompanyPriceCurrencySign() {
        return companyPriceCurrencySign;
    }

    public String getCompanyPricePrice() {
        return companyPricePrice;
    }

    public String getUploadLink() {
        return uploadLink;
    }

    public int getLength() {
        return length;
    }

    public long getMinValue() {
        return minValue;
    }

    public boolean isRestriction() {
        return restriction;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getElementTypeId() {
        return elementTypeId;
    }

    public String getElementTypeTitle() {
        return elementTypeTitle;
    }

    public String getShowIfElementId() {
        return showIfElementId;
    }

    public String getShowIfElementValue() {
        return showIfElementValue;
    }

    public String getValue() {
        return value;
    }

    public String getValueId() {
        return valueId;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public ArrayList<ServiceFormValueItem> getValueItems() {
        return valueItems;
    }
}

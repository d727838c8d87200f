/*
 * Gson model of one service's detail response. It holds display strings, two integer ids, two
 * requirement flags, and two lists: the order form fields and the attached files. Gson fills every
 * field from the key named in its annotation, and each field is read only through a getter;
 * nothing here changes after parsing.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.FileItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

/**
 * A service with its order form, company, badges and description.
 */
public class ServiceDetailsData {

    /**
     * Zero when the key is missing, since an int cannot be null.
     */
    @SerializedName("id")
    int id;

    @SerializedName("title")
    String title;

    @SerializedName("image")
    String image;

    @SerializedName("companyImage")
    String companyImage;

    @SerializedName("companyTitle")
    String companyTitle;

    @SerializedName("companyTypeTitle")
    String companyTypeTitle;

    /**
     * Id of the brand page for this company; 0 if the key is absent.
     */
    @SerializedName("brandPageId")
    int brandPageId;

    /**
     * Price and rating arrive as ready labels and are not parsed here.
     */
    @SerializedName("priceLabel")
    String priceLabel;

    @SerializedName("ratingLabel")
    String ratingLabel;

    @SerializedName("description")
    String description;

    @SerializedName("fullDescription")
    String fullDescription;

    /**
     * The JSON key carries an "is" prefix that the field name drops; a missing key reads as false.
     */
    @SerializedName("isCalculateRequired")
    boolean calculateRequired;

    @SerializedName("isAgreementRequired")
    boolean agreementRequired;

    /**
     * Null, not empty, when the response has no orderForm key.
     */
    @SerializedName("orderForm")
    ArrayList<ServiceFormItem> formItems;

    @SerializedName("files")
    ArrayList<FileItem> fileItems;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCompanyImage() {
        return companyImage;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public String getCompanyTypeTitle() {
        return companyTypeTitle;
    }

    public int getBrandPageId() {
        return brandPageId;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getRatingLabel() {
        return ratingLabel;
    }

    public String getDescription() {
        return description;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public boolean isCalculateRequired() {
        return calculateRequired;
    }

    public boolean isAgreementRequired() {
        return agreementRequired;
    }

    public ArrayList<ServiceFormItem> getFormItems() {
        return formItems;
    }

    public ArrayList<FileItem> getFileItems() {
        return fileItems;
    }
}

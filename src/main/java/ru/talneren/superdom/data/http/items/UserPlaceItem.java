/*
 * Holds one place's building, premises and status texts in public fields that the constructor
 * fills.
 */
package ru.talneren.superdom.data.http.items;

/**
 * One of the customer's places from currentcustomer, in the order User reads them.
 */
public class UserPlaceItem {

    public String address, buildingId, buildingTitle, buildingImage, placeId, placeTypeTitle, placeIcon;
    public String placeStatusTitle, debtTitle, companyTypeIcon;
    /**
     * isProgress is not a constructor parameter, so it stays false until it is assigned directly.
     */
    public boolean isInConstruction, isProgress;

    /**
     * Parameter order differs from field order: isInConstruction comes after placeStatusTitle and
     * before debtTitle and companyTypeIcon.
     */
    public UserPlaceItem(String address, String buildingId, String buildingTitle, String buildingImage, String placeId, String placeTypeTitle, String placeIcon, String placeStatusTitle, boolean isInConstruction, String debtTitle, String companyTypeIcon) {
        this.address = address;
        this.buildingId = buildingId;
        this.buildingTitle = buildingTitle;
        this.buildingImage = buildingImage;
        this.placeId = placeId;
        this.placeTypeTitle = placeTypeTitle;
        this.placeIcon = placeIcon;
        this.placeStatusTitle = placeStatusTitle;
        this.isInConstruction = isInConstruction;
        this.debtTitle = debtTitle;
        this.companyTypeIcon = companyTypeIcon;
    }
}

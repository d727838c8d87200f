/*
 * Holds the nine text values of a banner, each stored as given and exposed through one getter.
 * There are no setters and no checks.
 */
package ru.talneren.superdom.data.http.items;

/**
 * The initial banner that sections returns ("initialBanner"), shown once over the main screen.
 */
public class BannerItem {

    private String targetType, targetId, main_buildingId, main_placeId, image, title, subTitle, buttonText, offer;

    /**
     * The parameters are all Strings in field order, so swapping two of them still compiles and
     * quietly puts a value into the wrong getter.
     */
    public BannerItem(String targetType, String targetId, String main_buildingId, String main_placeId, String image, String title, String subTitle, String buttonText, String offer) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.main_buildingId = main_buildingId;
        this.main_placeId = main_placeId;
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
        this.buttonText = buttonText;
        this.offer = offer;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getMain_buildingId() {
        return main_buildingId;
    }

    public String getMain_placeId() {
        return main_placeId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getOffer() {
        return offer;
    }
}

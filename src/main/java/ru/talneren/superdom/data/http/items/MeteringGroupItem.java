/*
 * Holds one meter's state for the readings form in public fields, all filled by the constructor.
 * Most values are kept as strings exactly as passed in. Only infoItem is private and read back
 * through getInfoItem. isNowChanging starts false, and nothing in this class sets it.
 */
package ru.talneren.superdom.data.http.items;

import ru.talneren.superdom.data.http.model.response.item.MeteringInfoItem;

/**
 * One meter of the readings form: up to three tariff values with their titles, previous readings
 * and monthly averages. isNowChanging is set while the user edits the meter's name.
 */
public class MeteringGroupItem {
    public int measureMethod;
    public String id;
    /**
     * The number suffix ties fields together: value2, previousValue2, valueTitle2 and average2 all
     * describe the same tariff slot.
     */
    public String value1, value2, value3;
    public String previousValue1, previousValue2, previousValue3;
    public String valueTitle1, valueTitle2, valueTitle3;
    public String meteringDeviceNumber, meteringDeviceLabel;
    public String image;
    public String dateCheck;
    public boolean isColorImage, isNameChangeAllowed;
    public boolean isNowChanging = false;
    public String average1, average2, average3;
    private MeteringInfoItem infoItem;

    /**
     * Every field is passed by position, and infoItem comes before the three averages rather than
     * last, so callers must match this order exactly.
     */
    public MeteringGroupItem(int measureMethod, String id, String value1, String value2, String value3, String previousValue1, String previousValue2, String previousValue3, String valueTitle1, String valueTitle2, String valueTitle3, String meteringDeviceNumber, String meteringDeviceLabel, String image, String dateCheck, boolean isColorImage, boolean isNameChangeAllowed, MeteringInfoItem infoItem, String average1, String average2, String average3) {
        this.measureMethod = measureMethod;
        this.id = id;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.previousValue1 = previousValue1;
        this.previousValue2 = previousValue2;
        this.previousValue3 = previousValue3;
        this.valueTitle1 = valueTitle1;
        this.valueTitle2 = valueTitle2;
        this.valueTitle3 = valueTitle3;
        this.meteringDeviceNumber = meteringDeviceNumber;
        this.meteringDeviceLabel = meteringDeviceLabel;
        this.image = image;
        this.dateCheck = dateCheck;
        this.isColorImage = isColorImage;
        this.isNameChangeAllowed = isNameChangeAllowed;
        this.infoItem = infoItem;
        this.average1 = average1;
        this.average2 = average2;
        this.average3 = average3;
    }

    public MeteringInfoItem getInfoItem() {
        return infoItem;
    }
}

/*
 * Turns the brand data of a reply into the fields the partner page reads. The constructor copies
 * each value once, replaces a missing logo and missing lists with empty values, reduces the images
 * to their URLs and parses the colour string. The getters only return what the constructor set.
 */
package ru.talneren.superdom.presentation.model;

import android.graphics.Color;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.data.BrendData;
import ru.talneren.superdom.data.http.model.response.item.BrendAddressItem;
import ru.talneren.superdom.data.http.model.response.item.ImageItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceItem;
import ru.talneren.superdom.data.http.model.response.item.SocialItem;
import ru.talneren.superdom.data.http.model.response.item.TagItem;

/**
 * What the partner page shows. Missing lists become empty ones, the logo an empty string, and the
 * brand colour a parsed colour int.
 */
public class BrendViewModel {

    private final String title;
    private final String logo;
    private final int color;
    /**
     * Filled in the constructor rather than assigned, so it is never null, even when the reply has
     * no images.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private final String description;
    private final String requisites;
    private final boolean partnerConfirmed;
    private final ArrayList<ServiceItem> serviceItems;
    private final ArrayList<TagItem> tagItems;
    private final String addressCountTitle;
    private final ArrayList<BrendAddressItem> addressItems;
    private final ArrayList<SocialItem> contactItems;

    public BrendViewModel(BrendData data) {
        this.title = data.getTitle();
        this.logo = data.getLogo() == null ? "" : data.getLogo();
        // Accepts "#RRGGBB", "#AARRGGBB" or a colour name that Color knows; "#FF0000" becomes
        // 0xFFFF0000, with full alpha. An unparseable value throws, and the model is not built.
        this.color = Color.parseColor(data.getColor());
        // Adds one URL per image, in the reply's order.
        if (data.getImages() != null) {
            for (ImageItem image : data.getImages()) {
                imageUrls.add(image.getUrl());
            }
        }
        this.description = data.getDescription();
        this.requisites = data.getRequisites();
        this.partnerConfirmed = data.isPartnerConfirmed();
        // Non-null lists are kept as the same objects as in data, not copied, so a change through
        // either side shows in both.
        this.serviceItems = data.getServiceItems() == null ? new ArrayList<>() : data.getServiceItems();
        this.tagItems = data.getTagItems() == null ? new ArrayList<>() : data.getTagItems();
        // The title, description, requisites and this count title get no default and may be null.
        this.addressCountTitle = data.getAddressCountTitle();
        this.addressItems = data.getAddressItems() == null ? new ArrayList<>() : data.getAddressItems();
        this.contactItems = data.getContactItems() == null ? new ArrayList<>() : data.getContactItems();
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public int getColor() {
        return color;
    }

    /**
     * Returns the internal list itself, so a caller that adds to it changes this model.
     */
    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getDescription() {
        return description;
    }

    public String getRequisites() {
        return requisites;
    }

    public boolean isPartnerConfirmed() {
        return partnerConfirmed;
    }

    public ArrayList<ServiceItem> getServiceItems() {
        return serviceItems;
    }

    public ArrayList<TagItem> getTagItems() {
        return tagItems;
    }

    public String getAddressCountTitle() {
        return addressCountTitle;
    }

    public ArrayList<BrendAddressItem> getAddressItems() {
        return addressItems;
    }

    public ArrayList<SocialItem> getContactItems() {
        return contactItems;
    }
}

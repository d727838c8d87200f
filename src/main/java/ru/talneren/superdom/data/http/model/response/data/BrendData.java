/*
 * Gson reads a brand page response into package-private fields keyed by SerializedName, and
 * read-only getters return each one unchanged. The images, services, tags, addresses and contacts
 * are lists of response item types. A missing key leaves its field null, or false in the case of
 * isPartnerConfirmed.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.BrendAddressItem;
import ru.talneren.superdom.data.http.model.response.item.ImageItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceItem;
import ru.talneren.superdom.data.http.model.response.item.SocialItem;
import ru.talneren.superdom.data.http.model.response.item.TagItem;

/**
 * A partner (brand) page: logo, images, description, services, tags, addresses and contacts. The
 * brand colour comes as a "#RRGGBB" string.
 */
public class BrendData {

    @SerializedName("title")
    String title;

    @SerializedName("logo")
    String logo;

    /**
     * color stays the raw string from the server, and the reader of getColor has to parse it into
     * a colour value.
     */
    @SerializedName("color")
    String color;

    @SerializedName("images")
    ArrayList<ImageItem> images;

    @SerializedName("description")
    String description;

    @SerializedName("requisites")
    String requisites;

    /**
     * This is a primitive boolean, so a missing key reads as false rather than null.
     */
    @SerializedName("isPartnerConfirmed")
    boolean isPartnerConfirmed;

    @SerializedName("services")
    ArrayList<ServiceItem> serviceItems;

    @SerializedName("tags")
    ArrayList<TagItem> tagItems;

    /**
     * addressCountTitle is a separate text from the server; it is not derived here from the size
     * of addressItems.
     */
    @SerializedName("addressCountTitle")
    String addressCountTitle;

    @SerializedName("addresses")
    ArrayList<BrendAddressItem> addressItems;

    @SerializedName("contacts")
    ArrayList<SocialItem> contactItems;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getColor() {
        return color;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getRequisites() {
        return requisites;
    }

    public boolean isPartnerConfirmed() {
        return isPartnerConfirmed;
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

/*
 * Gson fills five contact lists, one per JSON key, and each getter returns its list unchanged. A
 * missing key leaves that list null, so check each getter's result before iterating.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.EmailItem;
import ru.talneren.superdom.data.http.model.response.item.InfoAddressItem;
import ru.talneren.superdom.data.http.model.response.item.PhoneItem;
import ru.talneren.superdom.data.http.model.response.item.SocialItem;
import ru.talneren.superdom.data.http.model.response.item.WebsiteItem;

/**
 * Contacts of the current building or company, by kind; any list may be missing.
 */
public class ContactsData {

    @SerializedName("phones")
    ArrayList<PhoneItem> phoneItems;

    @SerializedName("emails")
    ArrayList<EmailItem> emailItems;

    @SerializedName("websites")
    ArrayList<WebsiteItem> websiteItems;

    /**
     * The addresses here are InfoAddressItem, a different type from the address items of the brand
     * page.
     */
    @SerializedName("addresses")
    ArrayList<InfoAddressItem> addressItems;

    /**
     * Unlike the other fields, this one keeps the JSON key name social, and its getter is
     * getSocial.
     */
    @SerializedName("social")
    ArrayList<SocialItem> social;

    public ArrayList<PhoneItem> getPhoneItems() {
        return phoneItems;
    }

    public ArrayList<EmailItem> getEmailItems() {
        return emailItems;
    }

    public ArrayList<WebsiteItem> getWebsiteItems() {
        return websiteItems;
    }

    public ArrayList<InfoAddressItem> getAddressItems() {
        return addressItems;
    }

    public ArrayList<SocialItem> getSocial() {
        return social;
    }
}

/*
 * Gathers the five contact lists of a reply for the contacts screen. The constructor takes them
 * from data as they are, and the getters return them unchanged.
 */
package ru.talneren.superdom.presentation.model;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.data.ContactsData;
import ru.talneren.superdom.data.http.model.response.item.EmailItem;
import ru.talneren.superdom.data.http.model.response.item.InfoAddressItem;
import ru.talneren.superdom.data.http.model.response.item.PhoneItem;
import ru.talneren.superdom.data.http.model.response.item.SocialItem;
import ru.talneren.superdom.data.http.model.response.item.WebsiteItem;

/**
 * What the contacts screen shows, section by section; a null or empty list hides its section.
 */
public class ContactsViewModel {

    private final ArrayList<PhoneItem> phoneItems;
    private final ArrayList<EmailItem> emailItems;
    private final ArrayList<WebsiteItem> websiteItems;
    private final ArrayList<InfoAddressItem> addressItems;
    private final ArrayList<SocialItem> social;

    public ContactsViewModel(ContactsData data) {
        // There is no null check and no copy: a list absent from data stays null here, and each
        // list is the same object that data holds.
        this.phoneItems = data.getPhoneItems();
        this.emailItems = data.getEmailItems();
        this.websiteItems = data.getWebsiteItems();
        this.addressItems = data.getAddressItems();
        this.social = data.getSocial();
    }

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

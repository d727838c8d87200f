package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * A category of services with its title.
 */
public class ServiceSectionItem {
    public String title;
    public ArrayList<ServiceItem> items;

    public ServiceSectionItem(String title, ArrayList<ServiceItem> items) {
        this.title = title;
        this.items = items;
    }
}

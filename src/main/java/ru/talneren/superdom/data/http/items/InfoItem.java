package ru.talneren.superdom.data.http.items;

/**
 * A card of the "more" tab: id is the screenId that picks the screen to open, url the page of a
 * "webview" card; the first card shows image, the others icon.
 */
public class InfoItem {

    public int id;
    public String title;
    public String image;
    public String type;
    public String url;
    public String icon;

    public InfoItem(int id, String title, String image, String type, String url, String icon) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.type = type;
        this.url = url;
        this.icon = icon;
    }
}

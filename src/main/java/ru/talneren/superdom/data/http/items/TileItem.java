package ru.talneren.superdom.data.http.items;

/**
 * A tile of TilesAdapter: an icon URL, a title, a subtitle and the action a tap hands on (empty: none).
 */
public class TileItem {

    private String icon;
    private String title;
    private String subtitle;
    private String action;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAction() {
        return action;
    }
}

package ru.talneren.superdom.data.http.items;

/**
 * A row of the communications tab; isViewed is set when its details screen returns.
 */
public class NewsfeedServiceItem {

    public String id, title, preview, previewImage, date;
    public boolean isViewed;

    public NewsfeedServiceItem(String id, String title, String preview, String previewImage, String date, boolean isViewed) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.previewImage = previewImage;
        this.date = date;
        this.isViewed = isViewed;
    }
}

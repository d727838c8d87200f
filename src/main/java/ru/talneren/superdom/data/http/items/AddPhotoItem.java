package ru.talneren.superdom.data.http.items;

import android.graphics.Bitmap;

/**
 * A picked photo. STATUS: 0 uploading, 1 uploaded, 2 failed; id is the name the server gave it.
 * A null bitmap stands for the add-photo button.
 */
public class AddPhotoItem {
    public Bitmap bitmap;
    public int STATUS = 0;
    public String id;

    public AddPhotoItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }
}

package ru.talneren.superdom.data.http.items;

import android.graphics.Bitmap;

import java.io.File;

/**
 * A picked photo. STATUS: 0 uploading, 1 uploaded, 2 failed; id is the name the server gave it.
 * A null bitmap stands for the add-photo button.
 */
public class AddPhotoItem {
    public Bitmap bitmap;
    public int STATUS = 0;
    public String id;
    private File file;

    public AddPhotoItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /** The name the upload server gave the file, kept in id like the form widget does. */
    public void setFileName(String fileName) {
        this.id = fileName;
    }
}

package ru.talneren.superdom.data.http.items;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A file picked for sending: its name, type icon, an image preview when it is a picture, and
 * whether it is still being uploaded. id is the server's id once the upload is done.
 */
public class SelectedFileItem {
    public File file;
    public String name;
    public Drawable icon;
    public Bitmap preview;
    public boolean loading = false;
    public String id = "";

    public SelectedFileItem(File file, String name, Drawable icon, Bitmap preview) {
        this.file = file;
        this.name = name;
        this.icon = icon;
        this.preview = preview;
    }
}

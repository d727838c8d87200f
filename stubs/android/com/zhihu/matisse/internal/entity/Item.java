// Stand-in for the Matisse library (com.zhihu.matisse, not served), for this project.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/** One picked media item, as handed to a Filter. */
public class Item {
    public final Uri uri;
    /** The MIME type reported by the content provider, or null if unknown. */
    public final String mimeType;

    public Item(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}

// Stand-in for the Matisse library (com.zhihu.matisse, not served), for this project.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Loads images for a picker: small square thumbnails for the grid and full images for preview. */
public interface ImageEngine {

    /** Loads uri into imageView as a square thumbnail of resize x resize pixels, showing placeholder meanwhile. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads uri into imageView scaled to resizeX x resizeY pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}

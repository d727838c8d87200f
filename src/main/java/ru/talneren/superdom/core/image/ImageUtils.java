/*
 * Decodes images from a Uri or a file path in two passes. The first reads only the bounds to pick
 * a power-of-two sample size; the second decodes, then rescales so the longer side is at most 1280
 * pixels. A lazily created shared instance serves callers.
 */
package ru.talneren.superdom.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes picked or photographed images scaled down so that neither side exceeds
 * DEFAULT_MAX_SIZE pixels, which keeps uploads and memory use small.
 */
public class ImageUtils {

    /**
     * Limit for the longer side, in pixels, used both by the sample-size search and by the final
     * rescale.
     */
    private static final int DEFAULT_MAX_SIZE = 1280;

    private static ImageUtils instance;

    public static ImageUtils getInstant() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /**
     * Reads the image behind a content or file Uri; null when it cannot be read or decoded.
     */
    public Bitmap getBitmapFromUriWithDefaultLimitedSize(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The bounds pass consumes the stream, so the decode below opens a second one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = calculateInSampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return limitSize(bitmap);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the image file at path (e.g. a camera photo); null when it cannot be decoded.
     */
    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateInSampleSize(bounds.outWidth, bounds.outHeight);
        return limitSize(BitmapFactory.decodeFile(path, options));
    }

    private int calculateInSampleSize(int width, int height) {
        int inSampleSize = 1;
        // Doubles the sample size while halving once more still leaves a side of at least 1280.
        // Example: 4000×3000 gives 2, because 4000/4 = 1000 ends the loop, and decoding yields
        // about 2000×1500. Unreadable bounds of -1 leave it at 1.
        while (width / (inSampleSize * 2) >= DEFAULT_MAX_SIZE || height / (inSampleSize * 2) >= DEFAULT_MAX_SIZE) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private Bitmap limitSize(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = Math.max(width, height);
        if (max <= DEFAULT_MAX_SIZE) {
            return bitmap;
        }
        // Continuing the example, 1280/2000 = 0.64 gives 1280×960, keeping the aspect ratio; a
        // null decode result passes through as null.
        float ratio = (float) DEFAULT_MAX_SIZE / max;
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * ratio), Math.round(height * ratio), true);
    }
}

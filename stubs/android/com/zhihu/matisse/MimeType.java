// Stand-in for the Matisse library (com.zhihu.matisse, not served), for this project.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** The media types a selection can be limited to (only the image family is used by the app). */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /** Every image type. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    /** True when the given MIME type string (as reported by a ContentResolver) is this type. */
    boolean matches(String mimeType) {
        if (mimeType == null) return false;
        String type = mimeType.toLowerCase(java.util.Locale.US);
        // image/bmp is reported by some providers instead of image/x-ms-bmp.
        return type.equals(mimeTypeName) || (this == BMP && type.equals("image/bmp"));
    }

    static boolean anyMatches(Set<MimeType> types, String mimeType) {
        for (MimeType t : types) {
            if (t.matches(mimeType)) return true;
        }
        return false;
    }
}

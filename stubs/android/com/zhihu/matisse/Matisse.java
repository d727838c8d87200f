// Stand-in for the Matisse library (com.zhihu.matisse, not served), for this project.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the picker. This stand-in hands the picking to the system document picker
 * (ACTION_GET_CONTENT); the filters and the limit of the last request are applied when the result
 * is read back with {@link #obtainResult(Intent)}.
 */
public final class Matisse {

    private static final String TAG = "Matisse";

    /** Settings of the last forResult call, needed by obtainResult (which only gets the Intent). */
    static final class Spec {
        final Context appContext;
        final Set<MimeType> mimeTypes;
        final List<Filter> filters;
        final int maxSelectable;

        Spec(Context appContext, Set<MimeType> mimeTypes, List<Filter> filters, int maxSelectable) {
            this.appContext = appContext;
            this.mimeTypes = mimeTypes;
            this.filters = filters;
            this.maxSelectable = maxSelectable;
        }
    }

    static volatile Spec lastSpec;

    private Matisse() {
    }

    public static SelectionCreator from(Activity activity) {
        return new SelectionCreator(activity, null);
    }

    public static SelectionCreator from(Fragment fragment) {
        return new SelectionCreator(null, fragment);
    }

    /** The picked content Uris from a picker result, after the last request's filters and limit. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !picked.contains(uri)) picked.add(uri);
            }
        }
        if (picked.isEmpty() && data.getData() != null) {
            picked.add(data.getData());
        }

        Spec spec = lastSpec;
        if (spec == null) {
            // No request in this process (e.g. it was restarted): nothing to check against.
            return picked;
        }
        List<Uri> result = new ArrayList<>();
        for (Uri uri : picked) {
            if (result.size() >= spec.maxSelectable) break;
            String mimeType = mimeTypeOf(spec.appContext, uri);
            if (mimeType != null && !MimeType.anyMatches(spec.mimeTypes, mimeType)) {
                Log.w(TAG, "skipped " + uri + ": type " + mimeType + " was not asked for");
                continue;
            }
            if (rejectedByFilter(spec, new Item(uri, mimeType))) continue;
            result.add(uri);
        }
        return result;
    }

    private static boolean rejectedByFilter(Spec spec, Item item) {
        for (Filter filter : spec.filters) {
            Set<MimeType> constraint = filter.constraintTypes();
            if (constraint != null && !MimeType.anyMatches(constraint, item.mimeType)) continue;
            IncapableCause cause = filter.filter(spec.appContext, item);
            if (cause != null) {
                Log.w(TAG, "skipped " + item.uri + ": " + cause.message);
                return true;
            }
        }
        return false;
    }

    private static String mimeTypeOf(Context context, Uri uri) {
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            Log.w(TAG, "no type for " + uri, e);
        }
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (ext != null && !ext.isEmpty()) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(java.util.Locale.US));
            }
        }
        return type;
    }
}

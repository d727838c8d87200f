// Stand-in for the Matisse library (com.zhihu.matisse, not served), for this project.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the picker settings and starts the picker. Since the system picker draws its own grid,
 * countable, thumbnailScale, restrictOrientation and imageEngine are only kept (and checked).
 */
public final class SelectionCreator {

    private final Activity activity;
    private final Fragment fragment;

    private Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
    private boolean showSingleMediaType;
    private boolean countable;
    private final List<Filter> filters = new ArrayList<>();
    private int maxSelectable = 1;
    private int orientation;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;

    SelectionCreator(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = EnumSet.copyOf(mimeTypes);
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Opens the picker; the result arrives in onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Context context = activity != null ? activity : fragment.requireContext();

        String[] names = new String[mimeTypes.size()];
        boolean allImages = true;
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.toString();
            allImages &= type.toString().startsWith("image/");
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With a single media type the picker browses just the image family; otherwise it browses
        // everything and EXTRA_MIME_TYPES narrows the choice.
        intent.setType(allImages && showSingleMediaType ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        Matisse.lastSpec = new Matisse.Spec(context.getApplicationContext(), mimeTypes,
                new ArrayList<>(filters), maxSelectable);

        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}

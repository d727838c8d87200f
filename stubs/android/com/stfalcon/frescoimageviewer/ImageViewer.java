// Stand-in for the FrescoImageViewer library (com.stfalcon.frescoimageviewer, not served), for this project.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: a black full-screen dialog with a swipeable pager of images, loaded by
 * URL with Picasso (Fresco is not initialised by the app). Back closes it.
 */
public class ImageViewer {

    /** Turns one element of the list into the URL of its image. */
    public interface Formatter<T> {
        String format(T t);
    }

    private final Dialog dialog;

    private ImageViewer(Builder<?> builder, List<String> urls) {
        Context context = builder.context;
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new UrlPagerAdapter(urls));

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void show() {
        dialog.show();
    }

    private static final class UrlPagerAdapter extends PagerAdapter {
        private final List<String> urls;

        UrlPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a plain ImageView without the library's pinch-to-zoom or
            // swipe-to-dismiss.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = urls.get(position);
            if (url != null && !url.isEmpty()) {
                Picasso.with(container.getContext()).load(url).into(image);
            }
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ImageView image = (ImageView) object;
            Picasso.with(container.getContext()).cancelRequest(image);
            container.removeView(image);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> dataSet;
        private Formatter<T> formatter;

        public Builder(Context context, List<T> dataSet) {
            this.context = context;
            this.dataSet = dataSet;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        /** Builds and opens the viewer; without a formatter each element's toString() is its URL. */
        public ImageViewer show() {
            List<String> urls = new ArrayList<>(dataSet.size());
            for (T t : dataSet) {
                urls.add(formatter != null ? formatter.format(t) : (t == null ? null : t.toString()));
            }
            ImageViewer viewer = new ImageViewer(this, urls);
            viewer.show();
            return viewer;
        }
    }
}

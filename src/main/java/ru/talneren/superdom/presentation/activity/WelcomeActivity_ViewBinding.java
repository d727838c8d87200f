/*
 * Connects WelcomeActivity's annotated fields to its layout. The constructor looks up each
 * required view by id, wires startButton to goLogin, and loads the splash_out animation and the
 * accent colour from the source view's context. unbind later clears the view fields and the click
 * listener; the animation and colour fields stay set.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View view7f0904ba;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // When only the activity is given, the window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in its message, when
        // the id is missing or the view has a different type.
        target.welcomeRecycler = Utils.findRequiredViewAsType(source, R.id.welcomeRecycler, "field 'welcomeRecycler'", RecyclerView.class);
        target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", RelativeLayout.class);
        target.newDotsContainer = Utils.findRequiredViewAsType(source, R.id.newDotsContainer, "field 'newDotsContainer'", LinearLayout.class);
        target.dot1Image = Utils.findRequiredViewAsType(source, R.id.dot1Image, "field 'dot1Image'", ImageView.class);
        target.dot2Image = Utils.findRequiredViewAsType(source, R.id.dot2Image, "field 'dot2Image'", ImageView.class);
        target.dot3Image = Utils.findRequiredViewAsType(source, R.id.dot3Image, "field 'dot3Image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.startButton, "method 'goLogin'");
        // The button is kept in view7f0904ba so unbind can remove its listener.
        view7f0904ba = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls goLogin only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLogin();
            }
        });
        Context context = source.getContext();
        target.splashOutAnimation = AnimationUtils.loadAnimation(context, R.anim.splash_out);
        target.dotAccentColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welcomeRecycler = null;
        target.splash = null;
        target.newDotsContainer = null;
        target.dot1Image = null;
        target.dot2Image = null;
        target.dot3Image = null;

        view7f0904ba.setOnClickListener(null);
        view7f0904ba = null;
    }
}

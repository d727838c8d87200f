/*
 * Looks up the navigation bar and fragment container of an AdvertsActivity in a view tree, stores
 * them in its fields, and nulls them again on unbind. The one-argument constructor searches the
 * window's decor view, and a missing or wrong-typed view makes the lookup throw.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import ru.talneren.superdom.R;

public class AdvertsActivity_ViewBinding implements Unbinder {
    private AdvertsActivity target;

    public AdvertsActivity_ViewBinding(AdvertsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdvertsActivity_ViewBinding(AdvertsActivity target, View source) {
        this.target = target;

        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", AHBottomNavigation.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'contentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AdvertsActivity target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
        target.contentLayout = null;
    }
}

/*
 * Connects ServiceDetailsActivity's view fields and its update click handler to views in a layout.
 * The constructor finds every view by id under a source view, which is the window's decor view
 * when built from an activity, casts it where a type is needed and writes it straight into the
 * activity's package-private fields. setContentView must therefore have run first. unbind reverses
 * this once: it clears the activity's fields and the click listener, and a second call fails.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.CustomViewPager;

public class ServiceDetailsActivity_ViewBinding implements Unbinder
{
    private ServiceDetailsActivity target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View updateButton;

    public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceDetailsActivity_ViewBinding(final ServiceDetailsActivity target, View source)
    {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type. The quoted
        // text names the field or method in that error.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
        target.errorLayout = view;
        view = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.mainImage = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'mainImage'", ImageView.class);
        target.logoCircle = Utils.findRequiredViewAsType(source, R.id.logoCircle, "field 'logoCircle'", ImageView.class);
        target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
        updateButton = view;
        // The debouncing listener ignores clicks that arrive while an earlier click is still
        // pending, so a fast double tap reloads only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.update();
            }
        });
    }

    @Override
    public void unbind()
    {
        ServiceDetailsActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.errorLayout = null;
        target.progressLayout = null;
        target.root = null;
        target.mainImage = null;
        target.logoCircle = null;
        target.logoImage = null;
        target.titleText = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        // Removing the listener drops the anonymous class's reference to the activity, which the
        // button would otherwise keep.
        updateButton.setOnClickListener(null);
        updateButton = null;
    }
}

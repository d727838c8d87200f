/*
 * Connects the fragment's annotated fields to views in an inflated layout: the constructor looks
 * up each id in source and stores the typed view on the fragment, and unbind sets every one back
 * to null. The binding keeps the fragment only until unbind, which may be called once.
 */
package ru.talneren.superdom.presentation.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.CustomSwipeRefreshLayout;
import ru.talneren.superdom.presentation.widget.CustomViewPager;

public class NewsfeedMainFragment_ViewBinding implements Unbinder {
    private NewsfeedMainFragment target;

    @UiThread
    public NewsfeedMainFragment_ViewBinding(NewsfeedMainFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception carrying the field description if the id is missing
        // or the view is not of the expected class, so a layout change must keep these ids and
        // types.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.generalTitle = Utils.findRequiredViewAsType(source, R.id.generalTitle, "field 'generalTitle'", TextView.class);
        target.generalBadge = Utils.findRequiredViewAsType(source, R.id.generalBadge, "field 'generalBadge'", CircleImageView.class);
        target.servicesTitle = Utils.findRequiredViewAsType(source, R.id.servicesTitle, "field 'servicesTitle'", TextView.class);
        target.servicesBadge = Utils.findRequiredViewAsType(source, R.id.servicesBadge, "field 'servicesBadge'", CircleImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsfeedMainFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that touches these fields without a null check, as scrollUp
        // has, would fail.
        target.tabLayout = null;
        target.generalTitle = null;
        target.generalBadge = null;
        target.servicesTitle = null;
        target.servicesBadge = null;
        target.viewPager = null;
        target.headerLayout = null;
        target.scrollView = null;
        target.swipeRefreshLayout = null;
    }
}

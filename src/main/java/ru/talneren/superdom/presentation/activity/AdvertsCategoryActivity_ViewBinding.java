/*
 * Connects AdvertsCategoryActivity's fields and its two button handlers to views found in a view
 * tree, then undoes all of it on unbind. The constructor assigns every field and listener in one
 * pass, so a missing or wrong-typed view throws before the activity can use any of them. The
 * button views are kept so that unbind can detach their listeners.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class AdvertsCategoryActivity_ViewBinding implements Unbinder {
    private AdvertsCategoryActivity target;

    /**
     * These are kept only so unbind can remove the click listeners set on these views.
     */
    private View goBackView;
    private View updateView;

    public AdvertsCategoryActivity_ViewBinding(AdvertsCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdvertsCategoryActivity_ViewBinding(AdvertsCategoryActivity target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
        target.pageTitle1 = Utils.findRequiredViewAsType(source, R.id.pageTitle1, "field 'pageTitle1'", TextView.class);
        target.pageTitle2 = Utils.findRequiredViewAsType(source, R.id.pageTitle2, "field 'pageTitle2'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        goBackView = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap calls goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.update();
            }
        });
    }

    @Override
    public void unbind() {
        AdvertsCategoryActivity target = this.target;
        // Unbinding twice is rejected, because target is nulled on the first call and a second
        // call then hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.errorLayout = null;
        target.progressLayout = null;
        target.rootContainer = null;
        target.pageTitle1 = null;
        target.pageTitle2 = null;

        // Removing the listeners drops the references to the activity that the anonymous listener
        // classes hold.
        goBackView.setOnClickListener(null);
        goBackView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}

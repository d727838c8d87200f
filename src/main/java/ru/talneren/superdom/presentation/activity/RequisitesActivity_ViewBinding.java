/*
 * Binds RequisitesActivity's scroll view, recycler, and error and progress layouts into the
 * activity's fields, and routes the update and back buttons to update and goBack. Both button
 * views are kept so that unbind can detach their listeners. unbind clears everything and throws if
 * it is called twice.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class RequisitesActivity_ViewBinding implements Unbinder {
    private RequisitesActivity target;

    private View view2131297635;

    private View view2131296813;

    /**
     * Lookups start from the window's decor view, so the activity's content view must already be
     * set.
     */
    public RequisitesActivity_ViewBinding(RequisitesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RequisitesActivity_ViewBinding(final RequisitesActivity target, View source) {
        this.target = target;

        View view;
        // Field names differ from the ids here: R.id.content fills contentLayout and
        // R.id.requisitsRecycler fills requisitesRecycler. Each required lookup throws, with the
        // quoted text, if the view is missing or of the wrong type.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", ScrollView.class);
        target.requisitesRecycler = Utils.findRequiredViewAsType(source, R.id.requisitsRecycler, "field 'requisitesRecycler'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
        view2131297635 = view;
        // Debouncing stops a double tap on update from starting two list requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.update();
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        view2131296813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goBack();
                                    }
                                });
    }

    @Override
    public void unbind() {
        // Taking and then clearing target makes a second unbind throw. The fields and listeners
        // are then dropped, so neither the activity nor its views keep the other alive.
        RequisitesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.requisitesRecycler = null;
        target.errorLayout = null;
        target.progressLayout = null;

        view2131297635.setOnClickListener(null);
        view2131297635 = null;
        view2131296813.setOnClickListener(null);
        view2131296813 = null;
    }
}

/*
 * Connects the activity's annotated fields and click handlers to views found under a root view,
 * and clears them again. The constructor looks up each required view by id, casts it to the
 * field's type, and attaches debouncing click listeners that forward to goBack, goBack2 and
 * update. The three clicked views are kept so that unbind can detach their listeners. unbind works
 * only once: it clears the target first, so a second call throws IllegalStateException.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class InvoicesCostsRequisitsActivity_ViewBinding implements Unbinder {
    private InvoicesCostsRequisitsActivity target;

    /**
     * Kept only so that unbind can remove the listener on the first back button.
     */
    private View view7f09022d;

    /**
     * Kept only so that unbind can remove the listener on the second back button.
     */
    private View view7f09022e;

    /**
     * Kept only so that unbind can remove the listener on the update button.
     */
    private View view7f090563;

    /**
     * Searches from the window's decor view, so the content view must already be set. onCreate
     * calls setContentView before ButterKnife.bind.
     */
    public InvoicesCostsRequisitsActivity_ViewBinding(InvoicesCostsRequisitsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoicesCostsRequisitsActivity_ViewBinding(InvoicesCostsRequisitsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so a field is never left null.
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
        target.costsLayout = Utils.findRequiredViewAsType(source, R.id.costsLayout, "field 'costsLayout'", RelativeLayout.class);
        // The id is spelled requisits while the field is requisitesLayout. Both must stay as
        // written to match the layout and the activity.
        target.requisitesLayout = Utils.findRequiredViewAsType(source, R.id.requisitsLayout, "field 'requisitesLayout'", RelativeLayout.class);
        target.noInfoText = Utils.findRequiredViewAsType(source, R.id.noInfoText, "field 'noInfoText'", TextView.class);
        target.costsRecycler = Utils.findRequiredViewAsType(source, R.id.costsRecycler, "field 'costsRecycler'", RecyclerView.class);
        target.requisitesRecycler = Utils.findRequiredViewAsType(source, R.id.requisitsRecycler, "field 'requisitesRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        view7f09022d = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so a
        // double tap fires goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.goBackButton2, "method 'goBack2'");
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack2();
            }
        });
        view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
        view7f090563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.update();
            }
        });
    }

    @Override
    public void unbind() {
        InvoicesCostsRequisitsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorLayout = null;
        target.progressLayout = null;
        target.contentLayout = null;
        target.costsLayout = null;
        target.requisitesLayout = null;
        target.noInfoText = null;
        target.costsRecycler = null;
        target.requisitesRecycler = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer hold the activity.
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
    }
}

/*
 * Connects an InvoicesDetailsActivity to its inflated layout. The constructor looks up each
 * required view by id, casts it, and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward to goAutoPayment, goBack and update. The three clickable
 * views are kept in this object so unbind can detach their listeners later; unbind may run only
 * once and clears everything the constructor set.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public class InvoicesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a second unbind call is
     * detected and rejected.
     */
    private InvoicesDetailsActivity target;

    /**
     * These three fields hold the views that received click listeners, so unbind can remove those
     * listeners without searching the hierarchy again.
     */
    private View view7f09008a;
    private View view7f09022d;
    private View view7f090563;

    public InvoicesDetailsActivity_ViewBinding(InvoicesDetailsActivity target) {
        // Searches from the window's decor view, so any view in the activity's window can be
        // found; setContentView must already have run or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public InvoicesDetailsActivity_ViewBinding(final InvoicesDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class; the quoted text only names the field in that exception message.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.largeItemTitle, "field 'title'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // Field names and layout ids do not always match (debtTitle reads value2, paymentButton
        // reads paymentButton2, logo reads ll_image, requisitesButton reads requisitsButton), so
        // renaming either side means editing the matching line here.
        target.debtTitle = Utils.findRequiredViewAsType(source, R.id.value2, "field 'debtTitle'", TextView.class);
        target.debtSubTitle = Utils.findRequiredViewAsType(source, R.id.debtSubTitle, "field 'debtSubTitle'", TextView.class);
        target.accountNumberTitle = Utils.findRequiredViewAsType(source, R.id.accountNumberTitle, "field 'accountNumberTitle'", TextView.class);
        target.paymentButton = Utils.findRequiredViewAsType(source, R.id.paymentButton2, "field 'paymentButton'", Button.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'logo'", CircleImageView.class);
        target.buttonsL = Utils.findRequiredViewAsType(source, R.id.buttonsL, "field 'buttonsL'", LinearLayout.class);
        target.receiptButton = Utils.findRequiredViewAsType(source, R.id.receiptButton, "field 'receiptButton'", RelativeLayout.class);
        target.requisitesButton = Utils.findRequiredViewAsType(source, R.id.requisitsButton, "field 'requisitesButton'", RelativeLayout.class);
        target.tarifsButton = Utils.findRequiredViewAsType(source, R.id.tarifsButton, "field 'tarifsButton'", RelativeLayout.class);
        target.autopayText = Utils.findRequiredViewAsType(source, R.id.autopayText, "field 'autopayText'", TextView.class);
        // autoPayInfoLayout is both a field and a click target, so the view is found once untyped,
        // cast for the field, and the same instance keeps the listener.
        view = Utils.findRequiredView(source, R.id.autoPayInfoLayout, "field 'autoPayInfoLayout' and method 'goAutoPayment'");
        target.autoPayInfoLayout = Utils.castView(view, R.id.autoPayInfoLayout, "field 'autoPayInfoLayout'", RelativeLayout.class);
        view7f09008a = view;
        // The debouncing listener swallows rapid repeated taps, so one burst of clicks calls
        // goAutoPayment once rather than opening several screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAutoPayment();
            }
        });
        // goBackButton and updateButton have no field on the activity; only their click listeners
        // are wired and remembered.
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        view7f09022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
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
        InvoicesDetailsActivity target = this.target;
        // Throwing on a repeat call keeps unbind from running twice; target is cleared first so
        // any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.progressLayout = null;
        target.errorLayout = null;
        target.title = null;
        target.date = null;
        target.debtTitle = null;
        target.debtSubTitle = null;
        target.accountNumberTitle = null;
        target.paymentButton = null;
        target.logo = null;
        target.buttonsL = null;
        target.receiptButton = null;
        target.requisitesButton = null;
        target.tarifsButton = null;
        target.autopayText = null;
        target.autoPayInfoLayout = null;

        // Removing the listeners drops the anonymous listener objects, each of which holds a
        // reference to the activity through the captured target.
        view7f09008a.setOnClickListener(null);
        view7f09008a = null;
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
    }
}

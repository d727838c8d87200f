/*
 * Binds InvoiceActivity's view fields and click handlers to the inflated layout and later unbinds
 * them. The constructor looks up each id under the source view with Utils.findRequiredView or
 * findRequiredViewAsType and assigns the result to the activity's field. For autoPayInfoLayout,
 * updateButton and goBackButton it also attaches a click listener that calls goAutoPayment, update
 * or goBack on the activity. unbind clears every field and those three listeners, and it may be
 * called only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone.
   */
  private InvoiceActivity target;

  /**
   * These three view references are kept only so unbind can detach their click listeners.
   */
  private View autoPayInfoLayoutView;

  private View goBackButtonView;

  private View updateButtonView;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's content can
   * be found.
   */
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field or method in the error thrown when a view is missing or
    // has the wrong type.
    target.classicLogo = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'classicLogo'", CircleImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.receiptButton = Utils.findRequiredViewAsType(source, R.id.receiptButton, "field 'receiptButton'", RelativeLayout.class);
    target.tarifsButton = Utils.findRequiredViewAsType(source, R.id.tarifsButton, "field 'tarifsButton'", RelativeLayout.class);
    target.largeItemTitle = Utils.findRequiredViewAsType(source, R.id.largeItemTitle, "field 'largeItemTitle'", TextView.class);
    target.accountNumberTitle = Utils.findRequiredViewAsType(source, R.id.accountNumberTitle, "field 'accountNumberTitle'", TextView.class);
    target.requisitsButton = Utils.findRequiredViewAsType(source, R.id.requisitsButton, "field 'requisitsButton'", RelativeLayout.class);
    target.debtTitle = Utils.findRequiredViewAsType(source, R.id.value2, "field 'debtTitle'", TextView.class);
    target.buttonsL = Utils.findRequiredViewAsType(source, R.id.buttonsL, "field 'buttonsL'", LinearLayout.class);
    target.paymentButton = Utils.findRequiredViewAsType(source, R.id.paymentButton2, "field 'paymentButton'", Button.class);
    target.graphLay = Utils.findRequiredViewAsType(source, R.id.graphLay, "field 'graphLay'", RelativeLayout.class);
    target.classicLay = Utils.findRequiredViewAsType(source, R.id.classicLay, "field 'classicLay'", RelativeLayout.class);
    target.summaryLayout = Utils.findRequiredViewAsType(source, R.id.summaryLayout, "field 'summaryLayout'", RelativeLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", RelativeLayout.class);
    target.expandableRecycler = Utils.findRequiredViewAsType(source, R.id.expandableRecycler, "field 'expandableRecycler'", RecyclerView.class);
    target.calendarRecycler = Utils.findRequiredViewAsType(source, R.id.calendarRecycler, "field 'calendarRecycler'", RecyclerView.class);
    target.showHideText = Utils.findRequiredViewAsType(source, R.id.showHideText, "field 'showHideText'", TextView.class);
    target.sumTitle = Utils.findRequiredViewAsType(source, R.id.sumTitle, "field 'sumTitle'", TextView.class);
    target.debtSubTitle = Utils.findRequiredViewAsType(source, R.id.debtSubTitle, "field 'debtSubTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title'", TextView.class);
    target.autopayText = Utils.findRequiredViewAsType(source, R.id.autopayText, "field 'autopayText'", TextView.class);
    // autoPayInfoLayout is both a field and a click target, so it is looked up once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.autoPayInfoLayout, "field 'autoPayInfoLayout' and method 'goAutoPayment'");
    target.autoPayInfoLayout = Utils.castView(view, R.id.autoPayInfoLayout, "field 'autoPayInfoLayout'", RelativeLayout.class);
    autoPayInfoLayoutView = view;
    // DebouncingOnClickListener lets one click through and ignores more clicks that come in quick
    // succession, so fast taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAutoPayment();
      }
    });
    target.graphRecycler = Utils.findRequiredViewAsType(source, R.id.graphRecycler, "field 'graphRecycler'", RecyclerView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CircleImageView.class);
    target.loadingDocumentProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingDocumentProgressBar, "field 'loadingDocumentProgressBar'", RelativeLayout.class);
    // updateButton and goBackButton have no field in the activity; they are looked up only to
    // attach their click handlers.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    goBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classicLogo = null;
    target.contentLayout = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.receiptButton = null;
    target.tarifsButton = null;
    target.largeItemTitle = null;
    target.accountNumberTitle = null;
    target.requisitsButton = null;
    target.debtTitle = null;
    target.buttonsL = null;
    target.paymentButton = null;
    target.graphLay = null;
    target.classicLay = null;
    target.summaryLayout = null;
    target.calendarLayout = null;
    target.expandableRecycler = null;
    target.calendarRecycler = null;
    target.showHideText = null;
    target.sumTitle = null;
    target.debtSubTitle = null;
    target.title = null;
    target.autopayText = null;
    target.autoPayInfoLayout = null;
    target.graphRecycler = null;
    target.logo = null;
    target.loadingDocumentProgressBar = null;

    // Removing the listeners drops the references the click handlers hold to the activity, along
    // with the view references.
    autoPayInfoLayoutView.setOnClickListener(null);
    autoPayInfoLayoutView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    goBackButtonView.setOnClickListener(null);
    goBackButtonView = null;
  }
}

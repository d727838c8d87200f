/*
 * Connects PaymentStoryActivity's bound fields and click handlers to the views under a root view,
 * and releases them again. The constructor looks up each required id, stores the typed views in
 * the activity's fields, and attaches click listeners to three buttons that call goBack,
 * openCalendar and update. It keeps those button views in its own fields so that unbind can remove
 * their listeners. unbind clears the fields and listeners and works only once.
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

public class PaymentStoryActivity_ViewBinding implements Unbinder {
  private PaymentStoryActivity target;

  /**
   * Kept only so that unbind can detach the goBack listener; the two fields below do the same for
   * the calendar and update buttons.
   */
  private View view7f09022d;

  private View view7f0900cf;

  private View view7f090563;

  public PaymentStoryActivity_ViewBinding(PaymentStoryActivity target) {
    // With no explicit root, the window's decor view is searched, which covers every id in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentStoryActivity_ViewBinding(final PaymentStoryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has a different type, and the message
    // names the field it was meant for.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.noResultsLay = Utils.findRequiredViewAsType(source, R.id.noResultsLay, "field 'noResultsLay'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view7f09022d = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendarButton, "method 'openCalendar'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentStoryActivity target = this.target;
    // A second unbind call throws here instead of doing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so the state counts as cleared from
    // this point on.
    this.target = null;

    target.errorLayout = null;
    target.progressLayout = null;
    target.noResultsLay = null;
    target.contentLayout = null;
    target.recyclerView = null;

    // Listeners are removed so the buttons no longer hold a reference to the activity.
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
  }
}

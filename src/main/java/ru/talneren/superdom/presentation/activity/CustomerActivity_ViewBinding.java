/*
 * Connects CustomerActivity's annotated fields and click methods to the views of a layout. The
 * constructor looks up each id in the source view, stores the result in the activity's field, and
 * attaches debounced listeners that call remove and update. unbind reverses this once: it nulls
 * the fields and detaches both listeners, and a second call throws. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public class CustomerActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already released.
   */
  private CustomerActivity target;

  /**
   * Kept only so that unbind can detach the listeners set on these two views.
   */
  private View removeLayoutView;
  private View updateButtonView;

  /**
   * Searches the whole window, which works for an activity whose layout is already set.
   */
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another view type; the quoted text
    // names the field in that error.
    target.contentLayout = Utils.findRequiredViewAsType(source,
        R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source,
        R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source,
        R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source,
        R.id.phoneLayout, "field 'phoneLayout'", RelativeLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source,
        R.id.emailLayout, "field 'emailLayout'", RelativeLayout.class);
    target.contactsLayout = Utils.findRequiredViewAsType(source,
        R.id.contactsLayout, "field 'contactsLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source,
        R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source,
        R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source,
        R.id.status, "field 'status'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source,
        R.id.phoneText, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source,
        R.id.emailText, "field 'email'", TextView.class);
    target.dateCreated = Utils.findRequiredViewAsType(source,
        R.id.dateCreated, "field 'dateCreated'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source,
        R.id.avatar, "field 'avatar'", CircleImageView.class);
    View view;
    // removeLayout is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.removeLayout,
        "field 'removeLayout' and method 'remove'");
    target.removeLayout = Utils.castView(view, R.id.removeLayout, "field 'removeLayout'",
        RelativeLayout.class);
    removeLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a handled one, so a quick
    // double tap calls remove only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    target.bgImage = Utils.findRequiredViewAsType(source,
        R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.paymentDateLayout = Utils.findRequiredViewAsType(source,
        R.id.paymentDateLayout, "field 'paymentDateLayout'", RelativeLayout.class);
    target.paymentDate = Utils.findRequiredViewAsType(source,
        R.id.paymentDate, "field 'paymentDate'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editIcon = Utils.findRequiredViewAsType(source,
        R.id.editIcon, "field 'editIcon'", ImageView.class);
    // updateButton has no field; the view is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.phoneLayout = null;
    target.emailLayout = null;
    target.contactsLayout = null;
    target.shareLayout = null;
    target.name = null;
    target.status = null;
    target.phone = null;
    target.email = null;
    target.dateCreated = null;
    target.avatar = null;
    target.removeLayout = null;
    target.bgImage = null;
    target.paymentDateLayout = null;
    target.paymentDate = null;
    target.toolbar = null;
    target.editIcon = null;

    // Removing the listeners drops the views' references to the activity, which the listeners
    // captured through target.
    removeLayoutView.setOnClickListener(null);
    removeLayoutView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}

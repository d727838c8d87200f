/*
 * Connects SettingsActivity's annotated fields and click methods to the views of its layout, and
 * releases them again. The constructor looks up each view by id, assigns it to the matching field,
 * and installs debounced click listeners that call goBack and goAutopayment. unbind clears the
 * fields and detaches those listeners, and may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SettingsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view7f09022b;

  private View view7f09022d;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type. The
    // string names the field in that error.
    target.setupPassTitle = Utils.findRequiredViewAsType(source, R.id.setupPassTitle, "field 'setupPassTitle'", TextView.class);
    target.clearPassTitle = Utils.findRequiredViewAsType(source, R.id.clearPassTitle, "field 'clearPassTitle'", TextView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title0 = Utils.findRequiredViewAsType(source, R.id.title0, "field 'title0'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.themePlaceholder = Utils.findRequiredViewAsType(source, R.id.themePlaceholder, "field 'themePlaceholder'", ImageView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.line0 = Utils.findRequiredViewAsType(source, R.id.line0, "field 'line0'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.lock2 = Utils.findRequiredViewAsType(source, R.id.lock2, "field 'lock2'", ImageView.class);
    // goBackButton is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.goBackButton, "field 'goBackButton' and method 'goBack'");
    target.goBackButton = Utils.castView(view, R.id.goBackButton, "field 'goBackButton'", ImageView.class);
    view7f09022d = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.setupPass = Utils.findRequiredViewAsType(source, R.id.setupPass, "field 'setupPass'", RelativeLayout.class);
    target.clearPass = Utils.findRequiredViewAsType(source, R.id.clearPass, "field 'clearPass'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.devLayout = Utils.findRequiredViewAsType(source, R.id.devLayout, "field 'devLayout'", RelativeLayout.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.paymentLayout, "field 'paymentLayout'", RelativeLayout.class);
    target.newsSwitch = Utils.findRequiredViewAsType(source, R.id.newsSwitch, "field 'newsSwitch'", Switch.class);
    target.pollSwitch = Utils.findRequiredViewAsType(source, R.id.pollSwitch, "field 'pollSwitch'", Switch.class);
    target.meteringSwitch = Utils.findRequiredViewAsType(source, R.id.meteringSwitch, "field 'meteringSwitch'", Switch.class);
    target.invoicesSwitch = Utils.findRequiredViewAsType(source, R.id.invoicesSwitch, "field 'invoicesSwitch'", Switch.class);
    target.eventSwitch = Utils.findRequiredViewAsType(source, R.id.eventSwitch, "field 'eventSwitch'", Switch.class);
    target.chatSwitch = Utils.findRequiredViewAsType(source, R.id.chatSwitch, "field 'chatSwitch'", Switch.class);
    target.themeSwitch = Utils.findRequiredViewAsType(source, R.id.themeSwitch, "field 'themeSwitch'", Switch.class);
    target.notificationsSwitch = Utils.findRequiredViewAsType(source, R.id.notificationsSwitch, "field 'notificationsSwitch'", Switch.class);
    // goAutoPaymentLayout has no field; it is found only to attach the click that opens
    // AutoPaymentActivity.
    view = Utils.findRequiredView(source, R.id.goAutoPaymentLayout, "method 'goAutopayment'");
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAutopayment();
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views, then removes the two click
   * listeners.
   */
  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setupPassTitle = null;
    target.clearPassTitle = null;
    target.pageTitle = null;
    target.title = null;
    target.title0 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.themePlaceholder = null;
    target.line1 = null;
    target.line0 = null;
    target.line = null;
    target.lock = null;
    target.lock2 = null;
    target.goBackButton = null;
    target.errorLayout = null;
    target.setupPass = null;
    target.clearPass = null;
    target.rootLayout = null;
    target.devLayout = null;
    target.paymentLayout = null;
    target.newsSwitch = null;
    target.pollSwitch = null;
    target.meteringSwitch = null;
    target.invoicesSwitch = null;
    target.eventSwitch = null;
    target.chatSwitch = null;
    target.themeSwitch = null;
    target.notificationsSwitch = null;

    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
  }
}

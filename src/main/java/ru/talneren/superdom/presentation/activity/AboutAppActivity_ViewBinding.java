/*
 * Wires AboutAppActivity to its layout: the constructor looks up each field's view in the source
 * (the window decor view by default) and attaches click listeners that call openRate, update and
 * goBack. The clickable views are kept in fields so unbind can detach their listeners and clear
 * every reference, after which the binder cannot be unbound again.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.LineTextView;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View view2131297284;
  private View view2131297635;
  private View view2131296813;

  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field or method string when the id
    // is absent, so the layout and these bindings must match.
    target.devValue = Utils.findRequiredViewAsType(source, R.id.devValue, "field 'devValue'", LineTextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.linksContainer = Utils.findRequiredViewAsType(source, R.id.linksContainer, "field 'linksContainer'", LinearLayout.class);
    target.versionTitle = Utils.findRequiredViewAsType(source, R.id.versionTitle, "field 'versionTitle'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rateTitle, "method 'openRate'");
    view2131297284 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in the same frame, so a double tap
    // runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind throws; target is read into a local before the field is cleared so the
    // remaining lines can still use it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devValue = null;
    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.linksContainer = null;
    target.versionTitle = null;
    target.errorText = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}

/*
 * Binds PublicZoneActivity's navigation, progressLay and errorLayout fields and sends updateButton
 * clicks to update. unbind reverses both steps and may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import ru.talneren.superdom.R;

public class PublicZoneActivity_ViewBinding implements Unbinder {
  private PublicZoneActivity target;

  /**
   * Holds the updateButton view, which has no field in the activity, so unbind can remove its
   * listener.
   */
  private View view7f090563;

  public PublicZoneActivity_ViewBinding(PublicZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublicZoneActivity_ViewBinding(final PublicZoneActivity target, View source) {
    // Cleared by unbind; a null target is how a second unbind is detected.
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", AHBottomNavigation.class);
    target.progressLay = Utils.findRequiredViewAsType(source, R.id.progressLay, "field 'progressLay'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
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
    PublicZoneActivity target = this.target;
    // Fails on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.progressLay = null;
    target.errorLayout = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
  }
}

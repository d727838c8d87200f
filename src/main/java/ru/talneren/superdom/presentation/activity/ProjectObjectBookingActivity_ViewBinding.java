/*
 * Connects ProjectObjectBookingActivity's annotated fields and click methods to the views in its
 * layout, and undoes this on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor looks up each id in source, writes the view into the
 * activity's field, and gives the four clickable views a DebouncingOnClickListener that calls the
 * matching activity method. unbind clears fields and listeners once and rejects a second call.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class ProjectObjectBookingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProjectObjectBookingActivity target;

  /**
   * Kept only so that unbind can detach the listener. updateButton and confirmButton have no field
   * in the activity.
   */
  private View view_updateButton;

  private View view_goBackButton;

  private View view_acceptButton;

  private View view_confirmButton;

  public ProjectObjectBookingActivity_ViewBinding(ProjectObjectBookingActivity target) {
    // The decor view is the root of the whole window, so every id from setContentView is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectObjectBookingActivity_ViewBinding(final ProjectObjectBookingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with this description in the message, so the
    // layout must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.goBackButton, "field 'goBackButton' and method 'goBack'");
    target.goBackButton = Utils.castView(view, R.id.goBackButton, "field 'goBackButton'", ImageView.class);
    view_goBackButton = view;
    // A DebouncingOnClickListener drops clicks on any debounced view until the main thread runs
    // its next posted task, so a quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Plain fields get only a typed lookup, with no listener to track.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.rulesLayout = Utils.findRequiredViewAsType(source, R.id.rulesLayout, "field 'rulesLayout'", ScrollView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirmLayout, "field 'confirmLayout'", ScrollView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionText'", TextView.class);
    target.termsFormContainer = Utils.findRequiredViewAsType(source, R.id.termsFormContainer, "field 'termsFormContainer'", LinearLayout.class);
    target.bookingFormContainer = Utils.findRequiredViewAsType(source, R.id.bookingFormContainer, "field 'bookingFormContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton' and method 'acceptTerms'");
    target.acceptButton = Utils.castView(view, R.id.acceptButton, "field 'acceptButton'", Button.class);
    view_acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view_updateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'confirmBooking'");
    view_confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBooking();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectObjectBookingActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view references held by the activity.
    target.goBackButton = null;
    target.contentLayout = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.rulesLayout = null;
    target.confirmLayout = null;
    target.titleText = null;
    target.descriptionText = null;
    target.termsFormContainer = null;
    target.bookingFormContainer = null;
    target.acceptButton = null;

    // Each view's listener is removed, because the anonymous listeners capture the activity.
    view_updateButton.setOnClickListener(null);
    view_updateButton = null;
    view_goBackButton.setOnClickListener(null);
    view_goBackButton = null;
    view_acceptButton.setOnClickListener(null);
    view_acceptButton = null;
    view_confirmButton.setOnClickListener(null);
    view_confirmButton = null;
  }
}

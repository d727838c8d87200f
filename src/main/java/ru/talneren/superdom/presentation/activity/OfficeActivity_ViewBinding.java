/*
 * Binds OfficeActivity's views and button handlers by looking each required id up under a root
 * view. It writes the views into the activity's fields and wires goBackButton and updateButton to
 * goBack and update. It keeps those two buttons so unbind can detach their listeners and null
 * every field. After one unbind the object is spent, and a second call throws.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

/**
 * Binds OfficeActivity's annotated fields and click handlers to the inflated layout, and clears them again in unbind.
 */
public class OfficeActivity_ViewBinding implements Unbinder {
  private OfficeActivity target;
  /**
   * Held only so unbind can remove the click listeners it set.
   */
  private View view_goBackButton;
  private View view_updateButton;

  public OfficeActivity_ViewBinding(OfficeActivity target) {
    // Uses the window's decor view as the root, so every view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OfficeActivity_ViewBinding(final OfficeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the id is absent. A layout
    // change that drops one of these views breaks binding at startup.
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view_goBackButton = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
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
  }

  @Override
  public void unbind() {
    OfficeActivity target = this.target;
    // Guards against a second unbind; the target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.recyclerView = null;

    // Listeners are removed so the buttons no longer hold a reference back to the activity.
    view_goBackButton.setOnClickListener(null);
    view_goBackButton = null;
    view_updateButton.setOnClickListener(null);
    view_updateButton = null;
  }
}

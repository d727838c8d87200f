/*
 * Connects CamerasActivity's annotated view fields and click handlers to views in its layout, and
 * detaches them again later. The constructor finds each required view by id and fails with an
 * error that names the field if one is missing. It also sets debounced click listeners on the back
 * and update buttons that call goBack and update. Both button views are kept so unbind can clear
 * their listeners; unbind nulls the activity's view fields and may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class CamerasActivity_ViewBinding implements Unbinder {
  private CamerasActivity target;

  private View view7f09022d;

  private View view7f090563;

  public CamerasActivity_ViewBinding(CamerasActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CamerasActivity_ViewBinding(final CamerasActivity target, View source) {
    this.target = target;

    View view;
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view7f09022d = view;
    // A debouncing listener drops a second tap that arrives before the next frame, so a double tap
    // does not press back twice.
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
    CamerasActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.recyclerView = null;

    // Clearing the listeners drops the anonymous classes, which keep the activity through the
    // captured final target.
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
  }
}

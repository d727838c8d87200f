/*
 * Binds PhonesListView's title and container fields to the views with those ids inside source,
 * which by default is the widget itself. Each lookup fails if the view is absent or of another
 * type.
 */
package ru.talneren.superdom.presentation.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class PhonesListView_ViewBinding implements Unbinder {
  private PhonesListView target;

  public PhonesListView_ViewBinding(PhonesListView target) {
    this(target, target);
  }

  public PhonesListView_ViewBinding(PhonesListView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  /**
   * Clears the target first, so a repeated unbind throws IllegalStateException, then nulls both
   * view fields.
   */
  @Override
  public void unbind() {
    PhonesListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.container = null;
  }
}

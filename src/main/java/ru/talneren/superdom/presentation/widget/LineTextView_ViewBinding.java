/*
 * Binds LineTextView.title to the TextView with id title inside source, which by default is the
 * widget itself, and fails if that view is missing or of another type. unbind nulls the field and
 * the target, so a second unbind throws IllegalStateException.
 */
package ru.talneren.superdom.presentation.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class LineTextView_ViewBinding implements Unbinder {
  private LineTextView target;

  public LineTextView_ViewBinding(LineTextView target) {
    this(target, target);
  }

  public LineTextView_ViewBinding(LineTextView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LineTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}

/*
 * Assigns ExpandView's title, arrow and option row fields from views found under a source view,
 * and clears them on unbind, which may run only once.
 */
package ru.talneren.superdom.presentation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class ExpandView_ViewBinding implements Unbinder {
  private ExpandView target;

  public ExpandView_ViewBinding(ExpandView target) {
    this(target, target);
  }

  public ExpandView_ViewBinding(ExpandView target, View source) {
    this.target = target;

    // Each lookup throws if the expand layout lacks the id or holds a view of another type there.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.optionLay = Utils.findRequiredViewAsType(source, R.id.optionLay, "field 'optionLay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpandView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.arrow = null;
    target.optionLay = null;
  }
}

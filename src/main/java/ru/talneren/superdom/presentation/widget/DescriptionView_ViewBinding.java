/*
 * Assigns DescriptionView's text, label and card fields from views found under a source view, and
 * clears them again on unbind, which may run only once.
 */
package ru.talneren.superdom.presentation.widget;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class DescriptionView_ViewBinding implements Unbinder {
  private DescriptionView target;

  public DescriptionView_ViewBinding(DescriptionView target) {
    this(target, target);
  }

  public DescriptionView_ViewBinding(DescriptionView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has another type, so the description
    // layout must contain all three ids.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
    target.showMoreDescText = Utils.findRequiredViewAsType(source, R.id.showMoreDescText, "field 'showMoreDescText'", TextView.class);
    target.showMoreDescCard = Utils.findRequiredViewAsType(source, R.id.showMoreDescCard, "field 'showMoreDescCard'", CardView.class);
  }

  @Override
  public void unbind() {
    DescriptionView target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionText = null;
    target.showMoreDescText = null;
    target.showMoreDescCard = null;
  }
}

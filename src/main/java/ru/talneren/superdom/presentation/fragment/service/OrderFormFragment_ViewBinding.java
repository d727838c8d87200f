/*
 * Connects OrderFormFragment's view fields to the views of an inflated layout and disconnects them
 * again. The constructor looks up seven views in source and writes them into the fragment, and
 * unbind nulls the same fields. An instance binds once at construction and can be unbound only
 * once.
 */
package ru.talneren.superdom.presentation.fragment.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

/**
 * Binds OrderFormFragment's views, and clears them in unbind.
 */
public class OrderFormFragment_ViewBinding implements Unbinder {
  private OrderFormFragment target;

  @UiThread
  public OrderFormFragment_ViewBinding(OrderFormFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message. Several ids differ from their field names; for example,
    // infoButton feeds infoImageView and descText feeds descriptionTextView.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.infoImageView = Utils.findRequiredViewAsType(source, R.id.infoButton, "field 'infoImageView'", ImageView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descriptionTextView'", TextView.class);
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.costText, "field 'costTextView'", TextView.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.ratingText, "field 'ratingTextView'", TextView.class);
    target.costCardView = Utils.findRequiredViewAsType(source, R.id.costCard, "field 'costCardView'", CardView.class);
    target.ratingCardView = Utils.findRequiredViewAsType(source, R.id.ratingCard, "field 'ratingCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFormFragment target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.infoImageView = null;
    target.descriptionTextView = null;
    target.costTextView = null;
    target.ratingTextView = null;
    target.costCardView = null;
    target.ratingCardView = null;
  }
}

/*
 * Connects the five fields of a promotion row holder to its layout's views, and releases them on
 * unbind. Unlike the news binding, it has no description or image card.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class EventsAdapter$PromotionViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.PromotionViewHolder target;

  public EventsAdapter$PromotionViewHolder_ViewBinding(EventsAdapter.PromotionViewHolder target,
      View source) {
    this.target = target;

    // Each required view must exist with the given id and class, or the lookup fails.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.typeTitle, "field 'typeTitle'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventsAdapter.PromotionViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.typeTitle = null;
    target.titleText = null;
    target.dateText = null;
    target.image = null;
  }
}

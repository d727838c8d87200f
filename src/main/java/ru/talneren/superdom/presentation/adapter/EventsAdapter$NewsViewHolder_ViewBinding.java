/*
 * Connects the fields of a news row holder to the views in its layout, and can clear them again.
 * The constructor finds each required view by id and checks its class. unbind then sets every
 * field to null and can run only once per binding.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class EventsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.NewsViewHolder target;

  public EventsAdapter$NewsViewHolder_ViewBinding(EventsAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the view with that id is missing or has a different type, so the layout
    // must contain all seven views.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.imageCard, "field 'imageCard'", CardView.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.typeTitle, "field 'typeTitle'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventsAdapter.NewsViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running on a
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imageCard = null;
    target.typeTitle = null;
    target.titleText = null;
    target.descriptionText = null;
    target.dateText = null;
    target.image = null;
  }
}

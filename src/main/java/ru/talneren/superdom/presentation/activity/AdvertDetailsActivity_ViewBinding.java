/*
 * Connects the advert details activity to its layout. The constructor finds each required view
 * under the given root, checks its class and assigns it to the activity's fields, then routes the
 * update button to the activity's update method through a debounced listener. The lookups run
 * immediately, so the activity must have called setContentView before binding. unbind clears all
 * of those fields and the listener, and it throws if called a second time.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class AdvertDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as released.
   */
  private AdvertDetailsActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View updateButton;

  public AdvertDetailsActivity_ViewBinding(AdvertDetailsActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener below can call it.
   */
  public AdvertDetailsActivity_ViewBinding(final AdvertDetailsActivity target, View source) {
    this.target = target;

    // A lookup throws IllegalStateException when the id is absent or the view has another class,
    // and the given field description appears in the message. A layout mismatch therefore surfaces
    // at bind time.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.imagePlaceholder, "field 'imagePlaceholder'", ImageView.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    target.statusInfo = Utils.findRequiredViewAsType(source, R.id.statusInfo, "field 'statusInfo'", ImageView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'bannerImage'", ImageView.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.callButton, "field 'callButton'", Button.class);
    target.typeCard = Utils.findRequiredViewAsType(source, R.id.typeCard, "field 'typeCard'", CardView.class);
    target.statusCard = Utils.findRequiredViewAsType(source, R.id.statusCard, "field 'statusCard'", CardView.class);
    target.functionsLay = Utils.findRequiredViewAsType(source, R.id.functionsLay, "field 'functionsLay'", LinearLayout.class);

    // The update button is not stored in the activity; only its click is routed to update().
    View view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButton = view;
    // Debouncing drops a tap that arrives before the previous one is handled, so one double tap
    // triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    AdvertDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object itself lives
    // on.
    target.contentLayout = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.toolbar = null;
    target.title = null;
    target.price = null;
    target.date = null;
    target.description = null;
    target.type = null;
    target.status = null;
    target.imagePlaceholder = null;
    target.imagesRecycler = null;
    target.statusInfo = null;
    target.bannerImage = null;
    target.callButton = null;
    target.typeCard = null;
    target.statusCard = null;
    target.functionsLay = null;

    // Detaching the listener removes the view's hold on the activity through the anonymous class.
    updateButton.setOnClickListener(null);
    updateButton = null;
  }
}

/*
 * Connects ProjectObjectDetailsActivity's annotated view fields to views found by id under a
 * source view, and wires debounced click listeners on the favourite and update buttons to the
 * activity's favourite() and update() methods. The click-target views are kept in fields so that
 * unbind can detach their listeners and clear every field it assigned. unbind may be called only
 * once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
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

public class ProjectObjectDetailsActivity_ViewBinding implements Unbinder {
  private ProjectObjectDetailsActivity target;

  /**
   * Holds the view found for R.id.favouriteButton so unbind can remove its click listener.
   */
  private View view7f0901f4;

  /**
   * Holds the view found for R.id.updateButton so unbind can remove its click listener.
   */
  private View view7f090563;

  public ProjectObjectDetailsActivity_ViewBinding(ProjectObjectDetailsActivity target) {
    // With no source given, views are searched under the window's decor view, which holds the
    // whole content layout once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectObjectDetailsActivity_ViewBinding(final ProjectObjectDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.imagePlaceholder, "field 'imagePlaceholder'", ImageView.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.favouriteButton, "field 'favouriteButton' and method 'favourite'");
    target.favouriteButton = Utils.castView(view, R.id.favouriteButton, "field 'favouriteButton'", ImageView.class);
    view7f0901f4 = view;
    // The debouncing listener drops a click that comes too soon after the one before, so a double
    // tap calls favourite() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourite();
      }
    });
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageView.class);
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.infoIcon, "field 'infoIcon'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.areaSize = Utils.findRequiredViewAsType(source, R.id.areaSize, "field 'areaSize'", TextView.class);
    target.buildingNameTextView = Utils.findRequiredViewAsType(source, R.id.buildingNameTextView, "field 'buildingNameTextView'", TextView.class);
    target.infoCard = Utils.findRequiredViewAsType(source, R.id.infoCard, "field 'infoCard'", CardView.class);
    target.bookingCard = Utils.findRequiredViewAsType(source, R.id.bookingCard, "field 'bookingCard'", CardView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.bookingText = Utils.findRequiredViewAsType(source, R.id.bookingText, "field 'bookingText'", TextView.class);
    target.summaryLayout = Utils.findRequiredViewAsType(source, R.id.summaryLayout, "field 'summaryLayout'", LinearLayout.class);
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tagsContainer, "field 'tagsContainer'", LinearLayout.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttonsContainer, "field 'buttonsContainer'", LinearLayout.class);
    // The update button has no field; it is looked up only to attach the update() click handler.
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
    ProjectObjectDetailsActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.toolbar = null;
    target.imagePlaceholder = null;
    target.imagesRecycler = null;
    target.favouriteButton = null;
    target.shareButton = null;
    target.infoIcon = null;
    target.price = null;
    target.areaSize = null;
    target.buildingNameTextView = null;
    target.infoCard = null;
    target.bookingCard = null;
    target.infoText = null;
    target.bookingText = null;
    target.summaryLayout = null;
    target.tagsContainer = null;
    target.buttonsContainer = null;

    // Removing the listeners lets the views drop their references to the activity through the
    // anonymous listener classes.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
  }
}

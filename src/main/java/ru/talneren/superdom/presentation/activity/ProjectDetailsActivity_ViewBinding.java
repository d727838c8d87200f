/*
 * Butterknife view binding for ProjectDetailsActivity. The constructor finds every annotated view
 * in the source view and writes it into the activity's fields. It also attaches debounced click
 * listeners that call the activity's handler methods and loads both map animations. Each lookup
 * fails with an exception naming the field or method when the view is absent or of the wrong type,
 * and unbind reverses the field assignments and detaches the listeners.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ru.talneren.superdom.R;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private ProjectDetailsActivity target;

  /**
   * The six clickable views are kept so unbind can remove their listeners, including updateButton
   * and mapCard, which have no field in the activity.
   */
  private View view_updateButton;

  private View view_mapCard;

  private View view_closeMapButton;

  private View view_charactersOption;

  private View view_documentsOption;

  private View view_officeOption;

  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    // The window's decor view is the source, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets a caller bind against any view tree that holds these ids.
   */
  public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, stored for unbind, then cast for
    // the field where there is one.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing or the view is of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.imagePlaceholder, "field 'imagePlaceholder'", ImageView.class);
    // Some field names differ from their ids: titleText is R.id.title, addressText is R.id.address
    // and descriptionText is R.id.description.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressText'", TextView.class);
    target.metroLay = Utils.findRequiredViewAsType(source, R.id.metroLay, "field 'metroLay'", RelativeLayout.class);
    target.undergroundText = Utils.findRequiredViewAsType(source, R.id.undergroundText, "field 'undergroundText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionText'", TextView.class);
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tagsContainer, "field 'tagsContainer'", LinearLayout.class);
    target.tilesContainer = Utils.findRequiredViewAsType(source, R.id.tilesContainer, "field 'tilesContainer'", LinearLayout.class);
    // The description names both the field and the method, so a failure message tells which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.charactersOption, "field 'charactersOption' and method 'charactersOptionClicked'");
    target.charactersOption = Utils.castView(view, R.id.charactersOption, "field 'charactersOption'", RelativeLayout.class);
    view_charactersOption = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset, posted after the
    // previous click, has run on the main thread, so a double tap calls the handler once; target
    // is final so the inner class can use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charactersOptionClicked();
      }
    });
    target.charactersContainer = Utils.findRequiredViewAsType(source, R.id.charactersContainer, "field 'charactersContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.documentsOption, "field 'documentsOption' and method 'documentsOptionClicked'");
    target.documentsOption = Utils.castView(view, R.id.documentsOption, "field 'documentsOption'", RelativeLayout.class);
    view_documentsOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.documentsOptionClicked();
      }
    });
    target.documentsContainer = Utils.findRequiredViewAsType(source, R.id.documentsContainer, "field 'documentsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.officeOption, "field 'officeOption' and method 'officeOptionClicked'");
    target.officeOption = Utils.castView(view, R.id.officeOption, "field 'officeOption'", RelativeLayout.class);
    view_officeOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.officeOptionClicked();
      }
    });
    target.officeContainer = Utils.findRequiredViewAsType(source, R.id.officeContainer, "field 'officeContainer'", LinearLayout.class);
    target.officeAddressLay = Utils.findRequiredViewAsType(source, R.id.officeAddressLay, "field 'officeAddressLay'", RelativeLayout.class);
    target.officeAddressValue = Utils.findRequiredViewAsType(source, R.id.officeAddressValue, "field 'officeAddressValue'", TextView.class);
    target.officePhoneLay = Utils.findRequiredViewAsType(source, R.id.officePhoneLay, "field 'officePhoneLay'", RelativeLayout.class);
    target.officePhoneValue = Utils.findRequiredViewAsType(source, R.id.officePhoneValue, "field 'officePhoneValue'", TextView.class);
    target.officeTimeValue = Utils.findRequiredViewAsType(source, R.id.officeTimeValue, "field 'officeTimeValue'", TextView.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.callButton, "field 'callButton'", Button.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    target.bigMapView = Utils.findRequiredViewAsType(source, R.id.bigMapView, "field 'bigMapView'", MapView.class);
    // closeMapButton is cast to CardView; a view of another class fails the cast with the same
    // kind of exception.
    view = Utils.findRequiredView(source, R.id.closeMapButton, "field 'closeMapButton' and method 'closeMap'");
    target.closeMapButton = Utils.castView(view, R.id.closeMapButton, "field 'closeMapButton'", CardView.class);
    view_closeMapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    // updateButton and mapCard bind only a click method, so no activity field is written for them.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view_updateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapCard, "method 'openMap'");
    view_mapCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });

    // Animations are read from resources once per binding, using the source view's context.
    Context context = source.getContext();
    target.mapInAnim = AnimationUtils.loadAnimation(context, R.anim.open_file_page);
    target.mapOutAnim = AnimationUtils.loadAnimation(context, R.anim.close_file_page);
  }

  @Override
  public void unbind() {
    ProjectDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is already marked as cleared while the
    // rest of unbind runs.
    this.target = null;

    // Clearing the fields drops the activity's references to the views; the animation fields are
    // left set.
    target.toolbar = null;
    target.contentLayout = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.imagesRecycler = null;
    target.imagePlaceholder = null;
    target.titleText = null;
    target.addressText = null;
    target.metroLay = null;
    target.undergroundText = null;
    target.descriptionText = null;
    target.tagsContainer = null;
    target.tilesContainer = null;
    target.charactersOption = null;
    target.charactersContainer = null;
    target.documentsOption = null;
    target.documentsContainer = null;
    target.officeOption = null;
    target.officeContainer = null;
    target.officeAddressLay = null;
    target.officeAddressValue = null;
    target.officePhoneLay = null;
    target.officePhoneValue = null;
    target.officeTimeValue = null;
    target.callButton = null;
    target.mapView = null;
    target.mapLayout = null;
    target.bigMapView = null;
    target.closeMapButton = null;

    // Listeners are removed through the stored views, not the activity fields, which are already
    // null at this point.
    view_updateButton.setOnClickListener(null);
    view_updateButton = null;
    view_mapCard.setOnClickListener(null);
    view_mapCard = null;
    view_closeMapButton.setOnClickListener(null);
    view_closeMapButton = null;
    view_charactersOption.setOnClickListener(null);
    view_charactersOption = null;
    view_documentsOption.setOnClickListener(null);
    view_documentsOption = null;
    view_officeOption.setOnClickListener(null);
    view_officeOption = null;
  }
}

/*
 * Connects BrendActivity's fields to the views under a given root and wires its click handlers,
 * then releases them in unbind. The constructor looks up each required view by id, casting it
 * where the field has a narrower type. It keeps the six clickable views in the view fields and
 * loads both animations from the root's context. unbind clears the target's fields and those
 * listeners, and it may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.DescriptionView;
import ru.talneren.superdom.presentation.widget.TagsView;

/**
 * target is non-null from construction until unbind; null marks the bindings as cleared.
 */
public class BrendActivity_ViewBinding implements Unbinder {
  private BrendActivity target;

  /**
   * Each view field keeps one clickable view so unbind can detach its listener: view7f0903c4 calls
   * phone, view7f090122 calls closeMap, view7f090563 calls update, view7f0903a9 calls openAbout,
   * view7f0902d8 calls map, and view7f090062 calls showMap.
   */
  private View view7f090122;

  private View view7f090563;

  private View view7f0903c4;

  private View view7f0903a9;

  private View view7f0902d8;

  private View view7f090062;

  /**
   * Uses the window's decor view as the root, so this constructor only finds the views after
   * setContentView has run.
   */
  public BrendActivity_ViewBinding(BrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired lookup throws IllegalStateException when the id is missing or the type
   * is wrong; the description string names the field or method in that error.
   */
  public BrendActivity_ViewBinding(final BrendActivity target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    target.servicesRecycler = Utils.findRequiredViewAsType(source, R.id.servicesRecycler, "field 'servicesRecycler'", RecyclerView.class);
    target.socialRecycler = Utils.findRequiredViewAsType(source, R.id.socialRecycler, "field 'socialRecycler'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    // phoneButton is both a field and a click target, so it is found as a plain View first, then
    // cast to Button and kept for unbind.
    view = Utils.findRequiredView(source, R.id.phoneButton, "field 'phoneButton' and method 'phone'");
    target.phoneButton = Utils.castView(view, R.id.phoneButton, "field 'phoneButton'", Button.class);
    view7f0903c4 = view;
    // The debouncing listener drops a rapid second click until the first has been dispatched, so
    // phone is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    target.partnerSection = Utils.findRequiredViewAsType(source, R.id.partnerSection, "field 'partnerSection'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.servicesLay = Utils.findRequiredViewAsType(source, R.id.servicesLay, "field 'servicesLay'", RelativeLayout.class);
    target.addressesLay = Utils.findRequiredViewAsType(source, R.id.addressesLay, "field 'addressesLay'", RelativeLayout.class);
    target.socialsLay = Utils.findRequiredViewAsType(source, R.id.socialsLay, "field 'socialsLay'", RelativeLayout.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", CircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addressesCount = Utils.findRequiredViewAsType(source, R.id.addressesCount, "field 'addressesCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.requisitesText = Utils.findRequiredViewAsType(source, R.id.requisitesText, "field 'requisitesText'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.addressTitle, "field 'addressTitle'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.workingHours = Utils.findRequiredViewAsType(source, R.id.workingHours, "field 'workingHours'", TextView.class);
    target.addressValue = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.addressInfoCard = Utils.findRequiredViewAsType(source, R.id.addressInfoCard, "field 'addressInfoCard'", CardView.class);
    target.addressesCard = Utils.findRequiredViewAsType(source, R.id.addressesCard, "field 'addressesCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.closeMapButton, "field 'closeMapButton' and method 'closeMap'");
    target.closeMapButton = Utils.castView(view, R.id.closeMapButton, "field 'closeMapButton'", CardView.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.bigMapView = Utils.findRequiredViewAsType(source, R.id.bigMapView, "field 'bigMapView'", MapView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.tagsView, "field 'tagsView'", TagsView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionView, "field 'descriptionView'", DescriptionView.class);
    // The last four click targets have no field on the activity; only the stored view and its
    // listener exist.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.partnerCard, "method 'openAbout'");
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapButton, "method 'map'");
    view7f0902d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressesCardClick, "method 'showMap'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    // Both animations are loaded from the root's context, giving each a fresh Animation instance.
    Context context = source.getContext();
    target.mapInAnim = AnimationUtils.loadAnimation(context, R.anim.open_file_page);
    target.mapOutAnim = AnimationUtils.loadAnimation(context, R.anim.close_file_page);
  }

  @Override
  public void unbind() {
    BrendActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind.
    target.contentLayout = null;
    target.imagesRecycler = null;
    target.servicesRecycler = null;
    target.socialRecycler = null;
    target.errorLayout = null;
    target.phoneButton = null;
    target.mapLayout = null;
    target.partnerSection = null;
    target.progressLayout = null;
    target.servicesLay = null;
    target.addressesLay = null;
    target.socialsLay = null;
    target.logoImage = null;
    target.toolbar = null;
    target.addressesCount = null;
    target.title = null;
    target.requisitesText = null;
    target.errorText = null;
    target.addressTitle = null;
    target.phoneNumber = null;
    target.workingHours = null;
    target.addressValue = null;
    target.addressInfoCard = null;
    target.addressesCard = null;
    target.closeMapButton = null;
    target.mapView = null;
    target.bigMapView = null;
    target.tagsView = null;
    target.descriptionView = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listener classes.
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
  }
}

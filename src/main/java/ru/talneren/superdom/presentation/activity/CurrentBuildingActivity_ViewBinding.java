/*
 * Ties the fields and click handlers of CurrentBuildingActivity to views in its layout, and
 * releases them again on unbind. The constructor finds each view by id under a root view and
 * stores it in the matching activity field. It also attaches debounced listeners that call update
 * and goBack on the activity. The two clicked views are kept in fields, so unbind can detach their
 * listeners after nulling the activity fields.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class CurrentBuildingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private CurrentBuildingActivity target;
  private View view7f090563;
  private View view7f09022d;

  public CurrentBuildingActivity_ViewBinding(CurrentBuildingActivity target) {
    // With no root given, lookups run over the window's decor view, which holds the whole layout
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CurrentBuildingActivity_ViewBinding(CurrentBuildingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", ScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.infoItemsList = Utils.findRequiredViewAsType(source, R.id.infoItemsList, "field 'infoItemsList'", LinearLayout.class);
    target.staffList = Utils.findRequiredViewAsType(source, R.id.staffList, "field 'staffList'", LinearLayout.class);
    target.cardsList = Utils.findRequiredViewAsType(source, R.id.cardsList, "field 'cardsList'", LinearLayout.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.moreText, "field 'moreText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.descLayout, "field 'descLayout'", RelativeLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    // DebouncingOnClickListener filters out a click that comes right after another, so a quick
    // double tap on update triggers a single load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    CurrentBuildingActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity method that touches a bound view, such as showError,
    // throws NullPointerException, so unbind has to come after the last such call.
    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.infoItemsList = null;
    target.staffList = null;
    target.cardsList = null;
    target.moreText = null;
    target.description = null;
    target.descLayout = null;
    target.pageTitle = null;

    // Clearing the listeners drops the buttons' references to the anonymous classes, which hold
    // the activity.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}

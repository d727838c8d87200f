/*
 * Ties the fields and click handlers of CurrentCompanyActivity to views in its layout, and
 * releases them on unbind. The constructor finds each view by id under a root view and assigns it
 * to the matching activity field, including the CircleImageView for the company image. It then
 * attaches debounced listeners that call update and goBack. The two clicked views are kept in
 * fields, so unbind can remove their listeners after nulling the activity fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public class CurrentCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is caught.
   */
  private CurrentCompanyActivity target;
  private View view7f090563;
  private View view7f09022d;

  public CurrentCompanyActivity_ViewBinding(CurrentCompanyActivity target) {
    // Without an explicit root, views are searched under the window's decor view, which contains
    // the layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CurrentCompanyActivity_ViewBinding(CurrentCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text names the field in the error.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", ScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.companyImage, "field 'companyImage'", CircleImageView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.descLayout, "field 'descLayout'", RelativeLayout.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.moreText, "field 'moreText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.cardsList = Utils.findRequiredViewAsType(source, R.id.cardsList, "field 'cardsList'", LinearLayout.class);
    target.staffList = Utils.findRequiredViewAsType(source, R.id.staffList, "field 'staffList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a fast double tap
    // on update starts one load, not two.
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
    CurrentCompanyActivity target = this.target;
    // Calling unbind twice fails here rather than working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later activity call that uses them, such as showContent or
    // setCompanyImageUrl, would throw NullPointerException.
    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.companyImage = null;
    target.descLayout = null;
    target.moreText = null;
    target.description = null;
    target.pageTitle = null;
    target.cardsList = null;
    target.staffList = null;

    // Removing the listeners stops the buttons from holding the anonymous classes and, through
    // them, the activity.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}

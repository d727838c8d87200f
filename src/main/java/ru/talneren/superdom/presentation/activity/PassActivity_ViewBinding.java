/*
 * Wires PassActivity's views and click handlers from a layout root, and undoes that wiring on
 * unbind. The constructor looks up each required view by id and assigns it into the activity's
 * fields. It then attaches click listeners that forward to create, goBack and update, and keeps
 * its own references to those three views so unbind can detach the listeners. unbind clears the
 * activity fields and listeners and may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.CustomViewPager;

public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  private View createButton;

  private View goBackButton;

  private View updateButton;

  public PassActivity_ViewBinding(PassActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set before the binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public PassActivity_ViewBinding(final PassActivity target, View source) {
    this.target = target;

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    View view;
    // createButton is both a field and a click target, so the view is found once untyped. It is
    // then cast for the activity field, while the untyped reference is kept here for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.createButton, "field 'createButton' and method 'create'");
    target.createButton = Utils.castView(view, R.id.createButton, "field 'createButton'", FloatingActionButton.class);
    createButton = view;
    // DebouncingOnClickListener routes clicks through doClick and drops rapid repeat clicks, so
    // create is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
    // goBackButton and updateButton have no field in the activity; only the references held here
    // let unbind reach them later.
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    goBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and nulled before anything else, so a second unbind call hits the exception
    // instead of clearing fields again.
    PassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.progressLayout = null;
    target.headerLayout = null;
    target.contentLayout = null;
    target.pageTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.createButton = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from these views after unbind.
    createButton.setOnClickListener(null);
    createButton = null;
    goBackButton.setOnClickListener(null);
    goBackButton = null;
    updateButton.setOnClickListener(null);
    updateButton = null;
  }
}

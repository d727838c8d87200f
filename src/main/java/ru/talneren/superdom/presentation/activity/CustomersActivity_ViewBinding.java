/*
 * Looks up the customers screen's views by id under a root view, stores them in
 * CustomersActivity's fields, and wires three buttons to goCreate, update and goBack. The
 * constructor does every lookup and sets every listener in one pass. unbind later undoes all of
 * it. The three stored button views exist only so unbind can detach their listeners. Every lookup
 * is required, so the activity's layout must be set before binding.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.talneren.superdom.R;

public class CustomersActivity_ViewBinding implements Unbinder {
  private CustomersActivity target;

  private View view7f090155;

  private View view7f090563;

  private View view7f09022d;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public CustomersActivity_ViewBinding(CustomersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomersActivity_ViewBinding(final CustomersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // text names the field in that error.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The same view serves both as the createButton field and as the click source for goCreate, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.createButton, "field 'createButton' and method 'goCreate'");
    target.createButton = Utils.castView(view, R.id.createButton, "field 'createButton'", FloatingActionButton.class);
    view7f090155 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on, so
    // a quick double tap calls goCreate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCreate();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    CustomersActivity target = this.target;
    // Because target is cleared here, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.pageTitle = null;
    target.recyclerView = null;
    target.createButton = null;

    // Each listener holds the activity, so the listeners are removed to stop the views from
    // keeping it reachable.
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}

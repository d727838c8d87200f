/*
 * Links the title and container views of a WebsitesListView to its fields by resource id and
 * clears them again. The constructor fails if a view is missing or of the wrong type. unbind sets
 * both fields to null and throws if it is called a second time.
 */
package ru.talneren.superdom.presentation.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class WebsitesListView_ViewBinding implements Unbinder {
  private WebsitesListView target;

  public WebsitesListView_ViewBinding(WebsitesListView target) {
    // The list view itself is used as the root for the lookups.
    this(target, target);
  }

  public WebsitesListView_ViewBinding(WebsitesListView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebsitesListView target = this.target;
    // A second unbind throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.container = null;
  }
}

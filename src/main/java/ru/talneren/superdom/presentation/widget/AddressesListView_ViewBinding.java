/*
 * Assigns the title and container fields of an AddressesListView from views found under a source
 * view, and clears them on unbind. ButterKnife.bind(this, root) reaches the two-argument
 * constructor.
 */
package ru.talneren.superdom.presentation.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class AddressesListView_ViewBinding implements Unbinder {
  private AddressesListView target;

  public AddressesListView_ViewBinding(AddressesListView target) {
    this(target, target);
  }

  public AddressesListView_ViewBinding(AddressesListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view has another type, so a
    // layout missing either id fails here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressesListView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.container = null;
  }
}

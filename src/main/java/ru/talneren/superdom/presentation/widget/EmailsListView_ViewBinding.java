/*
 * Assigns the title and container fields of an EmailsListView from views found under a source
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

public class EmailsListView_ViewBinding implements Unbinder {
  private EmailsListView target;

  public EmailsListView_ViewBinding(EmailsListView target) {
    this(target, target);
  }

  public EmailsListView_ViewBinding(EmailsListView target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or holds a view of another type there.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmailsListView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.container = null;
  }
}

/*
 * Links the two child views of a TagsView to its fields by resource id and clears them again. The
 * constructor looks each view up in the source view and fails if it is missing or of the wrong
 * type. unbind sets both fields to null and can run only once.
 */
package ru.talneren.superdom.presentation.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class TagsView_ViewBinding implements Unbinder {
  private TagsView target;

  public TagsView_ViewBinding(TagsView target) {
    // The TagsView itself is used as the root for the lookups.
    this(target, target);
  }

  public TagsView_ViewBinding(TagsView target, View source) {
    this.target = target;

    target.showMoreTagsText = Utils.findRequiredViewAsType(source, R.id.showMoreTagsText, "field 'showMoreTagsText'", TextView.class);
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tagsContainer, "field 'tagsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagsView target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showMoreTagsText = null;
    target.tagsContainer = null;
  }
}

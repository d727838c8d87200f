/*
 * Binds ProjectObjectsActivity's view fields and click methods to the views in its layout, and
 * releases them again. The constructor looks up each required view by id, casts it to the field's
 * type, and attaches click listeners that call goBack, openSort, openFilters and update. The four
 * clicked views are kept in private fields so that unbind can detach their listeners. unbind
 * clears every reference and may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class ProjectObjectsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private ProjectObjectsActivity target;

  /**
   * Holds the updateButton view; the activity has no field for it, so this is the only reference
   * unbind has for removing its listener.
   */
  private View view7f090563;

  /**
   * Holds the goBackButton view for listener removal in unbind.
   */
  private View view7f09022d;

  /**
   * Holds the filtersCard view for listener removal in unbind.
   */
  private View view7f090208;

  /**
   * Holds the sortCard view for listener removal in unbind.
   */
  private View view7f090499;

  public ProjectObjectsActivity_ViewBinding(ProjectObjectsActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectObjectsActivity_ViewBinding(final ProjectObjectsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not of the given type; the quoted
    // text names the field in that error.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.placeholderLayout = Utils.findRequiredViewAsType(source, R.id.placeholderLayout, "field 'placeholderLayout'", RelativeLayout.class);
    // One lookup serves both the field and its click method, and the description names both so an
    // error points at either.
    view = Utils.findRequiredView(source, R.id.goBackButton, "field 'goBackButton' and method 'goBack'");
    target.goBackButton = Utils.castView(view, R.id.goBackButton, "field 'goBackButton'", ImageView.class);
    view7f09022d = view;
    // The debouncing listener runs the handler once for a rapid double tap, so goBack is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.filtersAlert = Utils.findRequiredViewAsType(source, R.id.filtersAlert, "field 'filtersAlert'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.placeholderTitle = Utils.findRequiredViewAsType(source, R.id.placeholderTitle, "field 'placeholderTitle'", TextView.class);
    target.placeholderDesc = Utils.findRequiredViewAsType(source, R.id.placeholderDesc, "field 'placeholderDesc'", TextView.class);
    target.objectsRecycler = Utils.findRequiredViewAsType(source, R.id.objectsRecycler, "field 'objectsRecycler'", RecyclerView.class);
    target.sortButtonContainer = Utils.findRequiredViewAsType(source, R.id.sortButtonContainer, "field 'sortButtonContainer'", RelativeLayout.class);
    target.filtersButtonContainer = Utils.findRequiredViewAsType(source, R.id.filtersButtonContainer, "field 'filtersButtonContainer'", RelativeLayout.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sortCard, "field 'sortCard' and method 'openSort'");
    target.sortCard = Utils.castView(view, R.id.sortCard, "field 'sortCard'", CardView.class);
    view7f090499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.filtersCard, "field 'filtersCard' and method 'openFilters'");
    target.filtersCard = Utils.castView(view, R.id.filtersCard, "field 'filtersCard'", CardView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilters();
      }
    });
    // updateButton is bound only for its click method, so it is kept only in view7f090563.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectObjectsActivity target = this.target;
    // A second call fails here; target is cleared first so the check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.errorLayout = null;
    target.placeholderLayout = null;
    target.goBackButton = null;
    target.filtersAlert = null;
    target.progressLayout = null;
    target.pageTitle = null;
    target.placeholderTitle = null;
    target.placeholderDesc = null;
    target.objectsRecycler = null;
    target.sortButtonContainer = null;
    target.filtersButtonContainer = null;
    target.buttonsLayout = null;
    target.sortCard = null;
    target.filtersCard = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090499.setOnClickListener(null);
    view7f090499 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
  }
}

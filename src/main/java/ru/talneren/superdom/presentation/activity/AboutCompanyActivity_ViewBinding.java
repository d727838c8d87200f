/*
 * Wires an about-company activity to its layout. The constructor looks up each required view under
 * the given root and stores it in the activity's fields. It also attaches a debounced click
 * listener to the update button that calls the activity's update method. unbind reverses this by
 * nulling the activity's view fields and detaching the listener, and it may run only once per
 * binding.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public class AboutCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AboutCompanyActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View updateButton;

  public AboutCompanyActivity_ViewBinding(AboutCompanyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutCompanyActivity_ViewBinding(final AboutCompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the named
    // class, so a layout change fails here at bind time rather than later.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CircleImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.socialRecycler = Utils.findRequiredViewAsType(source, R.id.socialRecycler, "field 'socialRecycler'", RecyclerView.class);
    target.sectionsContainer = Utils.findRequiredViewAsType(source, R.id.sectionsContainer, "field 'sectionsContainer'", LinearLayout.class);
    target.phoneButton = Utils.findRequiredViewAsType(source, R.id.phoneButton, "field 'phoneButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    View view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButton = view;
    // The debounced listener ignores a tap that arrives before the previous one is handled, so one
    // double tap triggers update only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    AboutCompanyActivity target = this.target;
    // A second unbind call fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.image = null;
    target.logo = null;
    target.titleText = null;
    target.description = null;
    target.socialRecycler = null;
    target.sectionsContainer = null;
    target.phoneButton = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    updateButton.setOnClickListener(null);
    updateButton = null;
  }
}

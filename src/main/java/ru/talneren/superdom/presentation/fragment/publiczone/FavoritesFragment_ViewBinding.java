/*
 * Connects FavoritesFragment to its inflated layout. The constructor finds every bound view by id,
 * assigns it to the fragment's fields and attaches click handlers that call goCompany, goBack and
 * update. unbind reverses all of this and throws if it is called after the bindings have already
 * been cleared.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131296976;

  private View view2131296813;

  private View view2131297635;

  @UiThread
  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from the layout or the view has the wrong type,
    // naming the field, so a mismatched layout fails at bind time.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    // errorLayout and progressLayout are cast to RelativeLayout here, which matches their field
    // types in FavoritesFragment.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", RelativeLayout.class);
    target.noFavLayout = Utils.findRequiredViewAsType(source, R.id.noFavLayout, "field 'noFavLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.placeholderTitle = Utils.findRequiredViewAsType(source, R.id.placeholderTitle, "field 'placeholderTitle'", TextView.class);
    target.placeholderDesc = Utils.findRequiredViewAsType(source, R.id.placeholderDesc, "field 'placeholderDesc'", TextView.class);
    target.placeholderEmoji = Utils.findRequiredViewAsType(source, R.id.placeholderEmoji, "field 'placeholderEmoji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoCard, "field 'logoCard' and method 'goCompany'");
    target.logoCard = Utils.castView(view, R.id.logoCard, "field 'logoCard'", CardView.class);
    view2131296976 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // runs goCompany only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "field 'goBackButton' and method 'goBack'");
    target.goBackButton = Utils.castView(view, R.id.goBackButton, "field 'goBackButton'", ImageView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The update button is used only for its click, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view2131297635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a layout that is gone.
    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.headLayout = null;
    target.noFavLayout = null;
    target.recyclerView = null;
    target.placeholderTitle = null;
    target.placeholderDesc = null;
    target.placeholderEmoji = null;
    target.logoCard = null;
    target.goBackButton = null;

    // Removing the listeners cuts the link from the views back to the fragment through the
    // anonymous handlers.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
  }
}

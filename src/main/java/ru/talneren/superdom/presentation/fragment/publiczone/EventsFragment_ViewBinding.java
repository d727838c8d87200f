/*
 * Connects EventsFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's fields and attaches click handlers that call goCompany, goBack and update.
 * unbind clears the fields and listeners again and throws if it is called a second time.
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

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  /**
   * These three fields keep the clickable views only so that unbind can detach their listeners.
   */
  private View view2131297635;

  private View view2131296976;

  private View view2131296813;

  @UiThread
  public EventsFragment_ViewBinding(final EventsFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing from the layout, naming the field in
    // the message, so a layout without any of these ids fails at bind time rather than later.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", RelativeLayout.class);
    target.placeholderLayout = Utils.findRequiredViewAsType(source, R.id.placeholderLayout, "field 'placeholderLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spLoading = Utils.findRequiredViewAsType(source, R.id.spLoading, "field 'spLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.logoCard, "field 'logoCard' and method 'goCompany'");
    target.logoCard = Utils.castView(view, R.id.logoCard, "field 'logoCard'", CardView.class);
    view2131296976 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not start AboutCompanyActivity twice.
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
    target.placeholderEmoji = Utils.findRequiredViewAsType(source, R.id.placeholderEmoji, "field 'placeholderEmoji'", TextView.class);
    target.placeholderTitle = Utils.findRequiredViewAsType(source, R.id.placeholderTitle, "field 'placeholderTitle'", TextView.class);
    target.placeholderDesc = Utils.findRequiredViewAsType(source, R.id.placeholderDesc, "field 'placeholderDesc'", TextView.class);
    // The update button is needed only for its click, so it is looked up and kept here but not
    // stored in the fragment.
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
    EventsFragment target = this.target;
    // target is set to null by the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views from a layout that is gone.
    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.headLayout = null;
    target.placeholderLayout = null;
    target.recyclerView = null;
    target.spLoading = null;
    target.logoCard = null;
    target.goBackButton = null;
    target.placeholderEmoji = null;
    target.placeholderTitle = null;
    target.placeholderDesc = null;

    // Removing the listeners breaks the link from the views back to the fragment that the
    // anonymous handlers created.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
  }
}

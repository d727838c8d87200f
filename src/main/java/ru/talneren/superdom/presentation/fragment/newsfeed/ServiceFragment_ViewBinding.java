/*
 * Assigns ServiceFragment's loading layout, list and status layout from the inflated view when
 * constructed, and sets them back to null in unbind. findRequiredViewAsType fails, naming the
 * quoted field, when a view is missing or has another type.
 */
package ru.talneren.superdom.presentation.fragment.newsfeed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

/**
 * Binds ServiceFragment's views from its inflated layout and clears them again in unbind.
 */
public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.spLoading = Utils.findRequiredViewAsType(source, R.id.spLoading, "field 'spLoading'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusUtilLayout = Utils.findRequiredViewAsType(source, R.id.statusUtilLayout, "field 'statusUtilLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spLoading = null;
    target.recyclerView = null;
    target.statusUtilLayout = null;
  }
}

/*
 * Connects OrderDataFragment's annotated fields and click method to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target, then wires ownerCard to openBrandPage. unbind reverses all of this, works only once, and
 * drops its reference to the fragment.
 */
package ru.talneren.superdom.presentation.fragment.service;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class OrderDataFragment_ViewBinding implements Unbinder {
  private OrderDataFragment target;

  /**
   * Kept so that unbind can detach the click listener from the ownerCard view.
   */
  private View view7f090398;

  @UiThread
  public OrderDataFragment_ViewBinding(final OrderDataFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the message names the field it was
    // meant for.
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.companyTitle, "field 'companyTitle'", TextView.class);
    target.companyType = Utils.findRequiredViewAsType(source, R.id.companyType, "field 'companyType'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.documentsLayout = Utils.findRequiredViewAsType(source, R.id.documentsLayout, "field 'documentsLayout'", LinearLayout.class);
    target.loadingDocumentProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingDocumentProgressBar, "field 'loadingDocumentProgressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ownerCard, "method 'openBrandPage'");
    view7f090398 = view;
    // The debouncing listener drops taps that follow too closely on an accepted one, so a rapid
    // double tap reaches openBrandPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBrandPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDataFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyTitle = null;
    target.companyType = null;
    target.webView = null;
    target.documentsLayout = null;
    target.loadingDocumentProgressBar = null;

    view7f090398.setOnClickListener(null);
    view7f090398 = null;
  }
}

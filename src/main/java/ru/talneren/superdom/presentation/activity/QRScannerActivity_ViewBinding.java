/*
 * Binds QRScannerActivity's frameLayout and card fields and sends goBackButton clicks to goBack.
 * unbind releases both, may run only once, and throws if called again.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class QRScannerActivity_ViewBinding implements Unbinder {
  private QRScannerActivity target;

  /**
   * Only reference to the goBackButton view, kept so unbind can remove its listener.
   */
  private View view7f09022d;

  public QRScannerActivity_ViewBinding(QRScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRScannerActivity_ViewBinding(final QRScannerActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    // The back button is bound only for its click method, so no field on the activity is set here.
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    QRScannerActivity target = this.target;
    // Target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.card = null;

    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}

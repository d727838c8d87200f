/*
 * Binds PaymentTypeFragment's cancel card, title and list, and sends clicks on cancel and save to
 * close() and save(). The cancel view is kept in view7f0900d4 and the save view in view7f09043a,
 * so that unbind can detach both listeners after clearing the fields. A second unbind throws.
 */
package ru.talneren.superdom.presentation.fragment.global;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class PaymentTypeFragment_ViewBinding implements Unbinder {
  private PaymentTypeFragment target;

  private View view7f0900d4;

  private View view7f09043a;

  @UiThread
  public PaymentTypeFragment_ViewBinding(final PaymentTypeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'close'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", CardView.class);
    view7f0900d4 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread runs
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // saveButton has no field on the fragment, so it is looked up only to attach the save()
    // handler.
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'save'");
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTypeFragment target = this.target;
    // Guards against a second unbind on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.pageTitle = null;
    target.recyclerView = null;

    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    // Both stored views lose their listeners, so neither keeps a reference to the fragment.
    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
  }
}

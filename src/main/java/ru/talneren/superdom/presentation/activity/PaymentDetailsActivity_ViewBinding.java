/*
 * Fills PaymentDetailsActivity's seven text fields from a layout root and routes the back and pay
 * buttons to goBack and goPay; unbind reverses both. The two buttons have no fields in the
 * activity, so their views are kept here only to detach the listeners later. The binding can be
 * used once: after unbind, target is null and another unbind throws.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class PaymentDetailsActivity_ViewBinding implements Unbinder {
  private PaymentDetailsActivity target;

  private View goBackButton;

  private View payButton;

  public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target) {
    // This form searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDetailsActivity_ViewBinding(final PaymentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.legalName = Utils.findRequiredViewAsType(source, R.id.legalName, "field 'legalName'", TextView.class);
    target.companyINN = Utils.findRequiredViewAsType(source, R.id.companyINN, "field 'companyINN'", TextView.class);
    target.bankBIC = Utils.findRequiredViewAsType(source, R.id.bankBIC, "field 'bankBIC'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.companyBankAccount = Utils.findRequiredViewAsType(source, R.id.companyBankAccount, "field 'companyBankAccount'", TextView.class);
    target.customerAccountNumber = Utils.findRequiredViewAsType(source, R.id.customerAccountNumber, "field 'customerAccountNumber'", TextView.class);
    target.totalSum = Utils.findRequiredViewAsType(source, R.id.totalSum, "field 'totalSum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    goBackButton = view;
    // DebouncingOnClickListener routes clicks through doClick and drops rapid repeat clicks, so a
    // double tap on pay does not start the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.payButton, "method 'goPay'");
    payButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and nulled first, so a repeated unbind fails at the check instead of
    // touching the activity again.
    PaymentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.legalName = null;
    target.companyINN = null;
    target.bankBIC = null;
    target.bankName = null;
    target.companyBankAccount = null;
    target.customerAccountNumber = null;
    target.totalSum = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable after unbind.
    goBackButton.setOnClickListener(null);
    goBackButton = null;
    payButton.setOnClickListener(null);
    payButton = null;
  }
}

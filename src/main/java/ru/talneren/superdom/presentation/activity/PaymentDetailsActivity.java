/*
 * Shows payment details passed as a JSON string in the "data" extra and opens a web payment page
 * from its payment link. onCreate binds the views and fills them through initData, which also
 * stores payLink. The pay button hands payLink to PaymentWebViewActivity and waits for a result.
 * onActivityResult either shows PaymentResultFragment with the returned message or finishes. That
 * fragment's callbacks can reopen payment, go back, or move to auto-payment.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.presentation.fragment.global.PaymentResultFragment;

public class PaymentDetailsActivity extends AppCompatActivity {

  @BindView(R.id.legalName)
  TextView legalName;

  @BindView(R.id.companyINN)
  TextView companyINN;

  @BindView(R.id.bankBIC)
  TextView bankBIC;

  @BindView(R.id.bankName)
  TextView bankName;

  @BindView(R.id.companyBankAccount)
  TextView companyBankAccount;

  @BindView(R.id.customerAccountNumber)
  TextView customerAccountNumber;

  @BindView(R.id.totalSum)
  TextView totalSum;

  /**
   * Empty until initData reads paymentLink; it stays empty if parsing stops before that key.
   */
  private String payLink = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (MyApplication.getInstance().isNightModeEnabled()) {
      setTheme(R.style.FeedActivityThemeDark);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_details);
    getSupportActionBar().hide();
    StatusBar.makeColoredAsDefaultActivity(this);

    ButterKnife.bind(this);

    initData(getIntent().getStringExtra("data"));
  }

  @OnClick(R.id.goBackButton)
  void goBack() {
    super.onBackPressed();
  }

  @OnClick(R.id.payButton)
  void goPay() {
    openPayment();
  }

  private void initData(String data) {

    final JSONObject object;
    // Keys are read in order and getString throws at the first missing one. Fields before it are
    // filled, while later ones, including payLink, keep their previous values; the error is only
    // printed.
    try {
      object = new JSONObject(data);
      legalName.setText(object.getString("companyLegalName"));
      companyINN.setText(object.getString("companyINN"));
      bankName.setText(object.getString("bankName"));
      bankBIC.setText(object.getString("bankBIC"));
      companyBankAccount.setText(object.getString("companyBankAccount"));
      customerAccountNumber.setText(object.getString("customerAccountNumber"));
      totalSum.setText(object.getString("totalSum"));
      payLink = object.getString("paymentLink");

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void openPayment() {
    Intent intent = new Intent(this, PaymentWebViewActivity.class);
    intent.putExtra("type", "payment");
    intent.putExtra("url", payLink);
    // Request code 0 is used, and onActivityResult checks neither the request code nor the result
    // code.
    startActivityForResult(intent, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // With no data, or data that is empty once "[]" is removed, the screen finishes; for example
    // "[]" becomes "" and closes it. Other data shows the fragment only when the user has
    // automatic payment enabled; otherwise the screen closes too.
    if (data != null && !data.getStringExtra("data").replace("[]", "").isEmpty()) {
      if (MyApplication.getInstance().getUser_2().isPaymentAutomatically()) {
        showPaymentResult(new Gson().fromJson(data.getStringExtra("data"), BookingPostMessage.class));
      } else {
        finish();
      }
    } else {
      finish();
    }
  }

  private void showPaymentResult(BookingPostMessage model) {
    // No fragment is shown for a null model.
    if (model == null) return;
    PaymentResultFragment fragment = new PaymentResultFragment(model, null, false);
    fragment.setActionListener(new PaymentResultFragment.ActionListener() {

      @Override
      public void onPaymentClicked(String url) {
        // Unlike openPayment, this sends no "type" extra.
        Intent intent = new Intent(PaymentDetailsActivity.this, PaymentWebViewActivity.class);
        intent.putExtra("url", url);
        PaymentDetailsActivity.this.startActivityForResult(intent, 0);
      }

      @Override
      public void onBackClicked() {
        PaymentDetailsActivity.this.finish();
      }

      @Override
      public void onAutoPaymentClicked() {
        PaymentDetailsActivity.this.startActivity(new Intent(PaymentDetailsActivity.this, AutoPaymentActivity.class));
        PaymentDetailsActivity.this.finish();
      }
    });

    // commitAllowingStateLoss lets the add go through even after state was saved, which can happen
    // because this runs from onActivityResult; the fragment may then be lost if the activity is
    // recreated.
    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.fragment_container, fragment)
        .commitAllowingStateLoss();
  }
}

/*
 * Books one offer of a building project in three steps driven by ProjectObjectBookingPresenter:
 * the booking terms with their form and accept button, the booking form with the confirm button,
 * and the result page (or payment first when the server asks for it). onCreate hands the
 * "projectId" and "offerId" extras to the presenter and starts the load. The screen closes with
 * RESULT_OK when the booking went ahead, and with BOOKING_NOT_PROCEED otherwise, which the offer
 * screen reads as "nothing changed".
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.OrderFormAdapter;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.model.response.item.BookingConfirmItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectBookingView;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.fragment.global.PaymentResultFragment;
import ru.talneren.superdom.presentation.presenter.ProjectObjectBookingPresenter;

/**
 * Implements the callbacks the presenter drives. Progress, content and error are three layouts
 * shown one at a time, and inside content the rules and confirm scroll views take turns.
 */
public class ProjectObjectBookingActivity extends MvpAppCompatActivity implements ProjectObjectBookingView {

    /**
     * The offer screen treats every other result code as a booking that went ahead.
     */
    private static final int BOOKING_NOT_PROCEED = 601;
    /**
     * Request code for PaymentWebViewActivity. onActivityResult matches on it to pass the payment
     * outcome to the presenter.
     */
    private static final int PAYMENT_REQUEST = 0;

    /**
     * Filled by the generated presenters binder. Each onCreate calls setProjectId, setOfferId and
     * loadData again, so a presenter that Moxy keeps for a recreated activity is reloaded as well.
     */
    @InjectPresenter
    ProjectObjectBookingPresenter presenter;

    /**
     * Its top margin is moved below the status bar in onCreate.
     */
    @BindView(R.id.goBackButton) ImageView goBackButton;
    @BindView(R.id.contentLayout) RelativeLayout contentLayout;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    /**
     * Holds the terms text and terms form. slideToRulesLayout shows it and slideToConfirmLayout
     * hides it.
     */
    @BindView(R.id.rulesLayout) ScrollView rulesLayout;
    /**
     * Holds the booking form and confirm button, shown in place of rulesLayout.
     */
    @BindView(R.id.confirmLayout) ScrollView confirmLayout;
    @BindView(R.id.title) TextView titleText;
    @BindView(R.id.description) TextView descriptionText;
    @BindView(R.id.termsFormContainer) LinearLayout termsFormContainer;
    @BindView(R.id.bookingFormContainer) LinearLayout bookingFormContainer;
    @BindView(R.id.acceptButton) Button acceptButton;

    /**
     * Set by initTermsOrderForm. It must exist before the accept button is pressed, because
     * acceptTerms reads it directly.
     */
    private OrderFormAdapter termsAdapter;
    /**
     * Set by initBookingOrderForm. It must exist before the confirm button is pressed.
     */
    private OrderFormAdapter bookingAdapter;
    /**
     * Created once in onCreate and reused by every showProgressDialog and hideProgressDialog call.
     */
    private MyProgressDialog progressDialog;

    @OnClick(R.id.updateButton)
    void update() {
        // Reruns the load with the project and offer ids already given to the presenter.
        presenter.loadData();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        // The click goes to the presenter instead of closing the screen, so the same logic runs as
        // for the system back key.
        presenter.backButtonClicked();
    }

    @OnClick(R.id.acceptButton)
    void acceptTerms() {
        // Sends the terms-form values as the adapter reports them at the moment of the click.
        presenter.acceptTermsClicked(termsAdapter.getOrderFormData());
    }

    @OnClick(R.id.confirmButton)
    void confirmBooking() {
        // Sends the booking-form values. The presenter's reply arrives as bookingProceed,
        // openPayment, initResult or an error dialog.
        presenter.acceptBookingForm(bookingAdapter.getOrderFormData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // keep the default style.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_object_booking);
        // Fills the @BindView fields and click handlers. The fields are null until this call, so
        // the margin code below must come after it.
        ButterKnife.bind(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goBackButton.getLayoutParams();
        // Status bar height plus 8 dp in pixels, truncated to int. For example, a 72 px status bar
        // with density 3.0 gives 72 + 8 × 3 = 96 px.
        params.topMargin = (int) (StatusBar.getHeight(this) + 8 * getResources().getDisplayMetrics().density);

        progressDialog = new MyProgressDialog(this);

        // A missing extra gives null, which is passed to the presenter unchanged.
        presenter.setProjectId(getIntent().getStringExtra("projectId"));
        presenter.setOfferId(getIntent().getStringExtra("offerId"));
        // Runs only after both ids are set, since the load depends on them.
        presenter.loadData();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the screen by itself.
        // The screen closes only through goLogin, finishPage or bookingProceed, each of which sets
        // a result code first.
        presenter.backButtonClicked();
    }

    @Override
    public void showProgress() {
        // Each of the three state methods makes exactly one of the progress, content and error
        // layouts visible and hides the other two.
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setDescription(Spanned description) {
        descriptionText.setText(description);
        // Without LinkMovementMethod, link spans in the description would be drawn but would not
        // respond to taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setButtonTitle(String buttonTitle) {
        acceptButton.setText(buttonTitle);
    }

    @Override
    public void showProgressDialog(String message) {
        // The shared dialog's message is replaced before each show.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showErrorDialog(String title, String message) {
        // A new dialog is created for each error, with a fixed "OK" button.
        new MySimpleDialog(this).showError(title, message, "OK");
    }

    /**
     * Booking needs an account, so a guest goes to sign in and this screen closes unbooked.
     */
    @Override
    public void goLogin() {
        // The sign-in screen is started before this one finishes, so it is what the user sees
        // next.
        startActivity(new Intent(this, RegistrationActivity.class)
                .putExtra("allowGoBack", true));
        // setResult has to come before finish so that the caller receives BOOKING_NOT_PROCEED.
        setResult(BOOKING_NOT_PROCEED);
        finish();
    }

    @Override
    public void openPayment(String url) {
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        intent.putExtra("url", url);
        // The outcome comes back through onActivityResult under PAYMENT_REQUEST.
        startActivityForResult(intent, PAYMENT_REQUEST);
    }

    @Override
    public void slideToRulesLayout() {
        // The switch is a plain visibility toggle with no animation. Together with
        // slideToConfirmLayout, it keeps at most one of the two scroll views visible.
        confirmLayout.setVisibility(View.GONE);
        rulesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void slideToConfirmLayout() {
        rulesLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishPage() {
        // Any close through this path reports that nothing was booked.
        setResult(BOOKING_NOT_PROCEED);
        finish();
    }

    @Override
    public void bookingProceed(boolean result) {
        // true gives RESULT_OK (-1) and false gives BOOKING_NOT_PROCEED (601).
        setResult(result ? RESULT_OK : BOOKING_NOT_PROCEED);
        finish();
    }

    @Override
    public void initTermsOrderForm(ArrayList<ServiceFormItem> items) {
        // Each call makes a fresh adapter and drops the previous reference. The items and the
        // target container are set before init.
        termsAdapter = new OrderFormAdapter(this);
        termsAdapter.setFormItems(items);
        termsAdapter.setContainerLayout(termsFormContainer);
        termsAdapter.init();
    }

    @Override
    public void initBookingOrderForm(ArrayList<ServiceFormItem> items) {
        bookingAdapter = new OrderFormAdapter(this);
        bookingAdapter.setFormItems(items);
        bookingAdapter.setContainerLayout(bookingFormContainer);
        bookingAdapter.init();
    }

    @Override
    public void initResult(BookingPostMessage result, BookingConfirmItem object) {
        // The result page is added over the current content. Its back and payment actions are
        // routed back into this activity below.
        PaymentResultFragment resultFragment = new PaymentResultFragment(result, object, true);
        resultFragment.setActionListener(new PaymentResultFragment.ActionListener() {
            @Override
            public void onBackClicked() {
                presenter.backButtonClicked();
            }

            @Override
            public void onAutoPaymentClicked() {
            }

            @Override
            public void onPaymentClicked(String paymentLink) {
                // Payment from the result page uses the same openPayment path, so its outcome also
                // reaches onActivityResult.
                openPayment(paymentLink);
            }
        });
        // commitAllowingStateLoss lets the fragment be added even after the activity's state has
        // been saved, but then the fragment is not restored if the activity is recreated from that
        // state.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, resultFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment page returns its outcome as JSON in "data"; without it the last known
        // outcome is reported.
        if (requestCode == PAYMENT_REQUEST) {
            presenter.webviewResult(data != null ? data.getStringExtra("data") : null);
        }
    }
}

/*
 * Runs one invoice screen through a Moxy presenter. onCreate passes the action, scopeId and
 * scopeTypeId extras to the presenter and starts a load. The presenter then calls back through the
 * InvoiceView methods below to fill texts, toggle section visibility, attach adapters and click
 * listeners, and switch between the progress, error and content layouts. The navigation methods
 * open the other invoice screens with the same scope extras. A payment started here with request
 * code 0 comes back through onActivityResult, which may overlay a result fragment and then reloads
 * the data.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LoadDocumentListener;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.core.utils.OpenDocumentUtils;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.presentation.activity.boundary.InvoiceView;
import ru.talneren.superdom.presentation.adapter.InvoiceCalendarAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesDetailsAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesGraphAdapter;
import ru.talneren.superdom.presentation.fragment.global.PaymentResultFragment;
import ru.talneren.superdom.presentation.presenter.InvoicePresenter;

/**
 * The presenter calls these View methods, and most of them only set text, visibility or a listener
 * on one bound view, so the presenter decides what the screen shows.
 */
public class InvoiceActivity extends MvpAppCompatActivity implements InvoiceView {

    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.ll_image)
    CircleImageView classicLogo;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.contentLayout)
    ScrollView contentLayout;
    @BindView(R.id.receiptButton)
    RelativeLayout receiptButton;
    @BindView(R.id.tarifsButton)
    RelativeLayout tarifsButton;
    @BindView(R.id.largeItemTitle)
    TextView largeItemTitle;
    @BindView(R.id.accountNumberTitle)
    TextView accountNumberTitle;
    @BindView(R.id.requisitsButton)
    RelativeLayout requisitsButton;
    @BindView(R.id.value2)
    TextView debtTitle;
    @BindView(R.id.buttonsL)
    LinearLayout buttonsL;
    @BindView(R.id.paymentButton2)
    Button paymentButton;
    @BindView(R.id.graphLay)
    RelativeLayout graphLay;
    @BindView(R.id.classicLay)
    RelativeLayout classicLay;
    @BindView(R.id.summaryLayout)
    RelativeLayout summaryLayout;
    @BindView(R.id.calendarLayout)
    RelativeLayout calendarLayout;
    @BindView(R.id.expandableRecycler)
    RecyclerView expandableRecycler;
    @BindView(R.id.calendarRecycler)
    RecyclerView calendarRecycler;
    @BindView(R.id.showHideText)
    TextView showHideText;
    @BindView(R.id.sumTitle)
    TextView sumTitle;
    @BindView(R.id.debtSubTitle)
    TextView debtSubTitle;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.autopayText)
    TextView autopayText;
    @BindView(R.id.autoPayInfoLayout)
    RelativeLayout autoPayInfoLayout;
    @BindView(R.id.graphRecycler)
    RecyclerView graphRecycler;
    @BindView(R.id.logo)
    CircleImageView logo;
    @BindView(R.id.loadingDocumentProgressBar)
    RelativeLayout loadingDocumentProgressBar;

    /**
     * Moxy injects this field by calling providePresenter below.
     */
    @InjectPresenter
    InvoicePresenter presenter;

    /**
     * Holds the payment result fragment most recently added; showPaymentResult replaces it and
     * closeResultFragment removes it from the screen.
     */
    private PaymentResultFragment resultFragment;

    /**
     * Stays null until the account number is first hidden, then keeps the layout's own top margin
     * for largeItemTitle so it can be put back later.
     */
    private Integer defaultTitleTopMargin;

    /**
     * Starts a fresh presenter load; the presenter switches the layouts through showProgress,
     * showError and showContent.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.autoPayInfoLayout)
    void goAutoPayment() {
        startActivity(new Intent(this, AutoPaymentActivity.class));
    }

    /**
     * Moxy calls this to build the presenter and hands it this activity.
     */
    @ProvidePresenter
    InvoicePresenter providePresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would keep the default theme.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The scope values are passed before loadData so the first load already has them; a
        // missing extra arrives as null.
        presenter.setAction(getIntent().getStringExtra("action"));
        presenter.setScopeId(getIntent().getStringExtra("scopeId"));
        presenter.setScopeTypeId(getIntent().getStringExtra("scopeTypeId"));
        presenter.loadData();
    }


    @Override
    public void initClassicLogo(String data) {

        // fit and centerCrop scale the image to the view's measured size, and img_fail is shown if
        // the load fails.
        Picasso
                .with(InvoiceActivity.this)
                .load(data)
                .fit()
                .centerCrop()
                .error(R.drawable.img_fail)
                .into(classicLogo);
    }


    @Override
    public void initLogo(String src) {
        Picasso.with(this).load(src).into(logo);
    }

    @Override
    public void setSumTitleText(String data) {
        sumTitle.setText(data);
    }

    @Override
    public void initButtonsLay(int visibleButtons) {

        if (visibleButtons == 0) {
            buttonsL.setVisibility(View.GONE);
        } else {
            buttonsL.setVisibility(View.VISIBLE);
            buttonsL.setWeightSum(visibleButtons);
        }
    }

    @Override
    public void setReceiptButtonVisibility(int visibility) {
        receiptButton.setVisibility(visibility);
    }

    @Override
    public void initCalendarRecycler(InvoiceCalendarAdapter adapter) {
        calendarRecycler.hasFixedSize();
        calendarRecycler.setLayoutManager(new LinearLayoutManager(this));
        calendarRecycler.setAdapter(adapter);
    }

    @Override
    public void initExpandableRecycler(InvoicesDetailsAdapter adapter) {
        expandableRecycler.setLayoutManager(new LinearLayoutManager(this));
        expandableRecycler.hasFixedSize();
        expandableRecycler.setAdapter(adapter);
    }

    @Override
    public void setAutoPayInfoLayoutVisibility(int visibility) {
        autoPayInfoLayout.setVisibility(visibility);
    }

    @Override
    public void setAutopayText(String data) {
        autopayText.setText(data);
    }

    @Override
    public void setTarifsButtonVisibility(int visibility) {
        tarifsButton.setVisibility(visibility);
    }

    /**
     * The invoice id goes under the key "id", which is the key the details screen reads.
     */
    @Override
    public void goInvoiceDetails(String id, String scopeId, String scopeTypeId) {
        Intent intent = new Intent(InvoiceActivity.this, InvoicesDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("scopeId", scopeId);
        intent.putExtra("scopeTypeId", scopeTypeId);
        startActivity(intent);
    }

    @Override
    public void setRequisitesButtonVisibility(int visibility) {
        requisitsButton.setVisibility(visibility);
    }

    @Override
    public void setLargeItemTitleText(String data) {
        largeItemTitle.setText(data);
    }

    @Override
    public void setDebtTitleText(String data) {
        debtTitle.setText(data);

        // The text is set before the check, so an empty string leaves the view blank and hides it.
        // A non-empty string makes it visible again.
        if (data.isEmpty()) {
            debtTitle.setVisibility(View.GONE);
        } else {
            debtTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDebtSubTitleText(String data) {
        // Follows the same rule as setDebtTitleText: the text is set first, then an empty string
        // hides the view and any other string shows it.
        debtSubTitle.setText(data);

        if (data.isEmpty()) {
            debtSubTitle.setVisibility(View.GONE);
        } else {
            debtSubTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPaymentButtonVisibility(int visibility) {
        paymentButton.setVisibility(visibility);
    }

    @Override
    public void setPaymentButtonText(String data) {
        paymentButton.setText(data);
    }

    @Override
    public void goPayment(String url) {
        try {
            startActivityForResult(new Intent(InvoiceActivity.this, PaymentWebViewActivity.class)
                    .putExtra("type", "payment")
                    .putExtra("url", url), 0);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,
                    "\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e",
                    Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    @Override
    public void setCalendarLayoutVisibility(int visibility) {
        calendarLayout.setVisibility(visibility);
    }

    @Override
    public void setSummaryLayoutVisibility(int visibility) {
        summaryLayout.setVisibility(visibility);
    }

    @Override
    public void setPaymentButtonOnClickListener(View.OnClickListener listener) {
        paymentButton.setOnClickListener(listener);
    }

    @Override
    public void initAccountNumberTitle(String data) {

        if (data.isEmpty() || data.equals("null")) {
            accountNumberTitle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) largeItemTitle.getLayoutParams();
            // The original margin is saved only on the first hide, so hiding again does not
            // overwrite it with the 33dp value.
            if (defaultTitleTopMargin == null) defaultTitleTopMargin = params.topMargin;
            // 33dp is converted to pixels by screen density; at density 2.0 this gives 66 px.
            params.topMargin = (int) (33 * getResources().getDisplayMetrics().density);

        } else {
            accountNumberTitle.setVisibility(View.VISIBLE);
            // The saved margin is restored only if the title was hidden at some point; otherwise
            // the layout's margin is left as it is.
            if (defaultTitleTopMargin != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) largeItemTitle.getLayoutParams();
                params.topMargin = defaultTitleTopMargin;
                largeItemTitle.setLayoutParams(params);
            }
            accountNumberTitle.setText(data);
        }
    }

    @Override
    public void setRequisitesButtonClickListener(View.OnClickListener listener) {
        requisitsButton.setOnClickListener(listener);
    }

    @Override
    public void setTarifsButtonClickListener(View.OnClickListener listener) {
        tarifsButton.setOnClickListener(listener);
    }

    @Override
    public void goTarifs(String id, String scopeId, String scopeTypeId) {
        startActivity(new Intent(InvoiceActivity.this, InvoicesCostsRequisitsActivity.class)
                .putExtra("url", "costs")
                .putExtra("scopeId", scopeId)
                .putExtra("scopeTypeId", scopeTypeId)
                .putExtra("id", id));
    }

    @Override
    public void goRequisites(String id, String scopeId, String scopeTypeId) {
        startActivity(new Intent(InvoiceActivity.this, InvoicesCostsRequisitsActivity.class)
                .putExtra("url", "requisites")
                .putExtra("scopeId", scopeId)
                .putExtra("scopeTypeId", scopeTypeId)
                .putExtra("id", id));
    }

    @Override
    public void setReceiptButtonClickListener(View.OnClickListener listener) {
        receiptButton.setOnClickListener(listener);
    }

    @Override
    public void goReceipt(String data, String name) {

        OpenDocumentUtils.setLoadingDocumentListener(new LoadDocumentListener() {
            @Override
            public void startLoading() {
                showDocumentLoading();
            }

            @Override
            public void completeLoading() {
                hideDocumentLoading();
            }

            @Override
            public void errorLoading() {
                hideDocumentLoading();
            }
        });


        // Uses the application context rather than the activity for opening the document.
        OpenDocumentUtils.openDocumentFromUrl(getApplicationContext(), data, name);
    }

    private void showDocumentLoading() {
        // Wrapping the change in runOnUiThread lets the document callbacks call these methods from
        // any thread.
        runOnUiThread(() -> loadingDocumentProgressBar.setVisibility(View.VISIBLE));
    }

    private void hideDocumentLoading() {
        runOnUiThread(() -> loadingDocumentProgressBar.setVisibility(View.GONE));
    }

    @Override
    public void setTitleText(String data) {
        title.setText(data);
    }

    @Override
    public void setShowHideText(String data) {
        showHideText.setText(data);
    }

    @Override
    public void setGraphLayVisibility(int visibility) {
        graphLay.setVisibility(visibility);
    }

    @Override
    public void setClassicLayVisibility(int visibility) {
        classicLay.setVisibility(visibility);
    }

    @Override
    public void setShowHideClickListener(View.OnClickListener listener) {
        showHideText.setOnClickListener(listener);
    }

    @Override
    public void initGraphRecycler(InvoicesGraphAdapter adapter) {
        graphRecycler.setLayoutManager(new LinearLayoutManager(InvoiceActivity.this));
        graphRecycler.setHasFixedSize(true);
        graphRecycler.setAdapter(adapter);
    }


    @Override
    public void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

    }

    @Override
    public void showError() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only payment results use request code 0, and the reload below runs for every such
        // result, including a cancelled one.
        if (requestCode == 0) {
            // A result is shown only if the "data" extra is still non-empty after removing every
            // "[]" (so "[]" alone is skipped) and the user has the automatic payment flag set.
            if (data != null
                    && !data.getStringExtra("data").replace("[]", "").isEmpty()
                    && MyApplication.getInstance().getUser_2().isPaymentAutomatically()) {
                // Gson parses the same extra into a BookingPostMessage for the result fragment.
                BookingPostMessage postMessage = new Gson().fromJson(data.getStringExtra("data"), BookingPostMessage.class);
                showPaymentResult(postMessage);
            }
            presenter.loadData();
        }
    }


    private void showPaymentResult(BookingPostMessage message) {

        // A null message shows nothing.
        if (message == null) return;

        // Any earlier result fragment is removed first, so only one is added over the content at a
        // time.
        if (resultFragment != null) closeResultFragment();
        resultFragment = new PaymentResultFragment(message, null, false);
        resultFragment.setActionListener(new PaymentResultFragment.ActionListener() {
            @Override
            public void onPaymentClicked(String url) {
                Intent intent = new Intent(InvoiceActivity.this, PaymentWebViewActivity.class);
                intent.putExtra("url", url);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onBackClicked() {
                closeResultFragment();
            }

            @Override
            public void onAutoPaymentClicked() {
                startActivity(new Intent(InvoiceActivity.this, AutoPaymentActivity.class));
                closeResultFragment();
            }
        });

        // commitAllowingStateLoss lets the transaction run even when the activity's state is
        // already saved, because this can be reached from onActivityResult; the fragment is then
        // not restored with saved state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, resultFragment)
                .commitAllowingStateLoss();
    }

    private void closeResultFragment() {
        // Removes the current result fragment with a closing animation; the resultFragment field
        // keeps its reference afterwards.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.null_anim, R.anim.close_file_page);
        transaction.remove(resultFragment).commitAllowingStateLoss();
    }
}

/*
 * Shows one invoice's details, loaded directly from the API without a presenter. onCreate reads
 * id, scopeId and scopeTypeId from the intent and calls loadData. loadData shows progress,
 * requests invoices/{id} with the scope query, and on a 2xx reply passes the JSON "data" object to
 * showData; any other reply or a JSON error shows the error layout. showData fills the header,
 * shows or hides the receipt, requisites, costs, payment and autopay parts, builds the section
 * list and then shows the content. Payment results come back through onActivityResult, which may
 * add a PaymentResultFragment and reloads on request code 0.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.InvoiceChildItem;
import ru.talneren.superdom.data.http.items.InvoiceSectionsItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.presentation.adapter.InvoicesDetailsAdapter;
import ru.talneren.superdom.presentation.fragment.global.PaymentResultFragment;

public class InvoicesDetailsActivity extends AppCompatActivity {

    @BindView(R.id.buttonsL)
    LinearLayout buttonsL;

    @BindView(R.id.ll_image)
    CircleImageView logo;

    @BindView(R.id.largeItemTitle)
    TextView title;

    @BindView(R.id.value2)
    TextView debtTitle;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.accountNumberTitle)
    TextView accountNumberTitle;

    @BindView(R.id.autoPayInfoLayout)
    RelativeLayout autoPayInfoLayout;

    @BindView(R.id.autopayText)
    TextView autopayText;

    @BindView(R.id.debtSubTitle)
    TextView debtSubTitle;

    @BindView(R.id.receiptButton)
    RelativeLayout receiptButton;

    @BindView(R.id.requisitsButton)
    RelativeLayout requisitesButton;

    @BindView(R.id.tarifsButton)
    RelativeLayout tarifsButton;

    @BindView(R.id.paymentButton2)
    Button paymentButton;

    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.contentLayout)
    ScrollView contentLayout;

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }


    @OnClick(R.id.updateButton)
    void update() {
        loadData();
    }

    @OnClick(R.id.autoPayButtonFull)
    void goAutoPayment() {
        startActivity(new Intent(this, AutoPaymentActivity.class));
    }

    /**
     * Set once in onCreate and reused by each reload and by the requisites and costs intents.
     */
    private String targetId;
    private String scopeId;
    private String scopeTypeId;
    /**
     * The result fragment last added. closeResultFragment removes whatever this points to.
     */
    private PaymentResultFragment resultFragment;
    /**
     * The title's original top margin, saved the first time the account number is hidden so that a
     * later load with an account number can restore it. It stays null until then.
     */
    private Integer defaultTitleTopMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices_details);

        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        targetId = getIntent().getStringExtra("id");
        scopeId = getIntent().getStringExtra("scopeId");
        scopeTypeId = getIntent().getStringExtra("scopeTypeId");

        ButterKnife.bind(this);

        loadData();
    }

    public void loadData() {
        showProgress();
        SimpleRequest query = new SimpleRequest();
        query.load(API.getBaseUrl() + "invoices/" + targetId + "?scopeId=" + scopeId + "&scopeTypeId=" + scopeTypeId);
        query.execute();
        query.setOnPostExecute(r -> {
            // A null result or a status outside 200..299, such as 404 or 500, shows the error
            // layout.
            if (r != null && r.getHeaders().code() >= 200 && r.getHeaders().code() < 300) {
                try {
                    // A missing key inside showData throws JSONException and lands here.
                    // showContent runs last in showData, so an incomplete reply shows the error
                    // layout and never the content.
                    showData(new JSONObject(r.getResult()).getJSONObject("data"));
                } catch (JSONException jsonException) {
                    showError();
                    jsonException.printStackTrace();
                }
            } else {
                showError();
            }

        });
    }

    public void showData(JSONObject data) throws JSONException {

        // Upper-cases only the first character of periodTitle, e.g. "period" becomes "Period".
        date.setText(data.getString("periodTitle").substring(0, 1).toUpperCase() + data.getString("periodTitle").substring(1));
        // Starts from the three row buttons (receipt, requisites, costs). Each hidden one
        // subtracts one, and the remaining count becomes the row's weight sum.
        int activeButtons = 3;
        if (!data.getBoolean("hasPaperButton")) {
            receiptButton.setVisibility(View.GONE);
            activeButtons -= 1;
        } else {
            // The file name is the name and the extension joined by a dot. It is built here, so
            // the click reads only paperButtonLink from data.
            String f_name = data.getString("paperButtonFileName") + "." + data.getString("paperButtonFileExt");
            receiptButton.setOnClickListener(v -> {
                try {
                    // A JSONException at click time is only logged, and the click then opens
                    // nothing.
                    startActivity(new Intent(this, WebViewActivity.class).
                            putExtra("url", data.getString("paperButtonLink")).
                            putExtra("type", "invoice").putExtra("f_name", f_name));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
        if (!data.getBoolean("hasRequisitesButton")) {
            requisitesButton.setVisibility(View.GONE);
            activeButtons -= 1;
        } else {
            // Requisites and costs open the same activity; the url extra is the only difference
            // between the two intents.
            requisitesButton.setOnClickListener(v -> {
                        startActivity(new Intent(this, InvoicesCostsRequisitsActivity.class).
                                putExtra("url", "requisites").
                                putExtra("scopeId", scopeId).
                                putExtra("scopeTypeId", scopeTypeId).
                                putExtra("id", targetId));
                    }
            );
        }
        if (!data.getBoolean("hasCostsButton")) {
            tarifsButton.setVisibility(View.GONE);
            activeButtons -= 1;

        } else {
            tarifsButton.setOnClickListener(v -> {
                startActivity(new Intent(this, InvoicesCostsRequisitsActivity.class).
                        putExtra("url", "costs").
                        putExtra("scopeId", scopeId).
                        putExtra("scopeTypeId", scopeTypeId).
                        putExtra("id", targetId));
            });
        }
        // The row's weight sum follows the visible count, e.g. 3 − 1 = 2 when one button is
        // hidden. With none left, the whole row is hidden.
        if (activeButtons == 0) buttonsL.setVisibility(View.GONE);
        else {
            buttonsL.setVisibility(View.VISIBLE);
            buttonsL.setWeightSum(activeButtons);
        }


        // Picasso loads the logo asynchronously and shows img_fail if loading fails.
        Picasso.with(this).load(data.getString("image")).error(R.drawable.img_fail).into(logo);
        title.setText(data.getString("title"));
        debtTitle.setText(data.getString("debtTitle"));
        // Empty titles hide their views. Non-empty titles show them again on reload.
        debtTitle.setVisibility(data.getString("debtTitle").isEmpty() ? View.GONE : View.VISIBLE);
        debtSubTitle.setText(data.getString("debtSubTitle"));
        debtSubTitle.setVisibility(data.getString("debtSubTitle").isEmpty() ? View.GONE : View.VISIBLE);
        if (!data.getBoolean("hasPaymentButton")) paymentButton.setVisibility(View.GONE);
        else {
            paymentButton.setVisibility(View.VISIBLE);
            paymentButton.setText(data.getString("paymentButtonTitle"));
            // The link is read once here, so the click listener does not touch data.
            String link = data.getString("paymentButtonLink");
            paymentButton.setOnClickListener(v -> {
                // Request code 0 is the code onActivityResult checks.
                startActivityForResult(new Intent(this, PaymentWebViewActivity.class).
                        putExtra("type", "payment").
                        putExtra("url", link), 0);

            });
        }
        String accountNumber = data.getString("accountNumberTitle");
        // The field can arrive as the text "null" and is then treated like an empty account
        // number.
        if (accountNumber.isEmpty() || accountNumber.equals("null")) {
            accountNumberTitle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
            if (defaultTitleTopMargin == null) defaultTitleTopMargin = lp.topMargin;
            // Converts 33 dp to pixels using the display density, e.g. 33 × 2.0 = 66 px at density
            // 2.
            lp.topMargin = (int) (33 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        } else {
            accountNumberTitle.setVisibility(View.VISIBLE);
            // Restores the margin only if one was saved, which means an earlier load hid the
            // account number.
            if (defaultTitleTopMargin != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
                lp.topMargin = defaultTitleTopMargin;
                title.setLayoutParams(lp);
            }
            accountNumberTitle.setText(accountNumber);
        }

        // optString runs only after the has and isNull checks pass, so an absent, JSON-null or
        // empty title hides the autopay block.
        if (!data.has("paymentAutomaticallyTitle") ||
                data.isNull("paymentAutomaticallyTitle") ||
                data.optString("paymentAutomaticallyTitle").isEmpty()) {
            autoPayInfoLayout.setVisibility(View.GONE);
        } else {
            autoPayInfoLayout.setVisibility(View.VISIBLE);
            autopayText.setText(data.getString("paymentAutomaticallyTitle"));
        }


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // sections must exist, or getJSONArray throws and the error layout is shown. An empty
        // array hides the list.
        if (data.getJSONArray("sections").length() > 0) {
            ArrayList<InvoiceSectionsItem> items = new ArrayList<>();

            for (int i = 0; i < data.getJSONArray("sections").length(); i++) {
                JSONObject sectionItem = data.getJSONArray("sections").getJSONObject(i);
                ArrayList<InvoiceChildItem> innerItems = new ArrayList<>();
                // Each section must have childSections. An empty array gives a section with no
                // child rows.
                for (int j = 0; j < sectionItem.getJSONArray("childSections").length(); j++) {
                    JSONObject item = sectionItem.getJSONArray("childSections").getJSONObject(j);
                    innerItems.add(new InvoiceChildItem(item.getString("title"), item.getString("value")));
                }
                items.add(new InvoiceSectionsItem(sectionItem.getString("title"), sectionItem.getString("value"), innerItems));

            }

            InvoicesDetailsAdapter adapter = new InvoicesDetailsAdapter(this, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.hasFixedSize();
            recyclerView.setAdapter(adapter);
        } else recyclerView.setVisibility(View.GONE);
        showContent();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both payment launches in this class use request code 0.
        if (requestCode == 0) {
            // The result is shown only when the returned string is non-empty after removing "[]"
            // and the user has automatic payment, e.g. "[]" alone shows nothing. The screen
            // reloads in every case.
            if (data != null && !data.getStringExtra("data").replace("[]", "").isEmpty() &&
                    MyApplication.getInstance().getUser_2().isPaymentAutomatically()) {
                BookingPostMessage message = new Gson().fromJson(data.getStringExtra("data"), BookingPostMessage.class);
                showPaymentResult(message);
            }
            loadData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPaymentResult(BookingPostMessage message) {
        if (message == null) return;
        // Each result replaces the previous fragment; resultFragment points to the shown one,
        // which is removed on close.
        if (resultFragment != null && resultFragment.isAdded()) closeResultFragment();
        resultFragment = new PaymentResultFragment(message, null, false);
        resultFragment.setActionListener(new PaymentResultFragment.ActionListener() {
            @Override
            public void onPaymentClicked(String url) {
                Intent intent = new Intent(InvoicesDetailsActivity.this, PaymentWebViewActivity.class);
                intent.putExtra("url", url);
                // Uses the same request code 0, so returning from this payment runs the result
                // handling and the reload again.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onBackClicked() {
                closeResultFragment();
            }

            @Override
            public void onAutoPaymentClicked() {
                startActivity(new Intent(InvoicesDetailsActivity.this, AutoPaymentActivity.class));
                closeResultFragment();
            }
        });
        // commitAllowingStateLoss lets the fragment be added from onActivityResult even after
        // state has been saved. The transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, resultFragment).commitAllowingStateLoss();
    }

    private void closeResultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Sets null_anim as the enter animation and close_file_page as the exit animation. Because
        // this is a removal, only the exit animation plays.
        transaction.setCustomAnimations(R.anim.null_anim, R.anim.close_file_page);
        transaction.remove(resultFragment).commitAllowingStateLoss();
    }

    /**
     * After each of these three methods, exactly one of content, progress and error is visible.
     */
    private void showError() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
}

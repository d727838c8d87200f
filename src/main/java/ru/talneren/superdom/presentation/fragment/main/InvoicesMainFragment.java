/*
 * Shows the invoices section for the user's current place and building. loadData fetches a JSON
 * section description and, when it is available, fills the invoice list, header sums, payment
 * button, history and QR cards and banner, then switches the status view to content. Tapping an
 * invoice or the payment button, or a successful QR lookup, opens another screen with request code
 * 0; its result reloads the section and may show a payment result overlay. The QR card starts a
 * scanner with request code 1, and the scanned text is posted by sendQR. The allowShowDetails flag
 * blocks repeated invoice taps until a code 0 result arrives.
 */
package ru.talneren.superdom.presentation.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.base.BaseMainFragment;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.MyStatusUtil;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.NewInvoiceItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.presentation.activity.AutoPaymentActivity;
import ru.talneren.superdom.presentation.activity.BannerInfoActivity;
import ru.talneren.superdom.presentation.activity.InvoiceActivity;
import ru.talneren.superdom.presentation.activity.PaymentDetailsActivity;
import ru.talneren.superdom.presentation.activity.PaymentStoryActivity;
import ru.talneren.superdom.presentation.activity.PaymentWebViewActivity;
import ru.talneren.superdom.presentation.activity.QRScannerActivity;
import ru.talneren.superdom.presentation.adapter.NewInvoicesAdapter;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.fragment.global.PaymentResultFragment;
import ru.talneren.superdom.presentation.widget.PageHeaderView;

public class InvoicesMainFragment extends BaseMainFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported every time the fragment is created, not only when data is loaded.
        ExtensionsKt.reportEvent(AnalyticsEvent.INVOICES);
    }

    /**
     * Stays true until a load gets past the user check; while true, firstOpen triggers a load and
     * loadData shows the progress state.
     */
    private boolean isFirstOpen = true;
    /**
     * Cleared when an invoice tap opens InvoiceActivity and set again only in onActivityResult for
     * request code 0, so taps made before that screen returns are ignored.
     */
    private boolean allowShowDetails = true;

    /**
     * Filled from firstPaymentCreatedAt in initHeaderInfo and passed to the payment history
     * screen; it stays empty until a load succeeds.
     */
    private String storyStartDate = "";
    private MyStatusUtil myStatusUtil;
    private PageHeaderView pageHeaderView;

    private ScrollView content;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared by initRecyclerView and its click listener, which looks items up by adapter position;
     * it is cleared before each rebuild in loadData.
     */
    private ArrayList<NewInvoiceItem> invoiceItems = new ArrayList<>();
    private PaymentResultFragment resultFragment;

    private CardView bannerCard;
    private ImageView bannerImage;
    private ImageView infoIcon;
    private TextView sumTitle;
    private TextView subTitle;
    private TextView secSumTitle;
    private Button paymentButton;

    private CardView storyCard;
    private CardView qrCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is inflated here; the inherited mainView is returned as is.
        return mainView;
    }

    @Override
    public void firstOpen() {
        // Loads only if no earlier load has passed the user check.
        if (isFirstOpen) loadData(null);
    }

    @Override
    public void updateInsideData() {
        updateTopViews();
    }

    @Override
    public void updateTopViews() {
        if (pageHeaderView != null) pageHeaderView.updateViews();
    }

    @Override
    public void scrollUp() {
        if (content != null) {
            content.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status helper posts "show_content" on the EventBus through its callback, and its
        // update button retries the load.
        myStatusUtil = new MyStatusUtil(mainView, () -> EventBus.getDefault().post("show_content"));
        myStatusUtil.setOnUpdateButtonPressed(() -> loadData(null));

        RelativeLayout headerLayout;
        headerLayout = mainView.findViewById(R.id.headerLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // Pushes the header below the status bar, with 20 pixels of extra margin.
        params.topMargin = StatusBar.getHeight(getActivity()) + 20;
        headerLayout.setLayoutParams(params);

        // Night mode uses the header's default theme; day mode asks for the DARK theme.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            pageHeaderView = new PageHeaderView(getActivity(), user);
        } else {
            pageHeaderView = new PageHeaderView(getActivity(), user, PageHeaderView.THEME.DARK);
        }

        content = mainView.findViewById(R.id.contentLayout);
        recyclerView = mainView.findViewById(R.id.recyclerView);
        bannerCard = mainView.findViewById(R.id.bannerCard);
        infoIcon = mainView.findViewById(R.id.infoIcon);
        storyCard = mainView.findViewById(R.id.storyCard);
        sumTitle = mainView.findViewById(R.id.sumTitle);
        qrCard = mainView.findViewById(R.id.qrCard);
        bannerImage = mainView.findViewById(R.id.bannerImage);
        paymentButton = mainView.findViewById(R.id.paymentButton);
        subTitle = mainView.findViewById(R.id.subTitle);
        secSumTitle = mainView.findViewById(R.id.secSumTitle);

        // The header view can only be built here, after the theme branch has chosen
        // pageHeaderView.
        headerLayout.addView(pageHeaderView.initView(fragmentTitle));

        swipeRefreshLayout = mainView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        qrCard.setOnClickListener(v -> {
            // Request code 1 is routed in onActivityResult to sendQR.
            startActivityForResult(new Intent(mContext, QRScannerActivity.class), 1);
        });

        storyCard.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), PaymentStoryActivity.class)
                    .putExtra("startDate", storyStartDate));
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is turned off at the start of loadData's response callback.
            swipeRefreshLayout.setRefreshing(true);
            loadData(null);

        });

        // With isClassicOpen the load starts at once; otherwise it waits for firstOpen.
        if (isClassicOpen) loadData(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 returns from InvoiceActivity, PaymentDetailsActivity and PaymentWebViewActivity.
        // It re-enables invoice taps and reloads whatever the result code is.
        if (requestCode == 0) {
            allowShowDetails = true;
            loadData(null);

            // The "data" extra counts only if something is left after removing "[]": for example
            // "[]" becomes "" and is skipped. Even then, the overlay is shown only when the user
            // pays automatically.
            if (data != null && !data.getStringExtra("data").replace("[]", "").isEmpty()) {
                if (MyApplication.getInstance().getUser_2().isPaymentAutomatically()) {
                    showPaymentResult(new Gson().fromJson(data.getStringExtra("data"),
                            BookingPostMessage.class));
                }
            }
        }
        if (requestCode == 1) {
            // A successful scan with data is posted to the server, a cancel is silent, and any
            // other result code shows a toast.
            if (resultCode == Activity.RESULT_OK && data != null) {
                sendQR(data.getStringExtra("qr"));
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), "Не удалось распознать QR-код", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPaymentResult(BookingPostMessage data) {
        if (data == null) return;

        // An overlay that is still added is removed first, so the container holds only one result
        // screen.
        if (resultFragment != null && resultFragment.isAdded()) closeResultFragment();
        resultFragment = new PaymentResultFragment(data, null, true);
        resultFragment.setActionListener(new PaymentResultFragment.ActionListener() {
            @Override
            public void onPaymentClicked(String url) {
                Intent intent = new Intent(getContext(), PaymentWebViewActivity.class);
                intent.putExtra("url", url);

                // The payment page returns with code 0, which reloads the section and may replace
                // this overlay with a new one.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onBackClicked() {
                closeResultFragment();
            }

            @Override
            public void onAutoPaymentClicked() {
                startActivity(new Intent(getContext(), AutoPaymentActivity.class));
                closeResultFragment();
            }
        });

        // commitAllowingStateLoss lets this run from onActivityResult after state was saved, at
        // the cost that the change may be lost if the activity is restored.
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container2, resultFragment)
                .commitAllowingStateLoss();
    }

    private void closeResultFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Only an exit animation is used, since this transaction only removes.
        ft.setCustomAnimations(R.anim.null_anim, R.anim.close_file_page);
        ft.remove(resultFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Sends scanned QR text for the current place and building, with a progress dialog shown until
     * the response callback dismisses it.
     */
    private void sendQR(String qrText) {
        final MyProgressDialog dialog = new MyProgressDialog(mContext);
        dialog.setMessage("Загрузка...");
        dialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qr", qrText);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SimpleRequest request = new SimpleRequest();
        // Place and building ids go in the query string, and the body is a JSON object holding
        // only the "qr" key.
        request.load("POST", API.getBaseUrl() + "invoices/qrcode?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.setStringBody(jsonObject.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            dialog.dismiss();
            if (result != null) {
                // On a 2xx response, the "data" object is passed as a string extra to
                // PaymentDetailsActivity under code 0. A body that cannot be parsed this way falls
                // back to the generic connection error.
                if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                    try {
                        JSONObject jsonResult = new JSONObject(result.getResult());
                        startActivityForResult(new Intent(mContext, PaymentDetailsActivity.class)
                                .putExtra("data", jsonResult.getJSONObject("data").toString()), 0);

                    } catch (JSONException e) {
                        showErrorDialog("Ошибка", mContext.getString(R.string.connection_error));
                        e.printStackTrace();
                    }
                } else {
                    // Error bodies are expected to carry userTitle and a userMessages array; if
                    // either is missing or the body is not JSON, the generic error is shown
                    // instead.
                    try {
                        JSONObject jsonResult = new JSONObject(result.getResult());
                        showErrorDialog(jsonResult.getString("userTitle"), jsonResult.getJSONArray("userMessages"));
                    } catch (JSONException e) {
                        showErrorDialog("Ошибка", mContext.getString(R.string.connection_error));
                        e.printStackTrace();
                    }
                }
            } else {
                // A null result means no response at all.
                showErrorDialog("Ошибка", mContext.getString(R.string.connection_error));
            }
        });
    }

    public void showErrorDialog(String title, String message) {
        new MySimpleDialog(mContext).showError(title, message, "OK");
    }

    /**
     * The JSONException is declared so that sendQR's catch block can turn a bad message array into
     * the generic error.
     */
    public void showErrorDialog(String title, JSONArray messages) throws JSONException {
        new MySimpleDialog(mContext).showError(title, messages, "OK");
    }

    @Override
    public void loadData(String type) {
        // Progress covers only the first load; later refreshes keep the current content visible
        // while the request runs.
        if (isFirstOpen && myStatusUtil != null) {
            myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);

        }
        // Without a user the error state is shown and isFirstOpen stays true, so a later firstOpen
        // or update button press can try again.
        if (user == null) {
            if (myStatusUtil != null) {
                myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
            }
            return;
        }

        isFirstOpen = false;

        SimpleRequest request = new SimpleRequest();
        // The section is requested for the user's current place and building.
        request.load(API.getBaseUrl() + "sections/invoices?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(result -> {

            swipeRefreshLayout.setRefreshing(false);

            // A result counts only if it is non-null and has a 2xx code; anything else shows the
            // error state.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject jsonResult = new JSONObject(result.getResult());
                    JSONObject data = jsonResult.getJSONObject("data");

                    // When isAvailable is false, a placeholder with fixed text is shown and the
                    // list is left as it was.
                    if (data.getBoolean("isAvailable")) {
                        // Cleared before the rebuild so repeated loads don't append duplicates.
                        invoiceItems.clear();

                        // A JSONException in any of these steps skips the rest, including the
                        // switch to content, and is only logged.
                        initRecyclerView(data);
                        initHeaderInfo(data);
                        initBanner(data);

                        updateTopViews();

                        // The switch to content is delayed by 750 ms.
                        new Handler().postDelayed(() -> myStatusUtil.show(MyStatusUtil.Type.CONTENT, true), 750);
                    } else {
                        myStatusUtil.show(MyStatusUtil.Type.PLACEHOLDER, true);
                        myStatusUtil.setPlaceholderText("Ваши счета станут доступны в ближайшее время");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
            }
        });
    }

    private void initBanner(JSONObject data) throws JSONException {
        // A null or missing banner hides the card. Otherwise the image URL from banner.image is
        // loaded with Picasso, and a tap opens BannerInfoActivity with no extras.
        if (data.isNull("banner")) {
            bannerCard.setVisibility(View.GONE);
        } else {
            bannerCard.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(data.getJSONObject("banner").getString("image")).into(bannerImage);

            bannerCard.setOnClickListener(v -> startActivity(new Intent(getContext(), BannerInfoActivity.class)));
        }
    }

    private void initRecyclerView(JSONObject data) throws JSONException {
        // With no items the list is already empty, so this only tells an existing adapter to
        // redraw; before the first adapter exists there is nothing to update.
        if (data.getJSONArray("items").length() == 0) {
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        for (int i=0; i<data.getJSONArray("items").length(); i++) {
            JSONObject item = data.getJSONArray("items").getJSONObject(i);
            // The first seven fields are required, and a missing one throws. scopeId, scopeTypeId
            // and hasAutoPaymentBadge fall back to "" and false.
            invoiceItems.add(new NewInvoiceItem(
                    item.getString("id"),
                    item.getString("title"),
                    item.getString("value"),
                    item.getString("valueTitle"),
                    item.getString("image"),
                    item.getString("infoAction"),
                    item.getBoolean("hasSuccessBadge"),
                    item.optString("scopeId"),
                    item.optString("scopeTypeId"),
                    item.optBoolean("hasAutoPaymentBadge"))
            );
        }

        // Each non-empty load installs a new adapter and layout manager over the same list.
        NewInvoicesAdapter recyclerViewAdapter = new NewInvoicesAdapter(invoiceItems, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnRecyclerViewClickListener(position -> {
            if (allowShowDetails) {
                allowShowDetails = false;
                String action = "";
                // Builds the path for InvoiceActivity: with id "42", "invoice" gives
                // "invoices/42", "payment-schedule" gives "/contracts/42/paymentschedule" (note
                // the leading slash) and "invoice-calendar" gives "invoices/42/calendar". Any
                // other value leaves the action empty, but the screen is still opened.
                switch (invoiceItems.get(position).infoAction) {
                    case "invoice":
                        action = "invoices/" + invoiceItems.get(position).id;
                        break;

                    case "payment-schedule":
                        action = "/contracts/" + invoiceItems.get(position).id + "/paymentschedule";
                        break;

                    case "invoice-calendar":
                        action = "invoices/" + invoiceItems.get(position).id + "/calendar";
                        break;
                }
                Intent intent = new Intent(mContext, InvoiceActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("scopeId", invoiceItems.get(position).scopeId);
                intent.putExtra("scopeTypeId", invoiceItems.get(position).scopeTypeId);
                startActivityForResult(intent, 0);
            }
        });
    }

    private void initHeaderInfo(JSONObject data) throws JSONException {
        // Each header text is shown only when non-empty. getString throws if the key is missing,
        // which aborts the rest of the load.
        if (!data.getString("debtTitle").isEmpty()) {
            sumTitle.setVisibility(View.VISIBLE);
            sumTitle.setText(data.getString("debtTitle"));
        } else {
            sumTitle.setVisibility(View.GONE);
        }

        if (!data.getString("title").isEmpty()) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(data.getString("title"));
        } else {
            subTitle.setVisibility(View.GONE);
        }

        if (!data.getString("debtSubTitle").isEmpty()) {
            secSumTitle.setVisibility(View.VISIBLE);
            secSumTitle.setText(data.getString("debtSubTitle"));
        } else {
            secSumTitle.setVisibility(View.GONE);
        }

        if (data.getBoolean("hasPaymentButton")) {
            paymentButton.setVisibility(View.VISIBLE);
            paymentButton.setText(data.getString("paymentButtonTitle"));

            // The link is read once per load and captured for the click handler.
            final String paymentLink = data.getString("paymentButtonLink");
            paymentButton.setOnClickListener(view -> {
                ExtensionsKt.reportEvent(AnalyticsEvent.INVOICES_PAY_BUTTON);

                startActivityForResult(new Intent(mContext, PaymentWebViewActivity.class).putExtra("type", "payment").putExtra("url", paymentLink), 0);
            });
        } else {
            paymentButton.setVisibility(View.GONE);
        }

        // A missing flag counts as false and hides the card, as with hasQrButton below.
        if (data.optBoolean("isPaymentHistoryAvailable")) {
            storyCard.setVisibility(View.VISIBLE);
        } else {
            storyCard.setVisibility(View.GONE);
        }

        if (data.optBoolean("hasQrButton")) {
            qrCard.setVisibility(View.VISIBLE);
        } else {
            qrCard.setVisibility(View.GONE);
        }

        // Becomes "" when the key is missing.
        storyStartDate = data.optString("firstPaymentCreatedAt");

        // The info icon appears when there is a tooltip that is neither empty nor the text "null",
        // or when the QR button is offered. isNull below also keeps a JSON null out of the text.
        if (!data.optString("tooltip").isEmpty() && !data.optString("tooltip").equals("null")
                || data.optBoolean("hasQrButton")) {
            String info = data.isNull("tooltip") ? "" : data.optString("tooltip");
            String qrInfo = data.optBoolean("hasQrButton") ?
                    "Оплатить задолженность по данному помещению можно с помощью QR-кода. " +
                            "Информация о начислениях обновится по факту поступления денежных средств получателю платежа"
                    : "";

            // For example, tooltip "A" with QR gives "A", a blank line, then the QR note; tooltip
            // "A" without QR gives "A" followed by two newlines; no tooltip with QR gives the QR
            // note alone.
            if (!info.isEmpty())
                info += "\n\n" + qrInfo;
            else
                info = qrInfo;

            final String finalInfo = info;
            infoIcon.setVisibility(View.VISIBLE);
            infoIcon.setOnClickListener(v -> openInfo(finalInfo));
        } else {
            infoIcon.setVisibility(View.GONE);
        }
    }

    private void openInfo(String finalInfo) {
        // The text is shown in the error-style dialog under a fixed "Информация" title.
        new MySimpleDialog(mContext).showError("Информация", finalInfo, "OK");
    }
}

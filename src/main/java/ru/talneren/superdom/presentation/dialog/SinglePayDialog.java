/*
 * Builds the one-button payment view once and shows it in a fresh Dialog on each show.
 * initSinglePay fills the company list, one check box per place type and the pay button from a
 * JSON object. Picking another company or toggling a type reports the current company id and the
 * selected type ids to OnStateChangedListener, and updateButton takes new button data. Tapping pay
 * with a link starts PaymentWebViewActivity for a result and closes the dialog. The context must
 * be an Activity, because the pay handler casts it to start that activity.
 */
package ru.talneren.superdom.presentation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.SinglePayCompanyItem;
import ru.talneren.superdom.presentation.activity.PaymentWebViewActivity;
import ru.talneren.superdom.presentation.adapter.SinglePayCompaniesAdapter;

/**
 * One-button payment of all invoices (invoices/one-button-pay): the user picks a company and the
 * place types to pay for, the button shows the total and opens the payment page. The result comes
 * back to the activity with request code 6.
 */
public class SinglePayDialog {

    public static final int PAYMENT_REQUEST_CODE = 6;

    private Context context;
    private Dialog dialog;
    private View view;
    private Button payButton;
    private TextView title;
    private LinearLayout typesLayout;
    private ArrayList<SinglePayCompanyItem> companies = new ArrayList<>();
    /**
     * typeIds and typeBoxes run in parallel: index i of one belongs to index i of the other, and
     * initSinglePay fills both together.
     */
    private ArrayList<String> typeIds = new ArrayList<>();
    private ArrayList<CheckBox> typeBoxes = new ArrayList<>();
    private SinglePayCompaniesAdapter adapter;
    /**
     * Holds the chosen company's id. It stays empty until the data marks a company as selected or
     * the user taps one.
     */
    private String companyId = "";
    /**
     * An empty link means there is nothing to pay; updateButton sets it and the pay button checks
     * it.
     */
    private String paymentLink = "";

    private OnStateChangedListener onStateChangedListener;

    public SinglePayDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.single_pay_dialog, null);
        title = view.findViewById(R.id.title);
        typesLayout = view.findViewById(R.id.typesLayout);
        payButton = view.findViewById(R.id.payButton);
        ImageView closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> dismiss());

        RecyclerView companiesRecycler = view.findViewById(R.id.companiesRecycler);
        companiesRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SinglePayCompaniesAdapter(companies);
        companiesRecycler.setAdapter(adapter);
        // The adapter marks only the tapped company; the others are cleared here
        adapter.setOnRecyclerViewClickListener(item -> {
            for (SinglePayCompanyItem company : companies) {
                company.setSelected(company == item);
            }
            adapter.notifyDataSetChanged();
            // Tapping the company already chosen only redraws the list. Tapping another one, for
            // example "2" while "1" was chosen, sets companyId to "2" and calls
            // onCompanyChanged("2").
            if (!item.getId().equals(companyId)) {
                companyId = item.getId();
                if (onStateChangedListener != null) onStateChangedListener.onCompanyChanged(companyId);
            }
        });

        payButton.setOnClickListener(v -> {
            // Even if the button were enabled, an empty link never starts the payment page.
            if (paymentLink.isEmpty()) return;
            ((Activity) context).startActivityForResult(new Intent(context, PaymentWebViewActivity.class)
                    .putExtra("type", "payment")
                    .putExtra("url", paymentLink), PAYMENT_REQUEST_CODE);
            dismiss();
        });
    }

    /**
     * Fills the companies, the place type filters and the button from the one-button-pay data.
     */
    public void initSinglePay(JSONObject data) throws JSONException {
        title.setText(data.getString("title"));

        companies.clear();
        JSONArray companiesArray = data.getJSONArray("companies");
        for (int i = 0; i < companiesArray.length(); i++) {
            JSONObject company = companiesArray.getJSONObject(i);
            boolean selected = company.getBoolean("isSelected");
            companies.add(new SinglePayCompanyItem(company.getString("id"), company.getString("title"), selected));
            // If several companies come marked selected, the last one wins; if none is marked,
            // companyId keeps its earlier value.
            if (selected) companyId = company.getString("id");
        }
        adapter.notifyDataSetChanged();

        typesLayout.removeAllViews();
        typeIds.clear();
        typeBoxes.clear();
        JSONArray typesArray = data.getJSONArray("placeTypes");
        for (int i = 0; i < typesArray.length(); i++) {
            JSONObject type = typesArray.getJSONObject(i);
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(type.getString("title"));
            // The check state is set before the listener is attached, so filling the boxes from
            // the data fires no onFiltersChanged.
            checkBox.setChecked(type.getBoolean("isSelected"));
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (onStateChangedListener != null) onStateChangedListener.onFiltersChanged(companyId, getSelectedTypes());
            });
            typeIds.add(type.getString("id"));
            typeBoxes.add(checkBox);
            typesLayout.addView(checkBox);
        }

        updateButton(data);
    }

    /**
     * Shows the total for the current choice; without a payment link the button is disabled.
     */
    public void updateButton(JSONObject data) throws JSONException {
        payButton.setText(data.getString("buttonTitle"));
        // optString gives "" for a missing key and the text "null" for a JSON null. Both end up as
        // an empty link, which disables the button and dims it to half opacity.
        paymentLink = "null".equals(data.optString("paymentLink")) ? "" : data.optString("paymentLink");
        payButton.setEnabled(!paymentLink.isEmpty());
        payButton.setAlpha(paymentLink.isEmpty() ? 0.5f : 1f);
    }

    private String getSelectedTypes() {
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < typeBoxes.size(); i++) {
            if (typeBoxes.get(i).isChecked()) {
                // With ids "1", "2" and "3" and the first and third boxes checked, the result is
                // "1,3"; with no box checked it is "".
                if (selected.length() > 0) selected.append(",");
                selected.append(typeIds.get(i));
            }
        }
        return selected.toString();
    }

    public void show() {
        // A second show while the dialog is visible is ignored instead of stacking another dialog.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is reused across dialogs and a view can have only one parent, so it is detached
        // from the previous dialog first.
        if (view.getParent() != null) ((android.view.ViewGroup) view.getParent()).removeView(view);
        dialog.setContentView(view);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (dialog != null) dialog.dismiss();
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public interface OnStateChangedListener {
        void onCompanyChanged(String companyId);

        void onFiltersChanged(String companyId, String selectTypesStr);
    }
}

/*
 * Shows a title over two tabs and keeps the chosen option's value in a text view that getValue
 * reads back. initialize fills the tab labels and colours tab 1 as active; if the stored value
 * equals the second option's id, it switches to tab 2. Clicks on either label run selectTab1 or
 * selectTab2. Each select method recolours both tabs and writes its option's value into valueText.
 * It then calls the OnItemValueChanged callback and the OnValueChangedListener, each only if set.
 * The dark-theme flag is read once, when the object is created.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;

// всего два варианта
public class TwoTabs extends BaseServiceView {

    private Context mContext;
    private View view;
    private TextView valueText;
    private String value1;
    private String value2;
    private ImageView tab1Line;
    private ImageView tab2Line;
    /**
     * Theme colour for the inactive tab's underline, resolved once in initialize.
     */
    private int separatorColor;
    private TextView text2;
    private TextView text1;
    private String mId;
    private boolean isDarkTheme = MyApplication.getInstance().isNightModeEnabled();
    private OnValueChangedListener onValueChangedListener;
    BaseServiceView.OnItemValueChanged onItemValueChanged;

    public TwoTabs(Context context, String id) {
        this.mContext = context;
        this.mId = id;
    }

    private double roundToNDigits(double v) {
        return Math.round(1000 * v) / 1000.0;
    }

    /**
     * item must have at least two value items, as indexes 0 and 1 are read; the currency sign
     * comes from the first item only and is used for both labels.
     */
    public BaseServiceView initialize(ServiceFormItem item) {

        initialize(item.getTitle(), item.getValue(),
                item.getValueItems().get(0).getName(), item.getValueItems().get(1).getName(),
                item.getValueItems().get(0).getValue(), item.getValueItems().get(1).getValue(),
                item.getValueItems().get(0).getId(), item.getValueItems().get(1).getId(),
                item.getValueItems().get(0).getCompanyPricePrice(), item.getValueItems().get(1).getCompanyPricePrice(),
                item.getValueItems().get(0).getCompanyPriceCurrencySign());

        return this;
    }

    /**
     * itemValueVar and both amounts must be non-null, and a non-empty amount must parse as a
     * double; otherwise NullPointerException or NumberFormatException is thrown.
     */
    public BaseServiceView initialize(String title, String itemValueVar, String item1Name, String item2Name, String item1Value,
                                      String item2Value, String item1Id, String item2Id, String item1Amount, String item2Amount, String currencySign) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_two_tabs, null);
        view.setTag("tab_view");
        valueText = view.findViewById(R.id.value);
        tab1Line = view.findViewById(R.id.tab1Line);
        tab2Line = view.findViewById(R.id.tab2Line);
        TextView titleTextView = view.findViewById(R.id.title);
        titleTextView.setText(title);
        valueText.setTag("panel_" + mId);

        LinearLayout linearLayout = view.findViewById(R.id.contentLayout2);
        linearLayout.setTag("tab_layout");

        value1 = item1Value;
        value2 = item2Value;

        text1 = view.findViewById(R.id.tab1Text);

        // A label with an amount reads like "STANDARD (99.999 $)": the name in upper case, then
        // the amount rounded by roundToNDigits, then the sign.
        if (item1Amount.isEmpty()) {
            text1.setText(item1Name.toUpperCase());
        } else {
            text1.setText(item1Name.toUpperCase() + " (" + roundToNDigits(Double.parseDouble(item1Amount)) + " " + currencySign + ")");

        }
        text2 = view.findViewById(R.id.tab2Text);
        if (item2Amount.isEmpty()) {
            text2.setText(item2Name.toUpperCase());
        } else {
            text2.setText(item2Name.toUpperCase() + " (" + roundToNDigits(Double.parseDouble(item2Amount)) + " " + currencySign + ")");
        }
        // Tab 1 is the default: its value is shown and it is coloured active here without calling
        // any listener.
        valueText.setText(item1Value);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = mContext.getTheme();
        theme.resolveAttribute(R.attr.separatorColor, typedValue, true);
        separatorColor = typedValue.data;

        if (isDarkTheme) {
            text1.setTextColor(mContext.getResources().getColor(R.color.white));
            tab1Line.setColorFilter(mContext.getResources().getColor(R.color.white));
        } else {
            text1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tab1Line.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
        }

        text1.setOnClickListener(v -> selectTab1());
        text2.setOnClickListener(v -> selectTab2());

        // Only an exact match with the second id switches tabs; any other value, including one
        // matching neither id, leaves tab 1. Listeners fire from selectTab2 here only if they were
        // set before initialize.
        if (itemValueVar.equals(item2Id))
            selectTab2();

        return this;
    }

    /**
     * Dims tab 2 to the fixed inactive text colour and the separator underline. Highlights tab 1
     * in white for the dark theme or colorPrimary otherwise, and makes value1 the value.
     */
    private void selectTab1() {
        text2.setTextColor(Color.parseColor("#555555"));
        tab2Line.setColorFilter(separatorColor);
        if (isDarkTheme) {
            text1.setTextColor(mContext.getResources().getColor(R.color.white));
            tab1Line.setColorFilter(mContext.getResources().getColor(R.color.white));
        } else {
            text1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tab1Line.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
        }
        valueText.setText(value1);
        if (onItemValueChanged != null)
            onItemValueChanged.setOnItemValueChanged(getId(), getValue());
        if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
    }

    /**
     * Mirror of selectTab1 for the second tab, making value2 the value.
     */
    private void selectTab2() {
        text1.setTextColor(Color.parseColor("#555555"));
        tab1Line.setColorFilter(separatorColor);
        if (isDarkTheme) {
            text2.setTextColor(mContext.getResources().getColor(R.color.white));
            tab2Line.setColorFilter(mContext.getResources().getColor(R.color.white));
        } else {
            text2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tab2Line.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
        }

        valueText.setText(value2);
        if (onItemValueChanged != null)
            onItemValueChanged.setOnItemValueChanged(getId(), getValue());
        if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
    }


    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {
        this.onItemValueChanged = onItemValueChanged;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void globalScrollViewTouched() {

    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getValue() {
        // Returns the displayed option value, not its id; e.g. after selecting tab 2 it is
        // item2Value.
        return valueText.getText().toString();
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void onValueChanged();
    }


}

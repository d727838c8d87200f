/*
 * Wraps an Android switch with a title, optionally showing a price, and reports its state as the
 * string "1" or "0". After initialize, each toggle calls the OnItemValueChanged callback and then
 * the OnValueChangedListener, each only if set. getValue reads the switch directly, so it needs
 * initialize to have run first.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;

public class Switch extends BaseServiceView {

    Context mContext;
    View view;
    BaseServiceView.OnItemValueChanged onItemValueChanged;
    private android.widget.Switch mySwitch;

    String id;
    private OnValueChangedListener onValueChangedListener;

    public Switch(Context mContext) {
        this.mContext = mContext;
    }

    public BaseServiceView initialize(String title, boolean switchValue, String id, String price, String currencySign) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_switch, null);

        this.id = id;
        TextView titleTextView = view.findViewById(R.id.title);
        mySwitch = view.findViewById(R.id.mySwitch);
        // The tag is "switch_" plus the id, e.g. "switch_42".
        mySwitch.setTag("switch_" + id);

        // A non-empty price must parse as a double, or parseDouble throws NumberFormatException.
        // For example, title "Parking", price "150" and sign "$" give "Parking (150.0 $)", since
        // the rounded double prints with a decimal part.
        if (price != null && !price.isEmpty()) {
            titleTextView.setText(title + " (" + roundToNDigits(Double.parseDouble(price)) + " " + currencySign + ")");
        } else {
            titleTextView.setText(title);
        }

        // The starting state is set before the listener is attached, so it does not trigger a
        // change report.
        mySwitch.setChecked(switchValue);
        mySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (onItemValueChanged != null)
                onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
        });
        return this;
    }

    /**
     * Rounds to three decimal places: 2.34567 becomes 2345.67, rounds to 2346, then divides back
     * to 2.346.
     */
    private double roundToNDigits(double val) {
        return Math.round(1000 * val) / 1000.0;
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
        return id;
    }

    @Override
    public String getValue() {
        if (mySwitch.isChecked())
            return "1";
        else
            return "0";
    }


    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void onValueChanged();
    }
}

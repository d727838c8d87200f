/*
 * Bottom sheet with a 1 to 31 number picker for a day of the month. The save button hands the
 * picked day to the listener, if one is set, and then closes the sheet.
 */
package ru.talneren.superdom.presentation.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ru.talneren.superdom.R;

/**
 * Bottom sheet for choosing the day of the month by which a person pays; starts on the current
 * day and reports the chosen one on save.
 */
public class PaymentDateDialog extends BottomSheetDialog {

    private OnValueSavedListener onValueSavedListener;

    public PaymentDateDialog(Context context, int theme, int currentDay) {
        super(context, theme);
        View v = LayoutInflater.from(context).inflate(R.layout.payment_date_dialog, null);
        NumberPicker picker = v.findViewById(R.id.numberPicker);
        Button saveButton = v.findViewById(R.id.saveButton);

        picker.setMinValue(1);
        picker.setMaxValue(31);
        // The starting day is clamped into the picker's range: 0 becomes 1, 45 becomes 31, and 15
        // stays 15.
        picker.setValue(Math.max(1, Math.min(31, currentDay)));

        saveButton.setOnClickListener(view -> {
            // The listener is read only when save is tapped, so it may be set after construction;
            // without one, save just dismisses.
            if (onValueSavedListener != null)
                onValueSavedListener.onValueSaved(picker.getValue());
            dismiss();
        });
        setContentView(v);
    }

    public void setOnValueSavedListener(OnValueSavedListener onValueSavedListener) {
        this.onValueSavedListener = onValueSavedListener;
    }

    public interface OnValueSavedListener {
        void onValueSaved(int day);
    }
}

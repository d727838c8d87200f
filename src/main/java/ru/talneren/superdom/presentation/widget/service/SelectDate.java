/*
 * Presents a date field that opens a dialog with a DatePicker. The chosen date is written into
 * textView as dd.MM.yyyy, or as "Бессрочный" when the undated switch is on. getValue returns that
 * text, so before any choice it is the text that initialize received. After a confirmed choice,
 * the optional Runnable runs first, then OnItemValueChanged and OnValueChangedListener are
 * notified. initialize can also show the earliest available time and style the title as required,
 * and restriction blocks past days in the picker.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;

public class SelectDate extends BaseServiceView {

    Context mContext;
    OnItemValueChanged onItemValueChanged;
    View view;
    String id;

    /**
     * Resolved once in the constructor. If the theme lacks the attribute, the TypedValue's data
     * stays 0.
     */
    private int primaryTextColor;
    private TextView textView;

    private OnValueChangedListener onValueChangedListener;
    private long minTime;
    private boolean restriction;

    public interface OnValueChangedListener {
        void onValueChanged();
    }

    public SelectDate(Context context) {
        mContext = context;

        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
        primaryTextColor = typedValue.data;
    }

    public BaseServiceView initialize(String title, String text, boolean withUndatedSwitch, Runnable runnable, String id, boolean isRequired, long minTime, boolean restriction) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_select_date, null);

        this.id = id;

        textView = (TextView) view.findViewById(R.id.textView);
        TextView requiredTitle = (TextView) view.findViewById(R.id.title);
        TextView minTimeText = (TextView) view.findViewById(R.id.minTimeText);

        this.minTime = minTime;
        this.restriction = restriction;

        // minTime is in seconds, and 0 hides the hint.
        if (minTime == 0) {
            minTimeText.setVisibility(View.GONE);
        } else {
            minTimeText.setVisibility(View.VISIBLE);
            minTimeText.setText("Ближайшее доступное время: " + getMinText(minTime));
        }

        if (isRequired) {
            TypedValue typedValue = new TypedValue();
            if(mContext.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true)){
                requiredTitle.setTextColor(typedValue.data);
                requiredTitle.setTypeface(Typeface.DEFAULT_BOLD);
                requiredTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }

        textView.setText(text);
        requiredTitle.setText(title);

        // The tag is built from the id, so each date field carries a distinct tag.
        textView.setTag("date_" + id);

        // Every tap builds a fresh dialog. The Runnable and the undated option are captured from
        // initialize.
        textView.setOnClickListener(v -> {
            showSelectDateDialog(withUndatedSwitch, runnable);
        });
        return this;
    }

    private String getMinText(long minTime) {
        // Formats in the default locale. minTime in seconds times 1000 gives the milliseconds that
        // Date expects.
        SimpleDateFormat format = new SimpleDateFormat("d MMMM в H:mm");
        return format.format(new Date(minTime * 1000));
    }

    private void showSelectDateDialog(boolean withUnDate, Runnable runnable) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.model_select_date_dialog, null);

        Button cancelButton = (Button) dialogView.findViewById(R.id.cancelButton);
        Button okButton = (Button) dialogView.findViewById(R.id.okButton);
        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
        Switch undateSwitch = (Switch) dialogView.findViewById(R.id.undateSwitch);
        RelativeLayout switchLayout = (RelativeLayout) dialogView.findViewById(R.id.switchLayout);

        // A hidden switch stays unchecked, so without the option the result is always a calendar
        // date.
        if (!withUnDate) switchLayout.setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();
        // The picker opens on today, not on the date currently shown in textView.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

        // Subtracting one second keeps today selectable while earlier days are blocked.
        if (restriction) datePicker.setMinDate(System.currentTimeMillis() - 1000);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        // Not cancelable, so only the two buttons close it. Cancel changes nothing and fires no
        // callbacks.
        dialogBuilder.setTitle("").setCancelable(false);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        cancelButton.setOnClickListener(view -> alertDialog.dismiss());

        okButton.setOnClickListener(view -> {
            if (undateSwitch.isChecked()){
                textView.setText("Бессрочный");
            } else {
                String date;
                // Day and month are zero-padded, and the month is shifted up from DatePicker's
                // 0-based index. For example, day 5 with month index 2 gives "05.03." followed by
                // the year.
                int year = datePicker.getYear();
                date = String.valueOf(datePicker.getDayOfMonth());
                if (date.length() == 1) date = "0" + date;
                String month = String.valueOf(datePicker.getMonth() + 1);
                if (month.length() == 1) month = "0" + month;
                textView.setText(date + "." + month + "." + year);
            }

            // The text must be set before the notifications, since getValue reads it back from
            // textView. The dialog closes only after all callbacks return.
            textView.setTextColor(primaryTextColor);
            if (runnable != null) runnable.run();
            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
            alertDialog.dismiss();
        });
    }

    @Override
    public void setOnItemValueChanged(BaseServiceView.OnItemValueChanged onItemValueChanged) {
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
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        // Returns the initial text, a dd.MM.yyyy date or the undated label.
        return textView.getText().toString();
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener){
        this.onValueChangedListener = onValueChangedListener;
    }

    @Override
    public void globalScrollViewTouched() {}
}

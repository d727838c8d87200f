/*
 * Provides a counter with minus and plus buttons and an optional price badge. The count lives in
 * value, starts at 0 and never goes below it. Each change is shown in valueText and reported in
 * two steps: first to OnItemValueChanged, with the id and the count as a string, then to the
 * argument-less OnValueChangedListener. initialize must be called before the view accessors,
 * because it creates the view and the text fields.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.base.BaseServiceView;

public class Quantity extends BaseServiceView {

    Context mContext;
    View view;
    BaseServiceView.OnItemValueChanged onItemValueChanged;
    String id;

    /**
     * Holds the current count, which getValue returns as a decimal string.
     */
    private int value = 0;

    private TextView valueText;
    private TextView costText;
    private CardView costCard;

    private OnValueChangedListener onValueChangedListener;

    public interface OnValueChangedListener {
        void onValueChanged();
    }

    public Quantity(Context context) {
        mContext = context;
    }

    public BaseServiceView initialize(String title, String id, String cost, String currency) {
        this.id = id;

        view = LayoutInflater.from(mContext).inflate(R.layout.model_quantity, null);

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(title);

        CircleImageView minus = (CircleImageView) view.findViewById(R.id.minus);
        CircleImageView plus = (CircleImageView) view.findViewById(R.id.plus);

        valueText = (TextView) view.findViewById(R.id.value);
        costText = (TextView) view.findViewById(R.id.costText);
        costCard = (CardView) view.findViewById(R.id.costCard);

        // cost must not be null. An empty string or the literal "null" hides the badge. Any other
        // text must parse as a double, or parseDouble throws.
        if (cost.isEmpty() || cost.equals("null")) {
            costCard.setVisibility(View.GONE);
        } else {
            costCard.setVisibility(View.VISIBLE);
            costText.setText(roundToNDigits(Double.parseDouble(cost)) + " " + currency);
        }

        // The tag includes the id, so each counter's value view carries a tag specific to its item
        // id.
        valueText.setTag("quantity_" + id);

        minus.setOnClickListener(v -> {
            // A press at zero does nothing and sends no callbacks.
            if (value != 0) {
                value -= 1;
                valueText.setText(String.valueOf(value));
                // Reaching zero greys the minus icon, with a darker grey in night mode. The plus
                // handler restores the primary colour on the next increment.
                if (value == 0) {
                    if (MyApplication.getInstance().isNightModeEnabled()) {
                        minus.setColorFilter(Color.parseColor("#444444"));
                    } else {
                        minus.setColorFilter(Color.parseColor("#dddddd"));
                    }
                }
                if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
                if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
            }
        });

        plus.setOnClickListener(v -> {
            value += 1;
            minus.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
            valueText.setText(String.valueOf(value));
            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
        });
        return this;
    }

    /**
     * Rounds to three decimals. For example, 12.34567 times 1000 is 12345.67, Math.round gives
     * 12346, and dividing by 1000 yields 12.346.
     */
    private double roundToNDigits(double before) {
        double after = Math.round(before * 1000);
        return after / 1000;
    }

    @Override
    public void setOnItemValueChanged(BaseServiceView.OnItemValueChanged onItemValueChanged) {
        this.onItemValueChanged = onItemValueChanged;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Returns the id given to initialize, or null before that call.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        return String.valueOf(value);
    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener){
        this.onValueChangedListener = onValueChangedListener;
    }

    @Override
    public void globalScrollViewTouched() {}
}

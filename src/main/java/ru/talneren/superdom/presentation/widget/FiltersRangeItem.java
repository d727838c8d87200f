/*
 * Builds a range slider row for a ModalFilterItem whose values list holds the lower bound item
 * first and the upper bound item last. init sets the slider limits and start positions from those
 * two items and updates the from and to labels while dragging. On release it writes the chosen
 * whole numbers back into the two items, marks both selected and notifies the listener.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;

/**
 * Класс для фильтра диапазона
 *
 */
public class FiltersRangeItem {

    private CrystalRangeSeekbar rangeBar;

    private TextView minCurrentValue;
    private TextView maxCurrentValue;

    private Context context;

    private OnSelectedChangeListener onSelectedChangeListener;

    public FiltersRangeItem(Context context) {
        this.context = context;
    }

    public View init(ModalFilterItem item) {
        View root = LayoutInflater.from(context).inflate(R.layout.filter_range_item, null);

        rangeBar = root.findViewById(R.id.rangeBar);
        minCurrentValue = root.findViewById(R.id.minCurrentValue);
        maxCurrentValue = root.findViewById(R.id.maxCurrentValue);

        // The list needs at least one element; with exactly one, the same item serves as both
        // bounds.
        ModalFilterItem minItem = item.getValues().get(0);
        ModalFilterItem maxItem = item.getValues().get(item.getValues().size() - 1);

        rangeBar.setMinValue(minItem.getLimit());
        // The upper limit is nudged slightly above the last item's limit, and the lower start
        // slightly below the first item's value. Value strings must parse as floats, or parseFloat
        // throws.
        rangeBar.setMaxValue(((float)(maxItem.getLimit()) + 0.00001f));
        rangeBar.setMinStartValue(Float.parseFloat(minItem.getValue()) - 0.00001f);
        rangeBar.setMaxStartValue(Float.parseFloat(maxItem.getValue()));

        rangeBar.apply();

        // A bound counts as already selected when its stored value differs from its limit, for
        // example a limit of 0 with a value of "10".
        if ((float)(minItem.getLimit()) != Float.parseFloat(minItem.getValue())) {
            minItem.setSelected(true);
        }
        if ((float)(maxItem.getLimit()) != Float.parseFloat(maxItem.getValue())) {
            maxItem.setSelected(true);
        }

        rangeBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            minCurrentValue.setText("От " + String.valueOf(minValue) + " " + item.getMeasureUnitTitle());
            maxCurrentValue.setText("До " + String.valueOf(maxValue) + " " + item.getMeasureUnitTitle());
        });
        rangeBar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {
            // intValue drops any fraction, so a release at 12.7 is stored as "12" and reported as
            // 12.
            minItem.setValue(String.valueOf(minValue.intValue()));
            maxItem.setValue(String.valueOf(maxValue.intValue()));
            minItem.setSelected(true);
            maxItem.setSelected(true);
            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onChanged(minValue.intValue(), maxValue.intValue());
            }
        });

        return root;
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    public interface OnSelectedChangeListener {

        void onChanged(float minValue, float maxValue);

    }

}

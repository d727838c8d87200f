/*
 * Builds a titled dropdown from BaseValuesModel entries, labelling each with its title and, when
 * present, a rounded cost and currency. The selected entry's value field, not its label, is
 * written into the valueText view. getValue reads it back from there, so that text view holds the
 * widget's state. Each spinner change updates valueText and then notifies OnItemValueChanged and
 * OnValueChangedListener, in that order.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.data.http.items.BaseValuesModel;

public class Select extends BaseServiceView {

    Context mContext;
    OnItemValueChanged onItemValueChanged;
    View view;
    String id;

    private TextView valueText;

    private OnValueChangedListener onValueChangedListener;

    public interface OnValueChangedListener {
        void onValueChanged();
    }

    public Select(Context context) {
        mContext = context;
    }

    public BaseServiceView initialize(String title, String id, ArrayList<BaseValuesModel> values, boolean isAccepted, String selectedValue) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_select, null);

        this.id = id;

        TextView textView = (TextView) view.findViewById(R.id.title);
        valueText = (TextView) view.findViewById(R.id.value);
        MaterialSpinner spinner = (MaterialSpinner) view.findViewById(R.id.spinner);

        // Accepted selects get a bold 16dp title in the theme's primary text colour. If the
        // attribute does not resolve, the title keeps its layout style.
        if (isAccepted) {
            TypedValue colorValue = new TypedValue();
            if(mContext.getTheme().resolveAttribute(R.attr.primaryTextColor, colorValue, true)){
                textView.setTextColor(colorValue.data);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }

        textView.setText(title);
        ArrayList<String> selectValues = new ArrayList<>();

        int selectedIndex = 0;
        String text;
        for (int i = 0; i < values.size(); i++){
            // Each cost must not be null, and "null" or an empty string leaves the price out. For
            // example, title "Small", cost "100" and currency "RUB" give the label "Small (100.0
            // RUB)", because the rounded double prints with a decimal.
            if (!values.get(i).cost.equals("null") && !values.get(i).cost.isEmpty()) {
                text = values.get(i).title + " (" + roundToNDigits(Double.parseDouble(values.get(i).cost)) + " " + values.get(i).currency + ")";
            } else {
                text = values.get(i).title;
            }
            selectValues.add(text);
        }

        // The first entry whose id equals selectedValue is preselected, and index 0 is used when
        // nothing matches. With an empty list, valueText keeps its layout text.
        if (values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).id.equals(selectedValue)) {
                    selectedIndex = i;
                    break;
                }
            }
            valueText.setText(values.get(selectedIndex).value);
        }

        spinner.setItems(selectValues);
        spinner.setSelectedIndex(selectedIndex);
        // selectValues was built in the same order as values, so the position indexes values
        // directly.
        spinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (spinnerView, position, rowId, item) -> {
            valueText.setText(values.get(position).value);
            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
        });

        // The tag includes the id, so each select's value view carries a distinct tag.
        valueText.setTag("select_" + id);

        return this;
    }

    /**
     * Rounds to three decimals. For example, 2.71828 times 1000 is 2718.28, which rounds to 2718
     * and gives 2.718.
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

    /**
     * Returns the value field of the selected entry as mirrored in valueText, not the label shown
     * in the spinner.
     */
    @Override
    public String getValue() {
        return valueText.getText().toString();
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener){
        this.onValueChangedListener = onValueChangedListener;
    }

    @Override
    public void globalScrollViewTouched() {}
}

/*
 * Shows a titled multiple-choice list and keeps the chosen item values in the checked list.
 * initialize marks each item enabled or not, turns off the divider of the last item, seeds checked
 * from items already marked, and binds CheckBoxAdapter. Each tap flips one item, updates checked,
 * then tells onItemValueChanged at once and onValueChangedListener 200 ms later. getValue joins
 * the chosen values with commas.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.data.http.items.CheckBoxItem;
import ru.talneren.superdom.presentation.adapter.CheckBoxAdapter;

public class CheckBox extends BaseServiceView {

    View view;
    Context mContext;

    String id;

    /**
     * Values in the order they became checked: those marked at start in list order, then each
     * later tap appended at the end. For items A, B and C with B marked, tapping A makes the value
     * "B,A".
     */
    private ArrayList<String> checked = new ArrayList<>();
    private OnValueChangedListener onValueChangedListener;

    OnItemValueChanged onItemValueChanged;

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {
        this.onItemValueChanged = onItemValueChanged;
    }

    public CheckBox(Context mContext) {
        this.mContext = mContext;
    }

    public BaseServiceView initialize(ArrayList<CheckBoxItem> checkboxItems,
                                      String title,
                                      boolean enabled,
                                      String id) {
        this.id = id;

        view = LayoutInflater.from(mContext).inflate(R.layout.model_radio, null);

        TextView title1 = view.findViewById(R.id.title);
        this.title = title;
        title1.setText(title);

        // With no items the method returns before binding any list, so checked stays empty and
        // getValue gives an empty string.
        if (checkboxItems == null || checkboxItems.isEmpty()) return this;

        for (int i = 0; i < checkboxItems.size(); i++) {
            checkboxItems.get(i).enabled = enabled;
        }

        checkboxItems.get(checkboxItems.size() - 1).drawLine = false;

        for (CheckBoxItem radioItem : checkboxItems)
            if (radioItem.checked) checked.add(radioItem.value);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        CheckBoxAdapter checkboxAdapter = new CheckBoxAdapter(checkboxItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(checkboxAdapter);

        // Flips the tapped item and keeps checked in step; remove drops only the first entry equal
        // to the value.
        checkboxAdapter.setOnRecyclerViewClickListener((position, checkBoxValue) -> {
            if (checkboxItems.get(position).checked) {
                checkboxItems.get(position).checked = false;
                checked.remove(checkBoxValue);
            } else {
                checkboxItems.get(position).checked = true;
                checked.add(checkBoxValue);
            }

            checkboxAdapter.notifyItemChanged(position);

            // Gets the joined value of all checked items, not just the tapped one.
            if(onItemValueChanged != null)
                onItemValueChanged.setOnItemValueChanged(getId(), getValue());

            // The second listener gets no arguments and fires 200 ms after the first, on this
            // thread's looper.
            new Handler().postDelayed(() -> {
                if (onValueChangedListener != null)
                    onValueChangedListener.onValueChanged();
            }, 200);
        });

        return this;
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
     * Zero values give an empty string, one value is returned as is, and more are joined with
     * commas and no spaces, so "a", "b", "c" become "a,b,c".
     */
    @Override
    public String getValue() {
        if (checked.size() == 1)
            return checked.get(0);
        else if (checked.size() == 0)
            return "";
        else {
            String string = "";

            for (int i = 0; i < checked.size(); i++)
                if (i != checked.size() - 1)
                    string += checked.get(i) + ",";
                else
                    string += checked.get(i);

            return string;
        }
    }

    @Override
    public void globalScrollViewTouched() {
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the delayed notice.
     */
    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void onValueChanged();
    }
}

/*
 * Shows a titled single-choice list backed by RadioButtonItems and tracks the value of the checked
 * item. initialize changes the caller's items in place (drawLine, enabled, checked). It seeds
 * value from the first item already checked, or leaves it empty if none is. When the list is
 * enabled, a tap checks the tapped row and unchecks the previous one. It then reports the new
 * value to OnItemValueChanged at once and to OnValueChangedListener 200 ms later.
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
import ru.talneren.superdom.data.http.items.RadioButtonItems;
import ru.talneren.superdom.presentation.adapter.RadioAdapter;

public class Radio extends BaseServiceView {

    Context mContext;
    BaseServiceView.OnItemValueChanged onItemValueChanged;
    View view;
    String id;

    /**
     * Empty until an item is checked, and getValue returns it as is.
     */
    private String value= "";

    private OnValueChangedListener onValueChangedListener;

    public interface OnValueChangedListener {
        void onValueChanged();
    }

    public Radio(Context context) {
        mContext = context;
    }

    public BaseServiceView initialize(ArrayList<RadioButtonItems> items, String title, boolean enabled, String id) {
        this.id = id;
        view = LayoutInflater.from(mContext).inflate(R.layout.model_radio, null);

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(title);

        // With no items, only the title is shown; no adapter is attached and value stays empty.
        if (items == null || items.isEmpty()) return this;

        // The last row gets no separator line.
        items.get(items.size()-1).drawLine = false;
        for (RadioButtonItems item : items) item.enabled = enabled;
        for (int i=0; i<items.size(); i++) {
            if (items.get(i).checked) {
                value = items.get(i).value;
                break;
            }
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RadioAdapter adapter = new RadioAdapter(items);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewClickListener(position -> {
            // A disabled list ignores taps entirely, and its rows are drawn with enabled set to
            // false.
            if (!enabled) return;

            // This scan has no break, so if several items were checked, the last one is the one
            // unchecked below.
            int checkedPosition = -1;
            for (int i=0; i<items.size(); i++){
                if (items.get(i).checked) checkedPosition = i;
            }
            items.get(position).checked = true;
            adapter.notifyItemChanged(position);
            // Tapping the row that is already checked leaves it checked and only sends the
            // callbacks again.
            if (checkedPosition != position && checkedPosition >= 0) {
                items.get(checkedPosition).checked = false;
                adapter.notifyItemChanged(checkedPosition);
            }
            value = items.get(position).value;
            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());

            // Handler() binds to the looper of the thread handling the click, so the second
            // callback runs there after a 200 ms delay.
            new Handler().postDelayed(() -> {
                if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
            }, 200);
        });
        return this;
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
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener){
        this.onValueChangedListener = onValueChangedListener;
    }

    @Override
    public void globalScrollViewTouched() {}
}

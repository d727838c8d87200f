/*
 * Builds one row of a filter list for a ModalFilterItem and keeps the row's check and arrow icons
 * in step with the item's selected flag. init must run first, since it stores the item, inflates
 * the row, loads the icon and wires the card's click. A click can only turn selection on, and then
 * it notifies the listener. setSelected lets callers set the flag either way without notifying.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;

/**
 * Класс для многоуровневого фильтра
 *
 */
public class FiltersMultilevelItem {

    private Context context;

    private CardView card;
    private ImageView icon;
    private ImageView iconGo;
    private ImageView iconSelected;
    private TextView title;

    private OnSelectedChangeListener onSelectedChangeListener;

    /**
     * Assigned only in init, so setSelected before init throws on the null item.
     */
    private ModalFilterItem item;

    public FiltersMultilevelItem(Context context) {
        this.context = context;
    }

    public View init(ModalFilterItem item, boolean areChildren) {
        this.item = item;

        View root = LayoutInflater.from(context).inflate(R.layout.adverts_filter_item, null);

        card = root.findViewById(R.id.card);
        icon = root.findViewById(R.id.icon);
        iconGo = root.findViewById(R.id.iconGo);
        title = root.findViewById(R.id.title);
        iconSelected = root.findViewById(R.id.iconSelected);

        // An icon string that is empty, or that becomes empty once "null" is removed, hides the
        // icon instead of loading it; the value "null" is one such case.
        if (item.getIcon() != null && !item.getIcon().replace("null", "").isEmpty()) {
            Picasso.with(context)
                    .load(item.getIcon())
                    .into(icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        initSelected();

        title.setText(item.getTitle() != null ? item.getTitle() : "");

        card.setOnClickListener(v -> {
            // A tap on an already selected row does nothing, so the listener is told only of
            // changes to true.
            if (item.isSelected()) return;
            item.setSelected(true);
            initSelected();
            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onChanged(item.isSelected());
            }
        });

        return root;
    }

    public void setSelected(boolean isSelected) {
        item.setSelected(isSelected);
        initSelected();
    }

    private void initSelected() {
        if (item.isSelected()) {
            iconSelected.setVisibility(View.VISIBLE);
            iconGo.setVisibility(View.GONE);
        } else {
            iconSelected.setVisibility(View.GONE);
            // An unselected item shows the forward arrow only when it has child values.
            if (item.getValues() != null && !item.getValues().isEmpty()) {
                iconGo.setVisibility(View.VISIBLE);
            } else {
                iconGo.setVisibility(View.GONE);
            }
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    public interface OnSelectedChangeListener {

        void onChanged(boolean isSelected);

    }

}

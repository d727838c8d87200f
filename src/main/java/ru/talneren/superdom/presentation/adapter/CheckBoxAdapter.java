/*
 * Lists selectable options, each with a title, a checkbox and an optional price card. Tapping an
 * enabled row passes its position and value to the optional listener. The adapter never changes
 * the checked state itself, so the box changes only if the caller updates the items and rebinds.
 * Each bind sets the click handler, divider and price card both ways, because holders are reused
 * for other items.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.CheckBoxItem;

public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.ViewHolder> {
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    /**
     * Holds the caller's list by reference; checked, enabled, drawLine and the price fields are
     * read from it on every bind.
     */
    ArrayList<CheckBoxItem> items;

    public CheckBoxAdapter(ArrayList<CheckBoxItem> checkBoxItems) {
        items = checkBoxItems;
    }

    /**
     * Does nothing if no listener has been set.
     */
    public void click(int pos, String value) {
        if (mOnRecyclerViewClickListener != null) mOnRecyclerViewClickListener.onItemClick(pos, value);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_checkbox_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.title.setText(items.get(position).title);
        holder.checkBox.setChecked(items.get(position).checked);
        holder.checkBox.setTag("checkbox_" + items.get(position).id);

        // Disabled rows get a null handler, so a recycled holder doesn't keep a handler from an
        // enabled item.
        if (items.get(position).enabled) {
            holder.layout.setOnClickListener(view -> click(position, items.get(position).value));
        } else {
            holder.layout.setOnClickListener(null);
        }

        if (!items.get(position).drawLine) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // The price card shows only when the price text is neither "null" nor empty. The text is
        // parsed as a double, rounded, and followed by a space and the currency sign.
        if (!items.get(position).companyPricePrice.equals("null") && !items.get(position).companyPricePrice.isEmpty()) {
            holder.costCard.setVisibility(View.VISIBLE);
            holder.costText.setText(roundToNDigits(Double.parseDouble(items.get(position).companyPricePrice)) + " " + items.get(position).companyPriceCurrencySign);
        } else {
            holder.costCard.setVisibility(View.GONE);
        }
    }

    // Rounds to three decimal places
    private double roundToNDigits(double d) {
        // For example 12.34567 becomes 12345.67, rounds to 12346, and divides back to 12.346. A
        // whole price such as "100" prints as "100.0".
        d = Math.round(d *1000);
        d = d / 1000;
        return (d);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, costText;
        ImageView line;
        CheckBox checkBox;
        RelativeLayout layout;
        CardView costCard;

        public ViewHolder(final View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            title = itemView.findViewById(R.id.text);
            checkBox = itemView.findViewById(R.id.checkbox);
            layout = itemView.findViewById(R.id.layout);
            costCard = itemView.findViewById(R.id.costCard);
            costText = itemView.findViewById(R.id.costText);
        }
    }

    /**
     * Receives the tapped row's position and the item's value field.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClick(int position, String value);
    }
}

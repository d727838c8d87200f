/*
 * Shows radio-button rows from RadioButtonItems, each with a checked state, a title, an optional
 * divider line and an optional price badge. Only rows marked enabled report taps by position to
 * the listener; disabled rows get no click listener. The checked state is only read from the items
 * here, so changing the selection is left to the listener and the caller's list.
 */
package ru.talneren.superdom.presentation.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.RadioButtonItems;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {
    ArrayList<RadioButtonItems> items;

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public RadioAdapter(ArrayList<RadioButtonItems> list){
        items = list;
    }

    public void click(int pos){
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(pos);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_radio_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.radioButton.setChecked(items.get(position).checked);
        // Tags each button as radio_ followed by the item id; for example, id 7 gives radio_7.
        holder.radioButton.setTag("radio_" + items.get(position).id);
        holder.title.setText(items.get(position).title);
        // The listener is cleared for disabled items because a recycled holder would otherwise
        // keep the previous item's click handler.
        if (items.get(position).enabled) holder.layout.setOnClickListener(view -> click(position));
        else holder.layout.setOnClickListener(null);

        if (!items.get(position).drawLine) holder.line.setVisibility(View.GONE);
        else holder.line.setVisibility(View.VISIBLE);

        // The badge shows only when the price text is neither empty nor the literal string "null".
        // The text is then parsed as a double, rounded, and followed by a space and the currency
        // sign.
        if (!items.get(position).companyPricePrice.equals("null") && !items.get(position).companyPricePrice.isEmpty()){
            holder.costCard.setVisibility(View.VISIBLE);
            holder.costText.setText(roundToNDigits(Double.parseDouble(items.get(position).companyPricePrice)) + " " + items.get(position).companyPriceCurrencySign);
        } else {
            holder.costCard.setVisibility(View.GONE);
        }

    }

    /**
     * Rounds to three decimal places. For example, 12.34567 times 1000 is 12345.67, Math.round
     * gives 12346, and dividing by 1000.0 yields 12.346.
     */
    private double roundToNDigits(double a){
        return Math.round(a * 1000) / 1000.0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title, costText;
        ImageView line;
        RadioButton radioButton;
        RelativeLayout layout;
        CardView costCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            title = itemView.findViewById(R.id.text);
            radioButton = itemView.findViewById(R.id.radioButton);
            layout = itemView.findViewById(R.id.layout);
            costCard = itemView.findViewById(R.id.costCard);
            costText = itemView.findViewById(R.id.costText);
        }
    }

    public interface OnRecyclerViewClickListener{
        void onItemClick(int pos);
    }
}

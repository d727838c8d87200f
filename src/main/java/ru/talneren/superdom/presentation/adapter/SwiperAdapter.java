/*
 * Lists selectable option cards in a RecyclerView and turns a tap on a card into a callback
 * carrying that option's id. Each bound card shows the option title. When a price is present, it
 * also shows a cost line built from the price, the currency and an optional unit. A tap goes from
 * the card's click listener through click to the single listener set by
 * setOnRecyclerViewClickListener. With no listener set, taps are dropped.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.BaseValuesModel;

/**
 * Cards of a swiper field; a tap reports the card's option id.
 */
public class SwiperAdapter extends RecyclerView.Adapter<SwiperAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list itself, not a copy, so whoever changes that list must
     * notify the adapter for the cards to follow.
     */
    ArrayList<BaseValuesModel> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(String id);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public SwiperAdapter(ArrayList<BaseValuesModel> items) {
        this.items = items;
    }

    public void click(String id) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(id);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swiper_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseValuesModel item = items.get(position);
        holder.title.setText(item.title);
        // A price of "null" or "" leaves the cost line out.
        if (item.cost != null && !item.cost.equals("null") && !item.cost.isEmpty()) {
            // For cost "100", currency "RUB" and unit "hour" the line reads "100 RUB / hour"; with
            // a null or empty unit it stops at "100 RUB".
            String cost = item.cost + " " + item.currency;
            if (item.measureUnitTitle != null && !item.measureUnitTitle.isEmpty())
                cost += " / " + item.measureUnitTitle;
            holder.cost.setText(cost);
            holder.cost.setVisibility(View.VISIBLE);
        } else
            holder.cost.setVisibility(View.GONE);
        // The listener is set again on every bind, so a recycled card reports the id of the item
        // it now shows, not the one it showed before.
        holder.card.setOnClickListener(v -> click(item.id));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView title, cost;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            title = itemView.findViewById(R.id.title);
            cost = itemView.findViewById(R.id.cost);
        }
    }
}

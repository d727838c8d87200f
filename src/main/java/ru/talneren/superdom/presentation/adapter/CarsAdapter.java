/*
 * Shows each car's title as a button, highlighted when its selected flag is true. A tap is
 * reported to the listener as the row position.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.PassCarItem;

public class CarsAdapter extends RecyclerView.Adapter<CarsAdapter.ViewHolder> {

    ArrayList<PassCarItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public CarsAdapter(ArrayList<PassCarItem> items) {
        this.items = items;
    }

    public void click(int position) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(position);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_item, parent, false);
        return new CarsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding happens here rather than in the holder. Each branch sets both the text color and
        // the background, so a recycled button never keeps the other state's look.
        holder.item.setText(items.get(position).title);

        if (items.get(position).selected) {
            holder.item.setTextColor(Color.parseColor("#ffffff"));
            holder.item.setBackgroundResource(R.drawable.car_bg_selected);
        } else {
            holder.item.setTextColor(Color.parseColor("#767676"));
            holder.item.setBackgroundResource(R.drawable.car_bg);
        }

        // The adapter never changes selected itself, so the listener has to update the items and
        // call a notify method to move the highlight. The position reported is the one captured at
        // bind time.
        holder.item.setOnClickListener(view -> CarsAdapter.this.click(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        Button item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
        }
    }
}

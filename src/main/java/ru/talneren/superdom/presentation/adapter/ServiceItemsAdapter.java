/*
 * Fills service_item rows with a title, an optional price and a picture, and reports taps as
 * positions through click. Both price and image treat the text "null" like an empty value. When no
 * image is usable, any pending load is cancelled and the test_bg drawable is shown.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.ServiceItem;

/**
 * Services of one category; a tap reports the position in this category.
 */
public class ServiceItemsAdapter extends RecyclerView.Adapter<ServiceItemsAdapter.ViewHolder> {

    /**
     * The caller's list, not copied, and the list the listener's position refers to.
     */
    ArrayList<ServiceItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public ServiceItemsAdapter(ArrayList<ServiceItem> items) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceItem item = items.get(position);
        holder.title.setText(item.title);
        // Same rule as the search list: "null", empty and "0.00" mean no price.
        if (!item.priceLabel.equals("null") && !item.priceLabel.isEmpty() && !item.priceLabel.equals("0.00")) {
            holder.cost.setText(item.priceLabel);
            // Both branches set visibility because holders are reused across items.
            holder.cost.setVisibility(View.VISIBLE);
        } else
            holder.cost.setVisibility(View.GONE);
        // Unlike priceLabel, image is also checked for a Java null.
        if (item.image != null && !item.image.isEmpty() && !item.image.equals("null"))
            Picasso.with(holder.image.getContext()).load(item.image).into(holder.image);
        else {
            // Cancelling first stops an earlier load for this recycled view from replacing the
            // placeholder.
            Picasso.with(holder.image.getContext()).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.test_bg);
        }
        // Reports the position of this bind, which the listener resolves in the same category
        // list.
        holder.itemView.setOnClickListener(v -> click(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, cost;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            cost = itemView.findViewById(R.id.cost);
        }
    }
}

/*
 * Lists ServiceItem cards, each with its title in the colour given to the constructor. When the
 * item has an image address, Picasso loads the image. A tap on a row calls click, which forwards
 * the item to the registered listener if one is set.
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
import ru.talneren.superdom.data.http.model.response.item.ServiceItem;

/**
 * The partner's services as cards with the partner's colour; a tap reports the service.
 */
public class BrendServiceAdapter extends RecyclerView.Adapter<BrendServiceAdapter.ViewHolder> {

    ArrayList<ServiceItem> items;
    private final int color;

    /**
     * The callback receives the tapped item itself, not its position.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClick(ServiceItem item);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public BrendServiceAdapter(ArrayList<ServiceItem> items, int color) {
        this.items = items;
        this.color = color;
    }

    /**
     * Taps made before a listener is registered are ignored.
     */
    public void click(ServiceItem item) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(item);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brend_service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(color);
        // Null or empty image addresses go to the else branch.
        if (item.getImage() != null && !item.getImage().isEmpty())
            Picasso.with(holder.image.getContext()).load(item.getImage()).into(holder.image);
        else {
            // A recycled holder may still have a load pending for its previous item. Cancelling it
            // and clearing the drawable keeps the old picture from appearing on an item that has
            // none.
            Picasso.with(holder.image.getContext()).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        // The lambda captures this item, so the click reports the item bound here even if
        // positions shift later.
        holder.itemView.setOnClickListener(v -> click(item));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}

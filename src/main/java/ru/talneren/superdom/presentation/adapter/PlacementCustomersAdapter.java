/*
 * Binds CustomerItem records to cards showing a name, a status and a round avatar, and reports the
 * tapped person's id string to the listener. Avatars load through Picasso using the Context given
 * to the constructor. The prem_avatar drawable is used when there is no image URL or when loading
 * fails.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ru.talneren.superdom.R;

/**
 * People of the premises with their avatar and status; a tap reports the person's id.
 */
public class PlacementCustomersAdapter extends RecyclerView.Adapter<PlacementCustomersAdapter.ViewHolder> {

    /**
     * Used only for Picasso calls, and held for as long as the adapter lives.
     */
    private Context context;
    private ArrayList<CustomerItem> items;
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public PlacementCustomersAdapter(Context context, ArrayList<CustomerItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(String id);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placement_customer_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomerItem item = items.get(position);
        holder.name.setText(item.fullName);
        holder.status.setText(item.statusTitle);
        // image must not be a Java null; an empty string means the person has no picture.
        if (item.image.isEmpty()) {
            // Cancels any load still running for this recycled view, so a previous person's
            // picture cannot land after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.prem_avatar);
        } else
            Picasso.with(context).load(item.image).error(R.drawable.prem_avatar).into(holder.avatar);
        // Captures item, so the id of the person bound at that time is the one reported.
        holder.card.setOnClickListener(v -> {
            if (mOnRecyclerViewClickListener != null)
                mOnRecyclerViewClickListener.onItemClick(item.id);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        CircleImageView avatar;
        TextView name, status;

        ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
        }
    }

    public static class CustomerItem {
        /**
         * All four fields are strings; image is a URL or empty.
         */
        public String id, fullName, statusTitle, image;

        public CustomerItem(String id, String fullName, String statusTitle, String image) {
            this.id = id;
            this.fullName = fullName;
            this.statusTitle = statusTitle;
            this.image = image;
        }
    }
}

/*
 * Binds ServiceItem titles and pictures into service_pinned_item cells and sets no click handling
 * of its own. Image handling matches the category list: a usable URL is loaded with Picasso;
 * otherwise any pending load is cancelled and test_bg is shown.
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
 * Horizontal strip of the pinned services; taps are caught by the list's touch listener.
 */
public class ServicePinnedAdapter extends RecyclerView.Adapter<ServicePinnedAdapter.ViewHolder> {

    /**
     * The caller's list, not copied.
     */
    ArrayList<ServiceItem> items;

    public ServicePinnedAdapter(ArrayList<ServiceItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_pinned_item, parent, false);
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
        // The image text counts as missing when it is null, empty or the word "null".
        if (item.image != null && !item.image.isEmpty() && !item.image.equals("null"))
            Picasso.with(holder.image.getContext()).load(item.image).into(holder.image);
        else {
            // Cancels before setting the placeholder, so a late load for the view's previous item
            // cannot overwrite it.
            Picasso.with(holder.image.getContext()).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.test_bg);
        }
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

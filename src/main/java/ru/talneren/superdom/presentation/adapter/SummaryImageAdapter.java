/*
 * Loads each SummaryImageItem's URL into a thumbnail view with Picasso, asking for a width-limited
 * version, and reports a tap on the image as its bind position. No placeholder or error drawable
 * is set for these loads.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.SummaryImageItem;

/**
 * Row of image thumbnails in a request summary; a tap reports the position.
 */
public class SummaryImageAdapter extends RecyclerView.Adapter<SummaryImageAdapter.ViewHolder> {

    /**
     * The caller's list, shared and not copied.
     */
    private ArrayList<SummaryImageItem> items;
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public SummaryImageAdapter(ArrayList<SummaryImageItem> items) {
        this.items = items;
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_image_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Query parameters are joined with & if the URL already contains ?, and with ? otherwise.
        // For example, photo.png becomes photo.png?fit=1&maxWidth=300. url must not be null, since
        // contains is called on it.
        Picasso.with(holder.image.getContext())
                .load(items.get(position).url + (items.get(position).url.contains("?") ? "&" : "?") + "fit=1&maxWidth=300")
                .into(holder.image);
        // Only the image view is clickable, and it reports the position passed to this bind.
        holder.image.setOnClickListener(v -> {
            if (mOnRecyclerViewClickListener != null)
                mOnRecyclerViewClickListener.onItemClick(position);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}

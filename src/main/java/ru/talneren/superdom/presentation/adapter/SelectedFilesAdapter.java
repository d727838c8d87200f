/*
 * Lists files chosen to be sent, each with a type icon, a name, an optional bitmap preview and a
 * loading overlay. The delete button on a row goes through click to the listener with the row's
 * position. removeItem drops a row and shifts the rest. setItemLoading flips one item's flag and
 * rebinds that row. getResultFilesList hands back the same list the adapter displays.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.SelectedFileItem;

public class SelectedFilesAdapter extends RecyclerView.Adapter<SelectedFilesAdapter.ViewHolder> {

    /**
     * Shared with the caller. removeItem and setItemLoading change it in place, and
     * getResultFilesList returns this same object.
     */
    private ArrayList<SelectedFileItem> items;

    public SelectedFilesAdapter(ArrayList<SelectedFileItem> items) {
        this.items = items;
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    @Override
    public SelectedFilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_file_item, parent, false);
        return new SelectedFilesAdapter.ViewHolder(view);
    }

    public void click(int position) {
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(position);

    }

    /**
     * An empty list or a position past the end removes nothing and only refreshes everything.
     * Otherwise notifyItemRangeChanged rebinds the rows from position onward, so their delete
     * listeners capture their new, shifted indexes. With three items, removing index 0 makes the
     * former index 1 rebind as 0.
     */
    public void removeItem(int position) {
        if (items.size() == 0 || position >= items.size()) {
            notifyDataSetChanged();
        } else {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
        }
    }

    /**
     * The flag lives on the item, so it survives recycling. The rebind then shows or hides the
     * loading layer.
     */
    public void setItemLoading(int position, boolean status) {
        items.get(position).loading = status;
        notifyItemChanged(position);
    }

    public ArrayList<SelectedFileItem> getResultFilesList() {
        return items;
    }

    public void setOnRecyclerViewClickListener(SelectedFilesAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener) {
        this.mOnRecyclerViewClickListener = mOnRecyclerViewClickListener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(SelectedFilesAdapter.ViewHolder holder, int position) {
        holder.icon.setImageDrawable(items.get(position).icon);
        holder.name.setText(items.get(position).name);
        // With no preview the ImageView is cleared, so a recycled holder shows no earlier image.
        if (items.get(position).preview != null)
            holder.imagePreview.setImageBitmap(items.get(position).preview);
        else
            holder.imagePreview.setImageDrawable(null);

        if (items.get(position).loading)
            holder.loadingLayout.setVisibility(View.VISIBLE);
        else
            holder.loadingLayout.setVisibility(View.GONE);

        // The index is captured at bind time. The range refresh in removeItem keeps it current
        // after removals.
        holder.deleteButton.setOnClickListener(v -> click(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        RelativeLayout loadingLayout;
        TextView name;
        ImageView icon, imagePreview;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.file_name);
            icon = itemView.findViewById(R.id.file_type);
            deleteButton = itemView.findViewById(R.id.cancel_file);
            imagePreview = itemView.findViewById(R.id.imagePreview);
            loadingLayout = itemView.findViewById(R.id.loadingLayout);
        }
    }
}

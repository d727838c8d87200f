/*
 * Shows each FileItem's name in a file_item row and forwards a tap as the row's position through
 * click to the optional listener. Only the position is reported, so the listener must look the
 * file up in the same list the adapter was given.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.FileItem;

/**
 * Rows of attached files by name; a tap reports the row position.
 */
public class FilesModelAdapter extends RecyclerView.Adapter<FilesModelAdapter.ViewHolder> {

    /**
     * The caller's list, not copied. It is package-private, so other code in this package can read
     * it directly.
     */
    ArrayList<FileItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public FilesModelAdapter(ArrayList<FileItem> items) {
        this.items = items;
    }

    /**
     * All row taps pass through here. Nothing happens until a listener is set.
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        // Reports the position given to this bind. The row keeps that value until it is bound
        // again, so the list must be rebound after items are inserted or removed.
        holder.itemView.setOnClickListener(v -> click(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}

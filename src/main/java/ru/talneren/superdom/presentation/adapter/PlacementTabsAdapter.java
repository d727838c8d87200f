/*
 * Shows a row of tabs from a list of PlacementTabItem, with each tab's title and an underline
 * image that appears only when the item's isSelected flag is true. A tap first reports the
 * position to the registered listener and then moves the selection to that tab, clearing every
 * other flag and rebinding all rows. The list given to the constructor is kept as is, so the
 * selection state lives in those item objects and the caller sees it.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.PlacementTabItem;

public class PlacementTabsAdapter extends RecyclerView.Adapter<PlacementTabsAdapter.ViewHolder> {
    ArrayList<PlacementTabItem> items;

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public PlacementTabsAdapter(ArrayList<PlacementTabItem> list){
        items = list;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void click(int pos){
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(pos);
    }

    /**
     * pos must lie within 0..size-1, or items.get throws. For example, with three tabs and pos 1
     * the flags become false, true, false. A full notifyDataSetChanged is used because the
     * previously selected row must also rebind to hide its line.
     */
    public void selectItem(int pos){
        for (int i = 0; i < items.size(); i++)
            items.get(i).isSelected = false;
        items.get(pos).isSelected = true;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public PlacementTabsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.placement_tab_item, parent, false);
        return new PlacementTabsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PlacementTabsAdapter.ViewHolder holder, int position) {
        holder.title.setText(items.get(position).title);
        if (items.get(position).isSelected) holder.line.setVisibility(View.VISIBLE);
        else holder.line.setVisibility(View.GONE);
        // The listener runs before selectItem, so while it runs the items still hold the old
        // selection.
        holder.layout.setOnClickListener(view -> {
            click(position);
            selectItem(position);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        RelativeLayout layout;
        ImageView line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            layout = itemView.findViewById(R.id.layout);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface OnRecyclerViewClickListener{
        void onItemClick(int position);
    }
}

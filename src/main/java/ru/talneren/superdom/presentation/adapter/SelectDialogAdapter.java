/*
 * Lists plain strings with one title per row and reports a tapped row's position to the listener
 * if one is set. The listener gets the index into the caller's list, not the string itself.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;

public class SelectDialogAdapter extends RecyclerView.Adapter<SelectDialogAdapter.ViewHolder> {
    /**
     * The caller's list is held directly, so the positions reported to the listener index into
     * that same list.
     */
    ArrayList<String> items;

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public SelectDialogAdapter(ArrayList<String> list){
        items = list;
    }

    /**
     * With no listener set, taps are ignored.
     */
    public void click(int pos){
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(pos);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public SelectDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_dialog_item, parent, false);
        return new SelectDialogAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDialogAdapter.ViewHolder holder, int position) {
        holder.title.setText(items.get(position));
        // The position is captured at bind time, so the listener gets the index the row had when
        // it was last bound.
        holder.layout.setOnClickListener(view -> {
            click(position);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        RelativeLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            layout = itemView.findViewById(R.id.lay);
        }
    }

    public interface OnRecyclerViewClickListener{
        void onItemClick(int position);
    }
}

/*
 * Shows ServiceItem search results grouped by category, with a title, an optional price label and
 * a tap that reports the position to the listener. Category headers and divider lines come from
 * comparing each row with its neighbours. Because of this, a category split across rows that are
 * not adjacent gets a header for each run.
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
import ru.talneren.superdom.data.http.items.ServiceItem;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    ArrayList<ServiceItem> items;

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public SearchAdapter(ArrayList<ServiceItem> list){
        items = list;
    }

    public void click(int pos){
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(pos);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new SearchAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, int position) {
        holder.title.setText(items.get(position).title);
        holder.cost.setText(items.get(position).priceLabel);
        // The price shows only when its text is not empty, not the literal "null" and not "0.00".
        // The text is set before this check in every case.
        if (!items.get(position).priceLabel.equals("null") && !items.get(position).priceLabel.isEmpty() && !items.get(position).priceLabel.equals("0.00"))
            holder.cost.setVisibility(View.VISIBLE);
        else
            holder.cost.setVisibility(View.GONE);
        holder.layout.setOnClickListener(view -> click(position));
        holder.category.setText(items.get(position).category);

        // A line needs a next item of a different category and is never drawn on the first or last
        // row. For example, with categories A, A, B, only row 1 gets a line.
        if (position != 0 && position + 1 < items.size() && !items.get(position).category.equals(items.get(position + 1).category))
            holder.line.setVisibility(View.VISIBLE);
        else
            holder.line.setVisibility(View.GONE);

        // The header shows on row 0 and wherever the category differs from the row above. For
        // example, with A, A, B, rows 0 and 2 show headers and row 1 hides its header.
        if (position != 0 && items.get(position).category.equals(items.get(position - 1).category))
            holder.category.setVisibility(View.GONE);
        else
            holder.category.setVisibility(View.VISIBLE);

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title, cost, category;
        RelativeLayout layout;
        ImageView line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            cost = itemView.findViewById(R.id.cost);
            layout = itemView.findViewById(R.id.layout);
            category = itemView.findViewById(R.id.category);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface OnRecyclerViewClickListener{
        void onItemClick(int position);
    }
}

/*
 * Lists companies to pick from and marks the selected ones with an icon. A tap sets the tapped
 * item's selected flag, rebinds that row and then passes the item itself to the listener.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.SinglePayCompanyItem;

public class SinglePayCompaniesAdapter extends RecyclerView.Adapter<SinglePayCompaniesAdapter.ViewHolder> {

    private ArrayList<SinglePayCompanyItem> items;

    /**
     * Receives the item object, not its index, so the handler can read or change its fields
     * directly.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClick(SinglePayCompanyItem item);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public SinglePayCompaniesAdapter(ArrayList<SinglePayCompanyItem> items) {
        this.items = items;
    }

    public void click(SinglePayCompanyItem item) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(item);
        }
    }


    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener mOnRecyclerViewClickListener) {
        this.mOnRecyclerViewClickListener = mOnRecyclerViewClickListener;
    }

    @Override
    public SinglePayCompaniesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_pay_company_item, parent, false);
        return new SinglePayCompaniesAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SinglePayCompaniesAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView card;
        ImageView iconSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            iconSelected = itemView.findViewById(R.id.iconSelected);
            title = itemView.findViewById(R.id.title);
            card = itemView.findViewById(R.id.card);
        }

        /**
         * pos is the adapter position at bind time. It is used only to rebind this row after a
         * tap.
         */
        public void bind(SinglePayCompanyItem item, int pos) {
            title.setText(item.getTitle());
            if (item.isSelected()) {
                iconSelected.setVisibility(View.VISIBLE);
            } else {
                iconSelected.setVisibility(View.GONE);
            }
            // Only the tapped item is set to selected here, and other items keep their flags. The
            // flag is set before the listener runs, so the handler already sees the item as
            // selected.
            card.setOnClickListener(v -> {
                item.setSelected(true);
                notifyItemChanged(pos);
                click(item);
            });
        }
    }
}

/*
 * Shows a list of orders in a RecyclerView, one order_item card per OrderItem, and forwards card
 * taps to an optional listener. The adapter keeps the caller's list by reference. addItems appends
 * to that list and itemChanged finds an item in it, and each then notifies RecyclerView of only
 * the affected rows. A bound row shows its date header only when its formatted creation date
 * differs from the row above, so headers group rows only if the list is ordered by date.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.item.OrderItem;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {

    /**
     * The same list instance the constructor received, not a copy, so items appended by addItems
     * are also visible to whoever passed the list in.
     */
    ArrayList<OrderItem> items;
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;



    public OrdersAdapter(ArrayList<OrderItem> items) {
        this.items = items;
    }

    /**
     * Called from the click listener that bind sets on each card; a tap made before a listener is
     * registered is dropped.
     */
    public void click(OrderItem item) {
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(item);
    }


    /**
     * Appends to the end and notifies only the new range, which starts at oldSize; 10 existing
     * rows plus 5 new gives notifyItemRangeInserted(10, 5).
     */
    public void addItems(ArrayList<OrderItem> items){
        int oldSize = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    /**
     * Matches by reference identity (==) rather than equals(), so the caller must pass the exact
     * instance held in the list; if nothing matches, index stays -1 and that value is what gets
     * passed to notifyItemChanged.
     */
    public void itemChanged(OrderItem item) {
        int index = -1;
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j) == item) {
                index = j;
                break;
            }
        }

        notifyItemChanged(index);
    }


    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }





    /**
     * Takes Unix seconds and multiplies by 1000 for the millisecond Date constructor. It formats
     * the result in the default time zone as a 24-hour hour without a leading zero plus two-digit
     * minutes, such as 9:05 or 17:30.
     */
    private String getTime(long line){
        SimpleDateFormat timeFormat= new SimpleDateFormat("H:mm");
        return timeFormat.format(new Date(line * 1000));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        CardView statusCard;
        ImageView warningIcon;
        TextView time, costText, dateText, title, statusTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            statusCard = itemView.findViewById(R.id.statusCard);
            title = itemView.findViewById(R.id.titleText);
            time = itemView.findViewById(R.id.timeText);
            dateText = itemView.findViewById(R.id.dateText);
            costText = itemView.findViewById(R.id.costText);
            statusTitle = itemView.findViewById(R.id.statusTitle);
            warningIcon = itemView.findViewById(R.id.warningIcon);
        }

        public void bind(OrderItem item, int position) {
            // The header shows on row 0 and wherever the formatted date changes from the previous
            // row; with dates A, A, B, rows 0 and 2 show it and row 1 hides it. Both branches set
            // visibility because a recycled holder keeps its last state.
            if (position == 0 || !item.getCreatedAtFormatted().equals(items.get(position - 1).getCreatedAtFormatted())) {
                dateText.setVisibility(View.VISIBLE);
            }else
                dateText.setVisibility(View.GONE);

            if (item.isHasWarning()) warningIcon.setVisibility(View.VISIBLE);
            else warningIcon.setVisibility(View.GONE);


            dateText.setText(item.getCreatedAtFormatted());
            time.setText(getTime(item.getCreatedAt()));
            costText.setText(item.getInvoiceTotalSum() + " ₽");

            // Equality with the exact string "0" hides the cost, so a value such as "0.00" is
            // still shown with the ruble sign.
            if (item.getInvoiceTotalSum().equals("0")) costText.setVisibility(View.GONE);
            else costText.setVisibility(View.VISIBLE);

            // Paid invoices are tinted green. Unpaid ones get a grey whose shade follows the
            // app-wide night mode flag as read at bind time.
            if (item.isInvoiceIsPaid()) costText.setTextColor(Color.parseColor("#61B94D"));
            else {
                if (MyApplication.getInstance().isNightModeEnabled()) costText.setTextColor(Color.parseColor("#80EBEBEB"));
                else costText.setTextColor(Color.parseColor("#CC636363"));
            }

            title.setText(item.getTitle());

            statusTitle.setTextColor(item.getStatusTextColor());
            statusTitle.setText(item.getTargetStatusTitle());
            statusCard.setCardBackgroundColor(item.getStatusCardColor());

            // The lambda captures the item being bound, and rebinding a recycled holder replaces
            // it with a listener for the new item.
            card.setOnClickListener(v -> click(item));
        }


    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(OrderItem item);
    }
}

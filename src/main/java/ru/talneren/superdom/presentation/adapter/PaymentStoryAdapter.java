/*
 * Lists payment history entries, each a payment_story_item card with a date header, a time, a
 * total with currency and a payment method. Each card also holds a nested list of invoice lines
 * built at bind time. Timestamps are Unix seconds stored as strings and formatted with
 * SimpleDateFormat in the default zone and locale. Headers appear only where the formatted day
 * changes from the row above, and card taps hand the bound item to an optional listener.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.PaymentStoryItem;

public class PaymentStoryAdapter extends RecyclerView.Adapter<PaymentStoryAdapter.ViewHolder> {

    /**
     * The caller's list instance, held by reference and read on every bind and click.
     */
    ArrayList<PaymentStoryItem> items;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public PaymentStoryAdapter(ArrayList<PaymentStoryItem> items) {
        this.items = items;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onClick(PaymentStoryItem item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_story_item, parent, false);
        return new  ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Compares only the formatted day and month, so with days A, A, B only rows 0 and 2 show a
        // header. Because the year is not part of that string, the same day in different years
        // also counts as a match.
        if (position != 0){
            if (getDate(items.get(position).createdAt).equals(getDate(items.get(position - 1).createdAt))){
                holder.datetime.setVisibility(View.GONE);
            }else
                holder.datetime.setVisibility(View.VISIBLE);
        } else
            holder.datetime.setVisibility(View.VISIBLE);

        // Payment method id 4 gets the autopayment icon and any other id gets the clock icon.
        if (items.get(position).paymentMethodId == 4) holder.timeIcon.setImageResource(R.drawable.ic_autopayment);
        else holder.timeIcon.setImageResource(R.mipmap.ic_time);

        holder.datetime.setText(getDate(items.get(position).createdAt));

        // Clears holder.layout and adds one child view per invoice line on every bind, so a
        // recycled holder shows only the lines of the bound payment.
        holder.layout.removeAllViews();
        for (int i = 0; i < items.get(position).invoiceItems.size(); i++){

            // Each invoice line is inflated without a parent and added to holder.layout below; its
            // card tint follows the night mode flag at bind time.
            View v = LayoutInflater.from(holder.layout.getContext()).inflate(R.layout.payment_story_invoise_string, null);
            CardView card = v.findViewById(R.id.card);
            TextView title = v.findViewById(R.id.title);
            TextView cost = v.findViewById(R.id.cost);

            if (MyApplication.getInstance().isNightModeEnabled()) card.setCardBackgroundColor(Color.parseColor("#444444"));
            else card.setCardBackgroundColor(Color.parseColor("#eaeaea"));

            title.setText(items.get(position).invoiceItems.get(i).title);
            cost.setText(items.get(position).invoiceItems.get(i).cost);

            holder.layout.addView(v);
        }

        holder.time.setText(getTime(items.get(position).createdAt));

        // The total and the currency are joined with one space, exactly as received from the item.
        holder.sumPay.setText(items.get(position).cost + " " + items.get(position).currency);

        holder.paymentType.setText(items.get(position).paymentMethod);

        // The lambda captures this bind's position and reads items when the tap happens, so it
        // reports whatever item sits at that index at that moment.
        holder.card.setOnClickListener(v -> {
            if (onRecyclerViewItemClickListener != null) onRecyclerViewItemClickListener.onClick(items.get(position));
        });
    }

    /**
     * Expects a numeric seconds string and throws NumberFormatException otherwise; it yields the
     * day and full month name without a year, which is also the key used for header grouping.
     */
    private String getDate(String line){
        SimpleDateFormat mdyFormat= new SimpleDateFormat("d MMMM");
        return mdyFormat.format(new Date(Long.valueOf(line) * 1000));
    }

    /**
     * Parses the same seconds string as getDate and renders a 24-hour H:mm time.
     */
    private String getTime(String line){
        SimpleDateFormat timeFormat= new SimpleDateFormat("H:mm");
        return timeFormat.format(new Date(Long.valueOf(line) * 1000));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        CardView card;
        ImageView timeIcon;
        TextView datetime, time, sumPay, paymentType;

        public ViewHolder(View itemView) {
            super(itemView);
            datetime = itemView.findViewById(R.id.datetime);
            card = itemView.findViewById(R.id.card);
            time = itemView.findViewById(R.id.time);
            sumPay = itemView.findViewById(R.id.sumPay);
            layout = itemView.findViewById(R.id.lay);
            paymentType = itemView.findViewById(R.id.paymentType);
            timeIcon = itemView.findViewById(R.id.timeIcon);
        }
    }
}

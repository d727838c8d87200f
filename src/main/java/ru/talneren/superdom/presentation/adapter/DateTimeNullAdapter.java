/*
 * Binds each AvailableDateModel as a time card. The timestamp, in seconds, is turned into
 * milliseconds and formatted. isSelected either fills the card with the primary colour and white
 * text, or leaves it clear with primary-coloured text. isAvailable sets the opacity and decides
 * whether the card has a click listener that reports the position.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.AvailableDateModel;

/**
 * Time slots of the chosen day as "HH:mm" in the given time zone (the device's when empty). Only
 * available slots report taps.
 */
public class DateTimeNullAdapter extends RecyclerView.Adapter<DateTimeNullAdapter.ViewHolder> {

    ArrayList<AvailableDateModel> items;
    private final String timezone;

    public interface OnRecyclerViewClickListener {
        /**
         * The listener receives the adapter position, so it must look up the slot in the same list
         * this adapter holds.
         */
        void onItemClick(int position);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public DateTimeNullAdapter(ArrayList<AvailableDateModel> items, String timezone) {
        this.items = items;
        this.timezone = timezone;
    }

    /**
     * Taps are ignored while no listener is registered.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.available_time_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AvailableDateModel item = items.get(position);
        // A new formatter is built on every bind. The HH:mm pattern is 24-hour, so with timezone
        // "UTC" a timestamp of "3600" shows 01:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
        if (timezone != null && !timezone.isEmpty()) format.setTimeZone(TimeZone.getTimeZone(timezone));
        holder.time.setText(format.format(new Date(Long.parseLong(item.timestamp) * 1000)));

        if (item.isSelected) {
            // The primary colour is looked up from resources on every bind.
            holder.card.setCardBackgroundColor(holder.card.getContext().getResources().getColor(R.color.colorPrimary));
            holder.time.setTextColor(0xFFFFFFFF);
        } else {
            holder.card.setCardBackgroundColor(0x00000000);
            holder.time.setTextColor(holder.card.getContext().getResources().getColor(R.color.colorPrimary));
        }

        if (item.isAvailable) {
            holder.itemView.setAlpha(1f);
            // The position captured is the one at bind time, so the list must be rebound after
            // inserts or removals for taps to report the right slot.
            holder.card.setOnClickListener(v -> click(position));
        } else {
            holder.itemView.setAlpha(0.3f);
            // Clearing the listener matters because holders are recycled: a card last bound to an
            // available slot would otherwise still report taps.
            holder.card.setOnClickListener(null);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            time = itemView.findViewById(R.id.time);
        }
    }
}

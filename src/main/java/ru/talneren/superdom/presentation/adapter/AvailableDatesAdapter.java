/*
 * Binds each AvailableDateModel to a card showing the weekday and the day of month. The timestamp
 * string is read as seconds and formatted in the given zone, or in the device zone when that is
 * null or empty. isSelected picks the card and text colours, and isAvailable sets the opacity.
 * Both colours are resolved once, in the constructor, from the context.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.util.TypedValue;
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
 * Strip of days for a datetime field: weekday and day of month, the selected day highlighted and
 * unavailable days dimmed. Taps are caught by the list's touch listener.
 */
public class AvailableDatesAdapter extends RecyclerView.Adapter<AvailableDatesAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes the owner makes to these models show
     * on the next bind.
     */
    ArrayList<AvailableDateModel> items;
    private final int primaryColor;
    private final int primaryTextColor;
    private final String timezone;

    public AvailableDatesAdapter(ArrayList<AvailableDateModel> items, Context context, String timezone) {
        this.items = items;
        this.timezone = timezone;
        primaryColor = context.getResources().getColor(R.color.colorPrimary);
        TypedValue typedValue = new TypedValue();
        // Passing true makes resolveAttribute follow references, so data ends up holding the final
        // colour value of the theme's primaryTextColor attribute.
        context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
        primaryTextColor = typedValue.data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.available_date_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AvailableDateModel item = items.get(position);
        // timestamp is a string of seconds, and multiplying by 1000 gives the milliseconds Date
        // expects, e.g. "90" becomes 90000. A non-numeric string throws NumberFormatException.
        Date date = new Date(Long.parseLong(item.timestamp) * 1000);
        holder.weekDay.setText(format("EE", date));
        holder.day.setText(format("d", date));

        // Both branches set every colour, because recycled holders otherwise keep the colours of
        // their previous item.
        if (item.isSelected) {
            holder.card.setCardBackgroundColor(primaryColor);
            holder.day.setTextColor(0xFFFFFFFF);
            holder.weekDay.setTextColor(0xFFFFFFFF);
        } else {
            holder.card.setCardBackgroundColor(0x00000000);
            holder.day.setTextColor(primaryTextColor);
            holder.weekDay.setTextColor(primaryTextColor);
        }
        // Unavailable days are only dimmed to 0.3 opacity; this adapter sets no click handling.
        holder.itemView.setAlpha(item.isAvailable ? 1f : 0.3f);
    }

    private String format(String pattern, Date date) {
        // A new formatter is built per call with the default locale, so "EE" gives the short
        // weekday name in the device language.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        if (timezone != null && !timezone.isEmpty()) format.setTimeZone(TimeZone.getTimeZone(timezone));
        return format.format(date);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView weekDay, day;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            weekDay = itemView.findViewById(R.id.weekDay);
            day = itemView.findViewById(R.id.day);
        }
    }
}

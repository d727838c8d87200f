/*
 * Lists billing months grouped by year: each adapter item is one year entry whose months are laid
 * out as rows of up to three buttons. The year caption is shown only when it differs from the
 * previous item's year. Unavailable months get a disabled style that follows the theme; a tap on
 * an available month passes that month item to the listener through click.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.BillCalendarYearItem;
import ru.talneren.superdom.data.http.items.BillsCalendarMonthItem;

public class InvoiceCalendarAdapter extends RecyclerView.Adapter<InvoiceCalendarAdapter.ViewHolder> {

    ArrayList<BillCalendarYearItem> items;

    private InvoiceCalendarAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener;
    /**
     * Read once when the adapter is created, so a theme change needs a new adapter before the
     * buttons change color.
     */
    boolean isDarkTheme = MyApplication.getInstance().isNightModeEnabled();

    public InvoiceCalendarAdapter(ArrayList<BillCalendarYearItem> items) {
        this.items = items;
    }

    /**
     * Does nothing until a listener is set.
     */
    public void click(BillsCalendarMonthItem monthItem) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(monthItem);
        }
    }

    public void setOnRecyclerViewClickListener(InvoiceCalendarAdapter.OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceCalendarAdapter.ViewHolder holder, final int position) {

        holder.year.setText(items.get(position).year);
        // Only adjacent items with the same year share one caption; the same year further down
        // would show its caption again.
        if (position != 0) {
            if (items.get(position).year.equals(items.get(position - 1).year)) {
                holder.year.setVisibility(View.GONE);
            } else {
                holder.year.setVisibility(View.VISIBLE);
            }
        } else {
            holder.year.setVisibility(View.VISIBLE);
        }

        // Buttons are created fresh on every bind, so a recycled holder keeps no old click
        // listeners.
        holder.linesLayout.removeAllViews();
        int lastmonth = 0;
        // The count is rounded up so that one or two trailing months get a last, shorter line.
        int linescount = (items.get(position).monthItems.size() + 2) / 3;

        for (int f = 0; f < linescount; f++) {

            View v = LayoutInflater.from(holder.linesLayout.getContext()).inflate(R.layout.calendar_line_item, null);
            LinearLayout lineLayout = v.findViewById(R.id.lineLayout);

            // lastmonth carries on across lines, so each month is placed once. The bound on it
            // ends the last line early.
            for (int j = 0; j < 3 && lastmonth < items.get(position).monthItems.size(); j++) {
                BillsCalendarMonthItem billsCalendarMonthItem = items.get(position).monthItems.get(lastmonth);

                View v2 = LayoutInflater.from(holder.linesLayout.getContext()).inflate(R.layout.calendar_item_button, null);
                Button button = v2.findViewById(R.id.button);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                // The density is truncated to a whole number, so 2.75 gives 2 and a 20dp margin
                // becomes 40px.
                int dencity = (int) holder.linesLayout.getContext().getResources().getDisplayMetrics().density;

                // The first and third buttons get a 20dp outer margin; every inner gap is 10dp +
                // 10dp.
                switch (j) {
                    case 0:
                        params.leftMargin = dencity * 20;
                        params.rightMargin = dencity * 10;
                        break;
                    case 1:
                        params.leftMargin = dencity * 10;
                        params.rightMargin = dencity * 10;
                        break;
                    case 2:
                        params.leftMargin = dencity * 10;
                        params.rightMargin = dencity * 20;
                        break;
                }

                button.setLayoutParams(params);
                button.setText(billsCalendarMonthItem.shortTitle);

                if (!billsCalendarMonthItem.isAvailable) {
                    if (isDarkTheme) {
                        button.setBackgroundResource(R.drawable.buttonform2_disabled_dark);// Устанавливаем фон недоступности
                        button.setTextColor(Color.parseColor("#888888"));
                    } else {
                        button.setBackgroundResource(R.drawable.buttonform2_disabled);
                        button.setTextColor(Color.parseColor("#AAAAAA"));
                    }
                    // Disabled months get no click listener.
                    button.setEnabled(false);
                } else {
                    if (isDarkTheme) {
                        button.setBackgroundResource(R.drawable.buttonform2_dark);
                        button.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        button.setBackgroundResource(R.drawable.buttonform2);
                        button.setTextColor(Color.parseColor("#000000"));
                    }
                    button.setEnabled(true);

                    button.setOnClickListener((v3) -> {
                        click(billsCalendarMonthItem);
                    });
                }
                lastmonth = lastmonth + 1;
                lineLayout.addView(v2);
            }
            holder.linesLayout.addView(v);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linesLayout;
        TextView year;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linesLayout = itemView.findViewById(R.id.linesLayout);
            year = itemView.findViewById(R.id.year);
        }
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(BillsCalendarMonthItem billsCalendarMonthItem);
    }
}

/*
 * Lists HistoryItem records in cards and, on tap, hands the item's id string to the listener.
 * Colours are chosen once, when a HistoryItem is built from a colour name. Binding only copies the
 * resulting ints onto the status label and its card, so no lookup happens while scrolling.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;

/**
 * Sent readings with their date and status; a tap reports the id of the reading's request.
 */
public class MetricsHistoryAdapter extends RecyclerView.Adapter<MetricsHistoryAdapter.ViewHolder> {

    /**
     * The caller's list, shared and not copied.
     */
    private ArrayList<HistoryItem> items;
    /**
     * Null until set, and taps are ignored until then.
     */
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public MetricsHistoryAdapter(ArrayList<HistoryItem> items) {
        this.items = items;
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(String id);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.metrics_history_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        holder.title.setText(item.title);
        holder.date.setText(item.date);
        holder.statusTitle.setText(item.statusTitle);
        // textColor and cardColor are already ints, from Color.parseColor or Color constants,
        // chosen in the HistoryItem constructor.
        holder.statusTitle.setTextColor(item.textColor);
        holder.statusCard.setCardBackgroundColor(item.cardColor);
        // Reports the captured item's id rather than a position.
        holder.card.setOnClickListener(v -> {
            if (mOnRecyclerViewClickListener != null)
                mOnRecyclerViewClickListener.onItemClick(item.id);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card, statusCard;
        TextView title, date, statusTitle;

        ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            statusCard = itemView.findViewById(R.id.statusCard);
            // The layout ids for these two views are titleText and dateText, not the field names.
            title = itemView.findViewById(R.id.titleText);
            date = itemView.findViewById(R.id.dateText);
            statusTitle = itemView.findViewById(R.id.statusTitle);
        }
    }

    public static class HistoryItem {
        public String id, title, date, statusTitle;
        public int cardColor, textColor;

        /**
         * statusColorName must not be null, because a switch on a null String throws
         * NullPointerException.
         */
        public HistoryItem(String id, String title, String date, String statusTitle, String statusColorName) {
            this.id = id;
            this.title = title;
            this.date = date;
            this.statusTitle = statusTitle;
            // Only the exact, case-sensitive names "grey" and "green" get their own colour pairs.
            switch (statusColorName) {
                case "grey":
                    cardColor = Color.parseColor("#DBDBDB");
                    textColor = Color.parseColor("#5A5A5A");
                    break;
                case "green":
                    cardColor = Color.parseColor("#59AC59");
                    textColor = Color.WHITE;
                    break;
                // Any other name, including an empty string or "Green", lands here.
                default:
                    cardColor = Color.parseColor("#FFC21D");
                    textColor = Color.BLACK;
                    break;
            }
        }
    }
}

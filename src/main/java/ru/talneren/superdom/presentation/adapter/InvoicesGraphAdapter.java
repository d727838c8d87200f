/*
 * Keeps two lists: the full list passed in and a filtered copy that RecyclerView actually shows.
 * showDoneItems rebuilds the filtered list from the full one and redraws everything. Binding fills
 * one row per InvoiceGraphItem, hides empty note and sub-title lines, and shows a done marker once
 * progress reaches 100. Before the first filter call, every item is shown.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.InvoiceGraphItem;

/**
 * Payment schedule rows: number, date, note, debt lines and a bar of the paid share. Paid rows
 * (progress 100) can be hidden with showDoneItems(false).
 */
public class InvoicesGraphAdapter extends RecyclerView.Adapter<InvoicesGraphAdapter.ViewHolder> {

    /**
     * The caller's list, kept as the source for every refilter.
     */
    private final ArrayList<InvoiceGraphItem> allItems;
    /**
     * The visible rows. getItemCount and binding read only this list.
     */
    private final ArrayList<InvoiceGraphItem> items = new ArrayList<>();

    public InvoicesGraphAdapter(ArrayList<InvoiceGraphItem> items) {
        this.allItems = items;
        // Starts with every item, the same result as showDoneItems(true).
        this.items.addAll(items);
    }

    public void showDoneItems(boolean show) {
        items.clear();
        for (InvoiceGraphItem item : allItems) {
            // With show false, an item stays only while progress is below 100: an item at 40
            // stays, one at 100 or 120 is dropped. With show true, every item is kept in its
            // original order.
            if (show || item.progress < 100) items.add(item);
        }
        // Notifies for the whole list because rows can vanish or reappear anywhere.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_graph_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvoiceGraphItem item = items.get(position);
        holder.ordering.setText(item.ordering);
        holder.date.setText(item.date);
        holder.note.setText(item.note);
        // Both branches set visibility, so a recycled row does not keep the state of its previous
        // item.
        holder.note.setVisibility(item.note.isEmpty() ? View.GONE : View.VISIBLE);
        holder.debtTitle.setText(item.debtTitle);
        holder.debtSubTitle.setText(item.debtSubTitle);
        holder.debtSubTitle.setVisibility(item.debtSubTitle.isEmpty() ? View.GONE : View.VISIBLE);
        // The cast cuts off any fraction of progress before it is drawn.
        holder.progressBar.setProgress((int) item.progress);
        // Uses >= 100, matching the filter, so the rows hidden by showDoneItems(false) are exactly
        // the rows that show this marker.
        holder.doneIndicator.setVisibility(item.progress >= 100 ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ordering, date, note, debtTitle, debtSubTitle;
        ProgressBar progressBar;
        View doneIndicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ordering = itemView.findViewById(R.id.ordering);
            date = itemView.findViewById(R.id.date);
            note = itemView.findViewById(R.id.note);
            debtTitle = itemView.findViewById(R.id.debtTitle);
            debtSubTitle = itemView.findViewById(R.id.debtSubTitle);
            progressBar = itemView.findViewById(R.id.progressBar);
            doneIndicator = itemView.findViewById(R.id.doneIndicator);
        }
    }
}

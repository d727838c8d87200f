/*
 * Lists order lines as "quantity x title (measure)" with a price in rubles. It has no click
 * handling.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.SummaryCatalogItem;

public class SummaryCatalogAdapter extends RecyclerView.Adapter<SummaryCatalogAdapter.ViewHolder> {
    ArrayList<SummaryCatalogItem> items;

    public SummaryCatalogAdapter(ArrayList<SummaryCatalogItem> items) {
        this.items = items;
    }

    @Override
    public SummaryCatalogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_catalog_item, parent, false);
        return new SummaryCatalogAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SummaryCatalogAdapter.ViewHolder holder, int position) {
        // A measure that is empty or "-" is left out. Quantity 2, title "Milk" and measure "l"
        // give "2 x Milk (l)", while measure "-" gives "2 x Milk".
        if (!items.get(position).measure.isEmpty() && !items.get(position).measure.equals("-")) {
            holder.title.setText(items.get(position).quantity + " x " + items.get(position).title + " (" + items.get(position).measure + ")");
        } else {
            holder.title.setText(items.get(position).quantity + " x " + items.get(position).title);
        }
        // The price is shown as stored, with no formatting, followed by the ruble sign, so 150
        // shows as "150 ₽".
        holder.cost.setText(items.get(position).price + " ₽");
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView cost;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            cost = itemView.findViewById(R.id.value);
            title = itemView.findViewById(R.id.title);
        }
    }
}

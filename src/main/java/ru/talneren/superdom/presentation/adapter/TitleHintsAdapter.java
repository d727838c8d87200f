package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of title hints for the advert form. The server already picks the hints, so the
 * filter keeps every item whatever has been typed.
 */
public class TitleHintsAdapter extends ArrayAdapter<String> {

    private List<String> items = new ArrayList<>();

    public TitleHintsAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = items;
                results.count = items.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}

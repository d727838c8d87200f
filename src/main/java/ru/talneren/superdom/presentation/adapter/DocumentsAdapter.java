/*
 * Binds a list of DocumentItem records to card rows and hands the whole tapped item to the one
 * listener set through setOnRecyclerViewClickListener. The adapter keeps the caller's list object
 * itself, so changes to that list appear only after the caller notifies the adapter. Only title
 * and description are drawn; url and name travel with the item to the listener.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;

/**
 * Documents with their title and description; a tap reports the document.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in. It is not copied, so the caller and the adapter
     * share it.
     */
    private ArrayList<DocumentItem> items;
    /**
     * Stays null until a listener is set. Taps before that are ignored.
     */
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public DocumentsAdapter(ArrayList<DocumentItem> items) {
        this.items = items;
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(DocumentItem item);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placement_document_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DocumentItem item = items.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // An empty description hides its line so the card shrinks to the title. Both branches set
        // visibility because a recycled holder may still be GONE from its previous item.
        // description must not be a Java null, since isEmpty is called on it.
        holder.description.setVisibility(item.description.isEmpty() ? View.GONE : View.VISIBLE);
        // The lambda captures this item, so a tap reports the item bound at that time. Each rebind
        // replaces the listener.
        holder.card.setOnClickListener(v -> {
            // The field is read at tap time, so a listener set after binding still receives taps.
            if (mOnRecyclerViewClickListener != null)
                mOnRecyclerViewClickListener.onItemClick(item);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView title, description;

        ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }

    public static class DocumentItem {
        /**
         * title and description are displayed; url and name are only carried to the listener.
         */
        public String title, description, url, name;

        public DocumentItem(String title, String description, String url, String name) {
            this.title = title;
            this.description = description;
            this.url = url;
            this.name = name;
        }
    }
}

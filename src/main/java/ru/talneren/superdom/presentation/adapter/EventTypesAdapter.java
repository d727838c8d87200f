/*
 * Lists event types, each with an icon, a title and an on/off switch. The switch shows the item's
 * checked flag. A tap anywhere on the row only reports its position to the optional listener, so
 * the switch changes only when the caller updates the list and rebinds.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.EventTypeItem;

public class EventTypesAdapter extends RecyclerView.Adapter<EventTypesAdapter.ViewHolder> {
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    ArrayList<EventTypeItem> items;

    public EventTypesAdapter(ArrayList<EventTypeItem> eventTypes) {
        items = eventTypes;
    }

    public void click(int pos) {
        if (mOnRecyclerViewClickListener != null) mOnRecyclerViewClickListener.onItemClick(pos);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_types_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.title.setText(items.get(position).title);
        Picasso.with(holder.image.getContext()).load(items.get(position).image).into(holder.image);
        // The switch is set from the item on every bind, so a reused holder never shows the state
        // of a previous item.
        holder.checkBox.setChecked(items.get(position).checked);
        // The whole row is the tap target, and it is attached for every item, with no enabled
        // check.
        holder.layout.setOnClickListener(view -> click(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        CircleImageView image;
        Switch checkBox;
        RelativeLayout layout;

        public ViewHolder(final View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            checkBox = itemView.findViewById(R.id.checkbox);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }
}

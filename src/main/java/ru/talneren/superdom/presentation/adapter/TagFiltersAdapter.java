/*
 * Shows tag filters as chips that toggle on tap. Each bind styles the chip from the item's checked
 * flag. A checked chip gets the primary colour and a done icon, and an unchecked one gets a grey
 * add icon whose greys depend on night mode. A tap flips the flag on the item, rebinds that row
 * and passes the position to the listener.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.TagsFilterItem;

public class TagFiltersAdapter extends RecyclerView.Adapter<TagFiltersAdapter.ViewHolder> {

    private ArrayList<TagsFilterItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    /**
     * Typed as SelectPlaceAdapter's listener interface, which declares the same onItemClick(int).
     * Callers pass that type to setOnRecyclerViewClickListener.
     */
    private SelectPlaceAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener;
    /**
     * Used only to read the primary colour resource for checked chips.
     */
    private Context context;

    public TagFiltersAdapter(ArrayList<TagsFilterItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void click(int position) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(position);
        }
    }

    public void setOnRecyclerViewClickListener(SelectPlaceAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener) {
        this.mOnRecyclerViewClickListener = mOnRecyclerViewClickListener;
    }

    @Override
    public TagFiltersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_filter_item, parent, false);
        return new TagFiltersAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TagFiltersAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView textView;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            textView = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }

        /**
         * Every branch sets the text colour, background, icon and tint, so a recycled holder
         * carries nothing over from the row it showed before.
         */
        public void bind(TagsFilterItem item, int i) {
            textView.setText(item.getTitle());
            if (item.isChecked()) {
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(0xFFFFFFFF);
                icon.setImageResource(R.drawable.ic_done2);
                icon.setColorFilter(0xFFFFFFFF);
            } else {
                icon.setImageResource(R.drawable.ic_add);
                // Read at every bind, so a switch of night mode shows on rows as they are rebound.
                if (MyApplication.getInstance().isNightModeEnabled()) {
                    textView.setTextColor(Color.parseColor("#999999"));
                    cardView.setCardBackgroundColor(Color.parseColor("#444444"));
                    icon.setColorFilter(Color.parseColor("#999999"));
                } else {
                    textView.setTextColor(Color.parseColor("#666666"));
                    cardView.setCardBackgroundColor(Color.parseColor("#e5e5e5"));
                    icon.setColorFilter(Color.parseColor("#666666"));
                }
            }
            // The flag is flipped before the listener runs, so the handler reads the new state.
            // The state lives on the item in the list, so it survives scrolling and recycling.
            cardView.setOnClickListener(v -> {
                item.setChecked(!item.isChecked());
                notifyItemChanged(i);
                click(i);
            });
        }
    }
}

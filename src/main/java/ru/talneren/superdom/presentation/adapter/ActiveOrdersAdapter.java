/*
 * Shows active orders as cards, each with a title, a date, an optional picture, a colored status
 * label and a warning badge. The adapter keeps the caller's list itself, so removeItem edits that
 * same list. A tap on a card goes through click to the single registered listener, with the
 * order's id and the row position captured when the row was bound.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.ActiveOrderItem;

public class ActiveOrdersAdapter extends RecyclerView.Adapter<ActiveOrdersAdapter.ViewHolder> {

    /**
     * This is the caller's own list, since the constructor stores the reference. getItemCount and
     * onBindViewHolder read it on every layout pass, so changes made from outside need a notify
     * call before they show.
     */
    ArrayList<ActiveOrderItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(String verboseId, int position);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public ActiveOrdersAdapter(ArrayList<ActiveOrderItem> items) {
        this.items = items;
    }

    /**
     * Drops the event when no listener is set, so rows can be bound and tapped before
     * setOnRecyclerViewClickListener is called.
     */
    public void click(String id, int position) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(id, position);
        }
    }

    /**
     * Rows after the removed one move up by one, but their click handlers still hold their old
     * positions. The range change rebinds those rows so the captured positions match the list
     * again. A position outside the list throws IndexOutOfBoundsException from remove.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_order_item, parent, false);
        return new ActiveOrdersAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView card, statusCard;

        TextView
                title,
                time,
                statusTitle;

        ImageView image;
        CircleImageView badge;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            statusCard = itemView.findViewById(R.id.statusCard);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            statusTitle = itemView.findViewById(R.id.statusTitle);
            image = itemView.findViewById(R.id.image);
            badge = itemView.findViewById(R.id.badge);
        }

        public void bind(ActiveOrderItem item, int position) {

            time.setText(item.formatedDate);
            title.setText(item.title);

            // Empty image clears whatever image the recycled view had before. A null
            // image throws here.
            if (!item.image.isEmpty()) {
                Picasso.with(image.getContext())
                        .load(item.image)
                        .into(image);
            } else {
                // Cancelling first stops a load started by an earlier bind of this recycled view
                // from finishing later and filling in another order's picture.
                Picasso.with(image.getContext()).cancelRequest(image);
                image.setImageDrawable(null);
            }

            statusTitle.setText(item.orderStatusTitle);
            statusTitle.setTextColor(item.textColor);
            statusCard.setCardBackgroundColor(item.cardColor);

            // Both branches set visibility because a recycled view may come from a row that had
            // the badge. GONE also frees the badge's space.
            if (item.hasWarning) {
                badge.setVisibility(View.VISIBLE);
            }
            else {
                badge.setVisibility(View.GONE);
            }

            card.setOnClickListener(view -> click(item.id, position));


        }
    }
}

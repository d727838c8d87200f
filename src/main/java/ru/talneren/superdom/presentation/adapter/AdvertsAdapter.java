/*
 * Lists adverts as cards with title, price, date, category, status and picture, and passes the
 * tapped AdvertItem itself to the registered listener. The status text and colors are bound for
 * every card. The isMyAdverts flag, fixed at construction, only decides whether the status card is
 * visible.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.AdvertItem;

public class AdvertsAdapter extends RecyclerView.Adapter<AdvertsAdapter.ViewHolder> {

    ArrayList<AdvertItem> items;
    /**
     * Set once in the constructor. true makes bind show the status card and false hides it.
     */
    private boolean isMyAdverts;

    public interface OnRecyclerViewClickListener {
        void onItemClick(AdvertItem item);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public AdvertsAdapter(ArrayList<AdvertItem> items, boolean isMyAdverts) {
        this.items = items;
        this.isMyAdverts = isMyAdverts;
    }

    public void click(AdvertItem item) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(item);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advert_item, parent, false);
        return new AdvertsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CardView card, statusCard;

        TextView
                title,
                price,
                date,
                type,
                status;

        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            date = itemView.findViewById(R.id.date);
            type = itemView.findViewById(R.id.type);
            image = itemView.findViewById(R.id.image);
            status = itemView.findViewById(R.id.status);
            statusCard = itemView.findViewById(R.id.statusCard);
        }

        public void bind(AdvertItem item) {
            title.setText(item.getTitle());

            // Compares against the literal text "null", not a null reference, and in that case
            // shows the description in the price slot. Otherwise a ruble sign is appended, so
            // "1500" becomes "1500 ₽".
            if (item.getPrice().equals("null")) {
                price.setText(item.getDescription());
            }
            else
                price.setText(item.getPrice() + " ₽");

            date.setText(getTime(item.getCreatedAt()));
            type.setText(item.getAdvertCategoryTitle());
            status.setText(item.getAdvertStatusTitle());
            status.setTextColor(item.getStatusTextColor());
            statusCard.setCardBackgroundColor(item.getStatusCardColor());

            if (isMyAdverts) {
                statusCard.setVisibility(View.VISIBLE);
            }
            else {
                statusCard.setVisibility(View.GONE);
            }

            // An empty image URL skips loading and shows the placeholder instead of the recycled view's old picture.
            if (!item.getImage().isEmpty()) {
                Picasso.with(image.getContext())
                        .load(item.getImage())
                        .into(image);
            }
            else {
                // Cancelling stops a pending load from an earlier bind of this view from landing
                // on top of the placeholder.
                Picasso.with(image.getContext()).cancelRequest(image);
                image.setImageResource(R.drawable.pz_image_placeholder);
            }

            // The lambda captures the item itself, so the listener gets the bound object rather
            // than a position.
            card.setOnClickListener(view -> AdvertsAdapter.this.click(item));
        }

        /**
         * Takes a Unix time in seconds as a decimal string and multiplies it by 1000 because Date
         * counts milliseconds, so "1600000000" becomes 1600000000000. The pattern gives the day,
         * the full month name and the year followed by "г.", in the default locale and time zone.
         * A non-numeric string makes Long.valueOf throw NumberFormatException.
         */
        private String getTime(String unix) {
            SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy г.");
            Date date = new Date(Long.valueOf(unix)*1000L);

            return sdf.format(date);
        }
    }
}

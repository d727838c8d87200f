/*
 * Shows a newsfeed that mixes promotion and news cards. The adapter maps each item's type name to
 * a view type, inflates the matching layout and lets the holder's bind method fill it. Holders
 * fill their fields through ButterKnife. Every card reports a tap by passing the item itself, not
 * its position, to the optional listener. addItems appends to the list and animates only the new
 * rows.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.NewsfeedItem;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.BaseViewHolder> {
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    /**
     * Holds the caller's list; addItems appends to this same list.
     */
    ArrayList<NewsfeedItem> items;


    public EventsAdapter(ArrayList<NewsfeedItem> items) {
        this.items = items;
    }

    /**
     * Hands over the item object, so the listener gets the right item even if positions have
     * shifted.
     */
    public void itemClicked(NewsfeedItem item) {
        if (mOnRecyclerViewClickListener != null) mOnRecyclerViewClickListener.onItemClicked(item);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    /**
     * The insert starts at the old size. For example, with 10 items and 5 new ones, rows 10 to 14
     * are reported as inserted.
     */
    public void addItems(ArrayList<NewsfeedItem> newsfeedItems) {
        int posStart = items.size();
        items.addAll(newsfeedItems);
        notifyItemRangeInserted(posStart, newsfeedItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        // "promotion" maps to 1, "news" to 2 and any other name to 0. A null type name would throw
        // NullPointerException in this string switch.
        switch (items.get(position).getNewsFeedTypeName()) {
            case "promotion":
                return 1;
            case "news":
                return 2;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type values here must match those returned by getItemViewType.
        switch (viewType) {
            case 1:
                View promoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_item, parent, false);
                return new PromotionViewHolder(promoView);
            case 2:
                View newsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
                return new NewsViewHolder(newsView);
            default:
                // Type 0 has no layout and gets an empty row that shows nothing.
                return new BaseViewHolder(new View(parent.getContext())) {};
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder viewHolder, final int position) {
        // Type 0 rows use the base bind, which does nothing.
        viewHolder.bind(items.get(position));
    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; subclasses override it and call it first.
         */
        public void bind (final NewsfeedItem item) {}
    }

    class NewsViewHolder extends BaseViewHolder {

        @BindView(R.id.titleText)
        TextView titleText;

        @BindView(R.id.descriptionText)
        TextView descriptionText;

        @BindView(R.id.dateText)
        TextView dateText;

        @BindView(R.id.typeTitle)
        TextView typeTitle;

        @BindView(R.id.cardView)
        CardView cardView;

        @BindView(R.id.imageCard)
        CardView imageCard;

        @BindView(R.id.image)
        ImageView image;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from this row's views; they are null before this call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final NewsfeedItem item) {
            super.bind(item);
            typeTitle.setText(item.getNewsFeedTypeTitle().toUpperCase());

            titleText.setText(item.getTitle());

            descriptionText.setText(item.getPreview());

            // The image card is hidden when there is no image, and shown again on reuse when there
            // is one.
            if (item.getImage() == null || item.getImage().isEmpty()) {
                imageCard.setVisibility(View.GONE);
            } else {
                imageCard.setVisibility(View.VISIBLE);
                Picasso.with(itemView.getContext()).load(item.getImage()).into(image);
            }

            // Item date is in seconds
            SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy");
            // Multiplying by 1000L does the arithmetic in long. The date is formatted with the
            // full month name in the device's default locale and time zone.
            dateText.setText(sdf.format(new Date(item.getDate() * 1000L)));

            // The lambda captures this bind's item, so each new bind replaces the handler.
            cardView.setOnClickListener(view -> itemClicked(item));
        }
    }

    class PromotionViewHolder extends BaseViewHolder {

        @BindView(R.id.titleText)
        TextView titleText;

        @BindView(R.id.dateText)
        TextView dateText;

        @BindView(R.id.typeTitle)
        TextView typeTitle;

        @BindView(R.id.cardView)
        CardView cardView;

        @BindView(R.id.image)
        ImageView image;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final NewsfeedItem item) {
            super.bind(item);
            // The type title is upper-cased in the default locale.
            typeTitle.setText(item.getNewsFeedTypeTitle().toUpperCase());

            titleText.setText(item.getTitle());

            // Unlike news items, the image view is always kept; an empty image loads as none.
            Picasso.with(itemView.getContext()).load(item.getImage() == null || item.getImage().isEmpty() ? null : item.getImage()).into(image);

            SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy");
            dateText.setText(sdf.format(new Date(item.getDate() * 1000L)));

            // A tap reports the promotion item through the same callback that news items use.
            cardView.setOnClickListener(view -> itemClicked(item));
        }
    }

    /**
     * Receives the item that was tapped, not its position.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClicked(NewsfeedItem item);
    }
}

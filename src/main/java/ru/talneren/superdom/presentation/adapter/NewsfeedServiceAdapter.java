/*
 * Binds NewsfeedServiceItem rows: title, preview text, an optional date formatted from seconds, an
 * optional thumbnail loaded by Picasso with size parameters appended, and an unread dot for items
 * not yet viewed. Taps go through click with the holder's current adapter position, so the
 * listener learns where the row is at tap time and looks the item up itself.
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

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.NewsfeedServiceItem;

/**
 * Rows of the communications tab: preview image, title, preview text, date and an unread dot.
 */
public class NewsfeedServiceAdapter extends RecyclerView.Adapter<NewsfeedServiceAdapter.ViewHolder> {

    /**
     * Null until set, and click ignores taps until then.
     */
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    /**
     * The caller's list, not copied.
     */
    ArrayList<NewsfeedServiceItem> items;

    public NewsfeedServiceAdapter(ArrayList<NewsfeedServiceItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsfeed_service_item, parent, false);
        return new ViewHolder(v);
    }

    public void click(int adapterPosition) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(adapterPosition);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsfeedServiceItem item = items.get(position);

        holder.title.setText(item.title);
        holder.text.setText(item.preview);

        // The text "null" counts as absent, just like an empty string. date must not be a Java
        // null, since isEmpty is called on it.
        if (item.date.isEmpty() || item.date.equals("null")) {
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
            // Text that is not a whole number makes getTime throw NumberFormatException.
            holder.date.setText(getTime(item.date));
        }

        if (item.previewImage.isEmpty() || item.previewImage.equals("null")) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            // The size query is appended with & when the URL already has a query, and with ?
            // otherwise. For example, a.jpg becomes a.jpg?fit=1&maxWidth=170, and a.jpg?v=2
            // becomes a.jpg?v=2&fit=1&maxWidth=170. If loading fails, ic_photo_fail2 is shown
            // instead.
            Picasso.with(holder.image.getContext())
                    .load(item.previewImage + (item.previewImage.contains("?") ? "&" : "?") + "fit=1&maxWidth=170")
                    .error(R.mipmap.ic_photo_fail2)
                    .into(holder.image);
        }

        // The dot shows while isViewed is false.
        holder.warning.setVisibility(item.isViewed ? View.GONE : View.VISIBLE);

        // getAdapterPosition is read at tap time, so it reflects moves since binding. While the
        // row is being removed it can be RecyclerView.NO_POSITION (-1), and click passes that on
        // unchanged.
        holder.card.setOnClickListener(view -> click(holder.getAdapterPosition()));
    }

    /**
     * The argument is UNIX time in seconds.
     */
    public String getTime(String uNIXTime) {
        // Seconds times 1000 gives the milliseconds Date expects. For example, "86400" becomes
        // 86400000 ms, one day after the epoch, which prints as 2 January in an English locale at
        // UTC. The format uses the default locale and time zone.
        return new SimpleDateFormat("d MMMM").format(new Date(Long.valueOf(uNIXTime) * 1000L));
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(int adapterPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView image;
        CircleImageView warning;
        TextView title;
        TextView text;
        TextView date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            image = itemView.findViewById(R.id.image);
            warning = itemView.findViewById(R.id.warning);
            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
            date = itemView.findViewById(R.id.date);
        }
    }
}

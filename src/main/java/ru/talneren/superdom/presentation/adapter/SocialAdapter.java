/*
 * Shows social links as coloured cards with a white-tinted icon and an optional title. It reports
 * the tapped link's url to the listener. A colour given through setColor replaces each item's own
 * colour on every card bound after it is set.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.SocialItem;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> {

    private ArrayList<SocialItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(String url);
    }

    private SocialAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public SocialAdapter(ArrayList<SocialItem> items) {
        this.items = items;
    }

    /**
     * Zero means no override. Since 0 is also fully transparent black, that colour cannot be
     * forced through setColor.
     */
    private int color = 0;

    /**
     * Affects only rows bound afterwards. It does not refresh rows already on screen.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void click(String url) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(url);
        }
    }

    public void setOnRecyclerViewClickListener(SocialAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener) {
        this.mOnRecyclerViewClickListener = mOnRecyclerViewClickListener;
    }

    @Override
    public SocialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item, parent, false);
        return new SocialAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SocialAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView card;
        RelativeLayout lay;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            card = itemView.findViewById(R.id.card);
            lay = itemView.findViewById(R.id.lay);
            title = itemView.findViewById(R.id.title);
        }

        public void bind(SocialItem item) {
            // A null or empty icon is passed to Picasso as null, because Picasso rejects an empty
            // path string but accepts null and loads nothing.
            Picasso.with(imageView.getContext()).load(item.getIcon() == null || item.getIcon().isEmpty() ? null : item.getIcon()).into(imageView);
            // Tints the icon opaque white, whatever its own colours are.
            imageView.setColorFilter(0xFFFFFFFF);
            title.setText(item.getTitle());

            // A null or empty title hides the view, so it takes no space in the card.
            if (item.getTitle() != null && !item.getTitle().isEmpty())
                title.setVisibility(View.VISIBLE);
            else
                title.setVisibility(View.GONE);

            if (SocialAdapter.this.color != 0)
                card.setCardBackgroundColor(SocialAdapter.this.color);
            else
                card.setCardBackgroundColor((item.getColor()));
            // Passes the item's url to the listener, not its position.
            lay.setOnClickListener(v -> click(item.getUrl()));
        }
    }
}

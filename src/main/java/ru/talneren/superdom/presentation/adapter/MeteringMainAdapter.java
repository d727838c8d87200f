/*
 * Lists metering categories as clickable cards, each with a title, subtitle, optional label and an
 * icon loaded by Picasso. A group heading (mainTitle) shows only on the first of consecutive items
 * sharing it. The icon is tinted white in night mode and black otherwise. Tapping a card calls
 * click with the position bound to that card, which forwards it to the registered listener if
 * there is one.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.MeteringMainItem;

public class MeteringMainAdapter extends RecyclerView.Adapter<MeteringMainAdapter.ViewHolder> {

    ArrayList<MeteringMainItem> items;

    public MeteringMainAdapter(ArrayList<MeteringMainItem> items){
        this.items = items;
    }

    public interface OnRecyclerViewClickListener {
        public void onItemClick(int position);
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void click(int position) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(position);
        }
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.metrics_main_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mainTitle.setText(items.get(position).mainTitle);
        holder.title.setText(items.get(position).title);
        holder.subTitle.setText(items.get(position).subTitle);
        holder.label.setText((items.get(position).label));
        // A null or empty image string is passed to Picasso as null.
        Picasso.with(holder.imageView.getContext()).load(items.get(position).image == null || items.get(position).image.isEmpty() ? null : items.get(position).image).into(holder.imageView);
        // The label is hidden when empty or the text "null".
        if (items.get(position).label.isEmpty() || items.get(position).label.equals("null"))
            holder.label.setVisibility(View.GONE);
        else
            holder.label.setVisibility(View.VISIBLE);
        // Compared only with the previous item; e.g. headings X, X, Y show on positions 0 and 2.
        if (position != 0 && items.get(position).mainTitle.equals(items.get(position - 1).mainTitle)) {
            holder.mainTitle.setVisibility(View.GONE);
        } else {
            holder.mainTitle.setVisibility(View.VISIBLE);
        }
        // Every icon is tinted, so color images are shown in a single theme color.
        if (MyApplication.getInstance().isNightModeEnabled())
            holder.imageView.setColorFilter(Color.WHITE);
        else
            holder.imageView.setColorFilter(Color.BLACK);
        // The listener receives the position captured when this card was bound.
        holder.card.setOnClickListener(view -> click(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView label, subTitle, title, mainTitle;
        ImageView imageView;
        CardView card;

        public ViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.label);
            // subTitle is read from the view with id beforeText and mainTitle from the one with id
            // desc.
            subTitle = (TextView) view.findViewById(R.id.beforeText);
            title = (TextView) view.findViewById(R.id.title);
            mainTitle = (TextView) view.findViewById(R.id.desc);
            imageView = (ImageView) view.findViewById(R.id.icon);
            card = (CardView) view.findViewById(R.id.card);
        }
    }
}

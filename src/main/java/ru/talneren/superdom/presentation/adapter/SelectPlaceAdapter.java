/*
 * Shows the user's places as cards and lets a text query hide the cards that don't match, without
 * changing the list. Each bind reads one UserPlaceItem. The query decides whether its card is
 * visible, Picasso loads its icon and building image, and the user read once in the constructor
 * decides whether the selected mark shows. A tap on a card goes through click to the listener set
 * by setOnRecyclerViewClickListener, with the row's index in the full list.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.UserPlaceItem;

public class SelectPlaceAdapter extends RecyclerView.Adapter<SelectPlaceAdapter.ViewHolder> {

    /**
     * Held by reference. getItemCount always reports its full size, so rows that the query filters
     * out still exist as hidden cards.
     */
    private List<UserPlaceItem> items;
    private Context context;
    private User user;

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    /**
     * Empty means no filter, and every card is shown.
     */
    private String searchQuery = "";

    public SelectPlaceAdapter(List<UserPlaceItem> items, Context context) {
        this.items = items;
        this.context = context;
        // Read only here. The selected mark in each bind compares against this object's current
        // building and place.
        user = MyApplication.getInstance().getUser_2();
    }

    /**
     * Rebinds every row, because filtering happens in onBindViewHolder by toggling card visibility
     * rather than by changing items.
     */
    public void updateSearch(String query) {
        searchQuery = query;
        notifyDataSetChanged();
    }

    public void click(int position) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(position);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener mOnRecyclerViewClickListener) {
        this.mOnRecyclerViewClickListener = mOnRecyclerViewClickListener;
    }

    @Override
    public SelectPlaceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_place_item, parent, false);
        return new SelectPlaceAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SelectPlaceAdapter.ViewHolder holder, int position) {
        // The match is case-insensitive on the address or the building title, so the query "park"
        // shows an item titled "Park Lane". An item whose buildingId is "-666" stays visible for
        // any query.
        if (searchQuery.length() > 0) {
            if (items.get(position).address.toLowerCase().contains(searchQuery.toLowerCase())
                    || items.get(position).buildingTitle.toLowerCase().contains(searchQuery.toLowerCase())
                    || items.get(position).buildingId.equals("-666")) {
                holder.cardView.setVisibility(View.VISIBLE);
            } else {
                holder.cardView.setVisibility(View.GONE);
            }
        } else {
            holder.cardView.setVisibility(View.VISIBLE);
        }
        // The literal text "null" counts as no icon. In that case the icon of a recycled holder is
        // cleared.
        if (!items.get(position).placeIcon.isEmpty() && !items.get(position).placeIcon.equals("null"))
            Picasso.with(holder.placeIcon.getContext()).load(items.get(position).placeIcon).into(holder.placeIcon);
        else
            holder.placeIcon.setImageDrawable(null);
        if (items.get(position).isProgress) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        // A query part is appended with "?" or "&" as needed, so "a.jpg" becomes
        // "a.jpg?fit=1&maxWidth=360" and "a.jpg?v=2" becomes "a.jpg?v=2&fit=1&maxWidth=360". With
        // no image a local drawable is set, so a recycled holder does not keep another row's
        // picture.
        if (!items.get(position).buildingImage.isEmpty() && !items.get(position).buildingImage.equals("null"))
            Picasso.with(context).load(items.get(position).buildingImage + (items.get(position).buildingImage.contains("?") ? "&" : "?") + "fit=1&maxWidth=360").into(holder.image);
        else
            holder.image.setImageResource(R.drawable.test_bg);
        holder.type.setText(items.get(position).placeTypeTitle.toUpperCase());
        holder.address.setText(items.get(position).address);
        holder.title.setText(items.get(position).buildingTitle);
        // The mark needs both the building and the place to match, so the same place id in another
        // building shows no mark.
        if (user.getCurrentBuilding().equals(items.get(position).buildingId) && user.getCurrentPlace().equals(items.get(position).placeId)) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }
        holder.debtTitle.setText(items.get(position).debtTitle);
        // The text is set even when the view is hidden. An empty string or the text "null" hides
        // the view.
        if (!items.get(position).debtTitle.isEmpty() && !items.get(position).debtTitle.equals("null"))
            holder.debtTitle.setVisibility(View.VISIBLE);
        else
            holder.debtTitle.setVisibility(View.GONE);
        // The lambda captures the index at bind time. That index refers to items whether or not a
        // query is active.
        holder.cardView.setOnClickListener(v -> click(position));
    }

    /**
     * Looks up the row's views once, so binds don't search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView selected;
        ImageView placeIcon;
        RelativeLayout progressBar;
        TextView title;
        TextView type;
        TextView address;
        CardView cardView;
        TextView debtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            image = itemView.findViewById(R.id.image);
            selected = itemView.findViewById(R.id.selected);
            address = itemView.findViewById(R.id.address);
            type = itemView.findViewById(R.id.type);
            title = itemView.findViewById(R.id.title);
            debtTitle = itemView.findViewById(R.id.debtTitle);
            progressBar = itemView.findViewById(R.id.progressBar);
            placeIcon = itemView.findViewById(R.id.placeIcon);
        }
    }
}

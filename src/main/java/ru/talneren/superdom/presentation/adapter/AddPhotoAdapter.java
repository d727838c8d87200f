/*
 * Drives a grid of photo slots for attaching pictures. A slot with no bitmap acts as the add-photo
 * button, and a slot with a bitmap shows the photo with an overlay for loading, ready or failed.
 * Clicks reach the listener as a position plus a type code: 0 for the add button, 1 for the remove
 * button. Callers append slots with addItem, drop them with removeItem, and collect ids with
 * returnReadyIdArray.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.AddPhotoItem;

public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.ViewHolder> {

    ArrayList<AddPhotoItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position, int type);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public AddPhotoAdapter(ArrayList<AddPhotoItem> items) {
        this.items = items;
    }

    public void click(int position, int type) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(position,type);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    public ArrayList<AddPhotoItem> getItems() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the new slot's index so the caller can later update or remove that slot. For
     * example, a list that held 2 items puts the new slot at index 2 and returns 2.
     */
    public int addItem(AddPhotoItem addPhotoItem) {
        items.add(addPhotoItem);
        notifyItemInserted(items.size() - 1);
        return items.size() - 1;
    }

    /**
     * The range change rebinds the slots that moved up, so their click handlers report the new
     * positions instead of the ones captured at their last bind.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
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

        RelativeLayout removeButton, loadingLayout, failLayout;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            removeButton = itemView.findViewById(R.id.removeButton);
            loadingLayout = itemView.findViewById(R.id.loadingLayout);
            failLayout = itemView.findViewById(R.id.failLayout);
            image = itemView.findViewById(R.id.image);
        }

        public void bind(AddPhotoItem item, int position) {

            if (item.bitmap == null) { // no photo: shows the add-photo button
                removeButton.setVisibility(View.GONE);
                image.setImageResource(R.drawable.ic_add_photo);
                image.setOnClickListener(view -> AddPhotoAdapter.this.click(position,0));
                loadingLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
            }
            else { // if photo is attached
                // Clearing the image's click handler stops a recycled add-button view from still
                // sending type 0 once it holds a photo.
                image.setOnClickListener(null);
                image.setImageBitmap(item.bitmap);
                // The remove handler is attached in every state, but the button can only be tapped
                // when STATUS is 1, because that is the only state that makes it visible.
                removeButton.setOnClickListener(view -> AddPhotoAdapter.this.click(position, 1));

                // A STATUS other than 0, 1 or 2 changes no overlay, so the views keep whatever a
                // previous bind left on them.
                if (item.STATUS == 0) { // loading
                    removeButton.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    failLayout.setVisibility(View.GONE);
                }
                else if (item.STATUS == 1) { // ready
                    removeButton.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                }
                else if (item.STATUS == 2) { // fail
                    removeButton.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Collects the id of each slot from index 1 to the end, so the slot at index 0 is not
     * included. Ids are copied as they are, whatever each slot's STATUS.
     */
    public ArrayList<String> returnReadyIdArray() {

        ArrayList<String> ids = new ArrayList<>();

        for (int i = 1; i < items.size(); i++) {
            ids.add(items.get(i).id);
        }

        return ids;
    }
}

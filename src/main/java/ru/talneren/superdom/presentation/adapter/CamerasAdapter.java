/*
 * Lists cameras as tiles with a title and a small preview image. A tap on a tile goes to the
 * registered listener with that camera's stream URL and title. The adapter holds only the caller's
 * list and the single listener, and a tap with no listener set is dropped.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.CameraItem;

public class CamerasAdapter extends RecyclerView.Adapter<CamerasAdapter.ViewHolder> {

    /**
     * The caller's list, used as it is. Cameras added or removed outside the adapter need a notify
     * call before the list shows them.
     */
    ArrayList<CameraItem> items;

    public interface OnRecyclerViewClickListener {
        void onItemClick(String streamUrl, String title);
    }

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public CamerasAdapter(ArrayList<CameraItem> items) {
        this.items = items;
    }

    public void click(String streamUrl, String title) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(streamUrl, title);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_item, parent, false);
        return new CamerasAdapter.ViewHolder(view);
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

        ImageView imageView;
        TextView title;
        RelativeLayout lay;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            lay = itemView.findViewById(R.id.lay);
        }

        public void bind(CameraItem item) {
            title.setText(item.getTitle());

            // Adds query parameters asking the image server for a thumbnail at most 140 wide,
            // joined with "&" when the image URL already has a query string of its own.
            String image = item.getImage();
            // For example, "cam.jpg" loads as "cam.jpg?fit=1&maxWidth=140", and "cam.jpg?id=5"
            // loads as "cam.jpg?id=5&fit=1&maxWidth=140".
            Picasso.with(imageView.getContext())
                    .load(image + (image != null && image.contains("?") ? "&" : "?") + "fit=1&maxWidth=140")
                    .into(imageView);

            // The stream URL and title are read at tap time from the item captured at bind time.
            lay.setOnClickListener(view -> CamerasAdapter.this.click(item.getStreamURL(), item.getTitle()));
        }
    }
}

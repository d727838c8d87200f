/*
 * Lists ProjectItem cards with an image, title, price, optional release date, metro line and
 * discount icon. Each bind sets every view it touches, because holders are recycled across items.
 * Tapping a card's root layout hands the item to the listener if one is set. When an item is
 * marked animated, the animation field is started on the discount icon and both circle cards;
 * otherwise any animation on them is cleared.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.ProjectItem;

public class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.ViewHolder> {

    ArrayList<ProjectItem> items;

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    /**
     * Passed to startAnimation by bind for animated items, so every holder uses this same
     * instance.
     */
    Animation animation;

    public ProjectsAdapter(ArrayList<ProjectItem> list){
        items = list;
    }

    /**
     * Reports the item to the listener only when one is set.
     */
    public void click(ProjectItem object){
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(object);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public ProjectsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publiczone_main_item, parent, false);
        return new ProjectsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectsAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        TextView priceText;
        TextView undergroundText;
        TextView releasedAtText;
        RelativeLayout metroLay;
        ImageView imageView;
        ImageView discountIcon;
        RelativeLayout rootLay;
        CardView rubleCircle;
        CardView metroCircle;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            titleText = itemView.findViewById(R.id.titleText);
            priceText = itemView.findViewById(R.id.priceText);
            undergroundText = itemView.findViewById(R.id.undergroundText);
            releasedAtText = itemView.findViewById(R.id.releasedAtText);
            imageView = itemView.findViewById(R.id.image);
            discountIcon = itemView.findViewById(R.id.discountIcon);
            metroLay = itemView.findViewById(R.id.metroLay);
            rootLay = itemView.findViewById(R.id.rootLay);
            rubleCircle = itemView.findViewById(R.id.rubleCircle);
            metroCircle = itemView.findViewById(R.id.metroCircle);
        }

        /**
         * The image URL gets its extra query with ? or &, depending on whether one already exists.
         * For example, img.jpg becomes img.jpg?fit=1&maxWidth=1024, while img.jpg?v=2 becomes
         * img.jpg?v=2&fit=1&maxWidth=1024.
         */
        public void bind(final ProjectItem item){
            // The image request asks the server to fit within a 1024 px width; an empty image
            // cancels any pending load and shows the placeholder instead of what a recycled view showed.
            if (!item.getImage().isEmpty())
                Picasso.with(imageView.getContext()).load(item.getImage() + (item.getImage().contains("?") ? "&" : "?") + "fit=1&maxWidth=1024").into(imageView);
            else {
                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                imageView.setImageResource(R.drawable.pz_image_placeholder);
            }
            titleText.setText(item.getTitle());

            if (item.isDiscounted()) discountIcon.setVisibility(View.VISIBLE);
            else discountIcon.setVisibility(View.GONE);

            // The text is set even when empty, and the view is then set to GONE, so an empty date
            // takes no space in the layout.
            releasedAtText.setText(item.getReleasedAt());
            if (!item.getReleasedAt().isEmpty()) releasedAtText.setVisibility(View.VISIBLE);
            else releasedAtText.setVisibility(View.GONE);

            undergroundText.setText(item.getMetro());
            priceText.setText(item.getMinimalPrice());

            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still receives taps.
            rootLay.setOnClickListener(view -> {
                if (mOnRecyclerViewClickListener != null)
                    mOnRecyclerViewClickListener.onItemClick(item);
            });

            // The metro layout is hidden when the metro text is empty; the text itself is still
            // set above.
            if (item.getMetro().isEmpty()) metroLay.setVisibility(View.GONE);
            else metroLay.setVisibility(View.VISIBLE);

            // clearAnimation in the other branch stops an animation that a recycled holder may
            // still be running from an earlier animated item.
            if (item.isAnimated()) {
                discountIcon.startAnimation(animation);
                metroCircle.startAnimation(animation);
                rubleCircle.startAnimation(animation);
            } else {
                discountIcon.clearAnimation();
                metroCircle.clearAnimation();
                rubleCircle.clearAnimation();
            }
        }
    }

    public interface OnRecyclerViewClickListener{
        void onItemClick(ProjectItem object);
    }
}

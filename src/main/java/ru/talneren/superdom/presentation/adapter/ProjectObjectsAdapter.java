/*
 * Lists ProjectObjectItem cards, each with a plan image, an optional building title and category
 * badge, and a column of title/value rows built from the item's info items. A plan whose decoded
 * URL contains ".svg" loads through a Glide request builder that is set up once in the constructor
 * and shared by all holders; any other plan loads through Picasso. The AdapterType given at
 * construction, PLACES unless given, decides whether the title and badge show. A tap on a card
 * passes the item and its bound position to the listener, and removeItem deletes rows from the
 * caller's list.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.caverock.androidsvg.SVG;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.image.SvgDecoder;
import ru.talneren.superdom.core.image.SvgDrawableTranscoder;
import ru.talneren.superdom.core.image.SvgSoftwareLayerSetter;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectInfoItem;
import ru.talneren.superdom.data.http.model.response.item.ProjectObjectItem;

public class ProjectObjectsAdapter extends RecyclerView.Adapter<ProjectObjectsAdapter.ViewHolder> {

    public enum AdapterType {
        PLACES,
        RESERVATIONS
    }

    /**
     * The caller's list is held directly, so removeItem changes it in place.
     */
    private final ArrayList<ProjectObjectItem> items;

    private AdapterType adapterType = AdapterType.PLACES;

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    /**
     * Built once per adapter in initRequestBuilder and reused for every SVG bind.
     */
    GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public ProjectObjectsAdapter(ArrayList<ProjectObjectItem> list, Context context) {
        this.items = list;
        initRequestBuilder(context);
    }

    public ProjectObjectsAdapter(ArrayList<ProjectObjectItem> list, Context context, AdapterType adapterType) {
        this.items = list;
        this.adapterType = adapterType;
        initRequestBuilder(context);
    }

    /**
     * Reads SVG from a Uri input stream, with SvgDecoder used both for fresh sources and for
     * cached files. It then transcodes the SVG into a PictureDrawable that an ImageView can show.
     */
    private void initRequestBuilder(final Context context) {
        requestBuilder = Glide.with(context)
                .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<>(new SvgDecoder()))
                .decoder(new SvgDecoder())
                .listener(new SvgSoftwareLayerSetter<>());
    }

    public void click(ProjectObjectItem object, int pos){
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(object, pos);
    }

    /**
     * After the removal, every row from pos onward shifts up by one. notifyItemRangeChanged
     * rebinds those rows so each card's click listener captures its new position. For example,
     * removing pos 2 from five items rebinds the rows now at 2 and 3.
     */
    public void removeItem(int pos){
        items.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, items.size());
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public ProjectObjectsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_object_item, parent, false);
        return new ProjectObjectsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectObjectsAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        ImageView imageView;
        LinearLayout container;
        CardView typeCard;
        TextView typeText;
        TextView projectTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            imageView = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
            typeCard = itemView.findViewById(R.id.typeCard);
            typeText = itemView.findViewById(R.id.typeText);
            projectTitle = itemView.findViewById(R.id.projectTitle);
        }

        /**
         * Plus signs become %2B before decoding because URLDecoder reads a bare plus as a space.
         * For example, a plan of a+b.png becomes a%2Bb.png and decodes back to a+b.png. A
         * malformed percent escape makes decode throw IllegalArgumentException, which the catch
         * below handles.
         */
        public void bind(final ProjectObjectItem item, final int position){
            // SVG plans go through the Glide SVG pipeline, other images through Picasso
            try {
                // The plan is URL-decoded before use, so a ".svg" that was percent-encoded is
                // still detected; an empty plan loads nothing and clears the recycled image.
                String part = URLDecoder.decode(item.getPlan().replace("+", "%2B"), "UTF-8");
                if (!part.isEmpty()) {
                    if (part.contains(".svg")) {
                        // No disk cache is used for SVG plans.
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(Uri.parse(part))
                                .into(imageView);
                    } else {
                        Picasso.with(imageView.getContext()).load(part).into(imageView);
                    }
                } else {
                    // Both loaders are cleared because the recycled holder may last have loaded
                    // through either Glide or Picasso, and a late result would otherwise land on
                    // this card.
                    Glide.clear(imageView);
                    Picasso.with(imageView.getContext()).cancelRequest(imageView);
                    imageView.setImageDrawable(null);
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // The image is cleared on a decoding failure so a recycled holder does not show
                // another item's plan.
                imageView.setImageDrawable(null);
                LogExceptionKt.logException(this, e);
            }
            // Visibility is set in both branches, since a recycled holder keeps whatever the
            // previous bind left.
            if (adapterType == AdapterType.RESERVATIONS) {
                projectTitle.setVisibility(View.VISIBLE);
                typeCard.setVisibility(View.VISIBLE);
                projectTitle.setText(item.getBuildingTitle());
                typeText.setText(item.getOfferCategoryTitle());
            } else {
                projectTitle.setVisibility(View.GONE);
                typeCard.setVisibility(View.GONE);
            }
            // Rows from a previous bind are removed first; without this a recycled card would show
            // its old info rows plus the new ones. One summary row is inflated per info item, so
            // an empty list leaves the column empty.
            container.removeAllViews();
            for (ProjectObjectInfoItem fitem: item.getInfoItems()) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.project_object_summary_item, container, false);
                TextView title = view.findViewById(R.id.title);
                TextView value = view.findViewById(R.id.value);
                title.setText(fitem.getTitle());
                value.setText(fitem.getValue());
                container.addView(view);
            }
            // The position captured here is the one at bind time; the range rebind in removeItem
            // refreshes it after deletions.
            cardView.setOnClickListener(view -> click(item, position));
        }
    }

    public interface OnRecyclerViewClickListener{
        void onItemClick(ProjectObjectItem object, int pos);
    }
}

/*
 * Shows catalog entries in a RecyclerView and lets the user change each entry's count with plus
 * and minus buttons. The adapter keeps the caller's list and changes each item's count field in
 * place when a button is tapped. It then tells the optional listener, so the list and the screen
 * agree without a rebind. Each bind sets every view both ways (visible or gone, enabled or
 * disabled), because recycled holders carry over state from the item they showed before. Items
 * that are not enabled are drawn in gray, hide the counter panel and show their disabled text
 * instead.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.CatalogItem;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.ViewHolder> {
    /**
     * Stays null until setOnRecyclerViewClickListener is called; every callback checks for null
     * first, so taps before a listener is set only update the views.
     */
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    /**
     * Holds the list passed to the constructor, not a copy; the plus and minus handlers write new
     * counts straight into these items.
     */
    ArrayList<CatalogItem> items;

    public CatalogAdapter(ArrayList<CatalogItem> items) {
        this.items = items;
    }

    /**
     * Forwards a tap on the description, image or title as an item click; only enabled items have
     * this handler attached.
     */
    public void click(int pos) {
        if (mOnRecyclerViewClickListener != null) mOnRecyclerViewClickListener.onItemClick(pos);
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the base value, so every row uses the single catalog_item layout made in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The count view is tagged with "catalog_" and the item id, for example id 42 gives
        // "catalog_42".
        holder.count.setTag("catalog_" + items.get(position).id);

        // A null description shows as empty text; otherwise each "null" substring in it is
        // removed.
        if (items.get(position).description != null) {
            holder.description.setText(items.get(position).description.replace("null", ""));
        } else {
            holder.description.setText("");
        }

        holder.costTitle.setText(items.get(position).costByOne  + " ₽");
        holder.cost.setText(items.get(position).finalCost  + " ₽");
        holder.count.setText(String.valueOf(items.get(position).count));

        // Only the exact string "0.00" hides the unit price; a value such as "0" or "0.0" still
        // shows.
        if (items.get(position).costByOne.equals("0.00")) {
            holder.costTitle.setVisibility(View.GONE);
        } else {
            holder.costTitle.setVisibility(View.VISIBLE);
        }

        holder.disabledText.setText(items.get(position).disabledText);

        // Disabled items are shown in grayscale
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 1 leaves the image colors as they are; 0 removes all color.
        if (items.get(position).isEnabled) {
            holder.disabledText.setVisibility(View.GONE);
            holder.controlPanel.setVisibility(View.VISIBLE);
            matrix.setSaturation(1);
        } else {
            holder.disabledText.setVisibility(View.VISIBLE);
            holder.controlPanel.setVisibility(View.GONE);
            matrix.setSaturation(0);
        }
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        holder.image.setColorFilter(filter);

        // A unit that is missing, empty, "шт." or "-" leaves the title bare; any other unit is
        // added in brackets, for example title "Paint" with unit "kg" gives "Paint (kg)".
        // String.valueOf turns a null title into "null", which the replace then removes.
        if (items.get(position).measureUnitTitle == null || items.get(position).measureUnitTitle.isEmpty() || items.get(position).measureUnitTitle.equals("шт.") || items.get(position).measureUnitTitle.equals("-")) {
            holder.title.setText(String.valueOf(items.get(position).title).replace("null", ""));
        } else {
            holder.title.setText(String.valueOf(items.get(position).title).replace("null", "") + " (" + items.get(position).measureUnitTitle + ")");
        }

        // Only the last row hides its divider line.
        if (position + 1 == items.size()) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // The minus button is disabled and drawn in a gray that matches the theme once the count
        // is zero or below, so it can't take the count under zero.
        if (items.get(position).count > 0) {
            holder.minus.setEnabled(true);
            holder.minus.setColorFilter(holder.minus.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            holder.minus.setEnabled(false);
            if (MyApplication.getInstance().isNightModeEnabled()) {
                holder.minus.setColorFilter(Color.parseColor("#444444"));
            } else {
                holder.minus.setColorFilter(Color.parseColor("#dddddd"));
            }
        }

        String imageUrl = items.get(position).image;
        // The resize parameters are joined with "?" or "&" depending on whether the URL already
        // has a query. For example "a.jpg" becomes "a.jpg?fit=1&maxWidth=150" and "a.jpg?v=2"
        // becomes "a.jpg?v=2&fit=1&maxWidth=150".
        Picasso.with(holder.image.getContext()).load(imageUrl + (imageUrl != null && imageUrl.contains("?") ? "&" : "?") + "fit=1&maxWidth=150").into(holder.image);

        // Increments the stored count, re-enables minus and redraws only this row's count, then
        // reports the position.
        holder.plus.setOnClickListener(view -> {
            items.get(position).count = items.get(position).count + 1;
            holder.minus.setEnabled(true);
            holder.minus.setColorFilter(holder.minus.getContext().getResources().getColor(R.color.colorPrimary));
            holder.count.setText(String.valueOf(items.get(position).count));

            if (mOnRecyclerViewClickListener != null) {
                mOnRecyclerViewClickListener.onPlusClick(position);
            }
        });

        // Decrements only from a nonzero count and disables the button when it reaches zero. The
        // listener is told in every case, even when nothing changed.
        holder.minus.setOnClickListener(view -> {
            if (items.get(position).count != 0) {
                items.get(position).count = items.get(position).count - 1;
                holder.count.setText(String.valueOf(items.get(position).count));

                if (items.get(position).count == 0) {
                    holder.minus.setEnabled(false);
                    if (MyApplication.getInstance().isNightModeEnabled()) {
                        holder.minus.setColorFilter(Color.parseColor("#444444"));
                    } else {
                        holder.minus.setColorFilter(Color.parseColor("#dddddd"));
                    }
                }
            }

            if (mOnRecyclerViewClickListener != null) {
                mOnRecyclerViewClickListener.onMinusClick(position);
            }
        });

        // Handlers are cleared for disabled items so a recycled holder doesn't keep the handler
        // from an enabled item it showed before.
        View.OnClickListener onClickListener = view -> click(position);

        if (items.get(position).isEnabled) {
            holder.description.setOnClickListener(onClickListener);
            holder.image.setOnClickListener(onClickListener);
            holder.title.setOnClickListener(onClickListener);
        } else {
            holder.description.setOnClickListener(null);
            holder.image.setOnClickListener(null);
            holder.title.setOnClickListener(null);
        }
    }

    /**
     * Looks up each child view once per holder so binds don't search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView plus, minus, line, image;
        TextView count, cost, title, description, costTitle;
        Button disabledText;
        RelativeLayout controlPanel;

        public ViewHolder(final View itemView) {
            super(itemView);
            plus = itemView.findViewById(R.id.plus);
            minus = itemView.findViewById(R.id.minus);
            count = itemView.findViewById(R.id.count);
            cost = itemView.findViewById(R.id.cost);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            description = itemView.findViewById(R.id.description);
            line = itemView.findViewById(R.id.line);
            costTitle = itemView.findViewById(R.id.costTitle);
            disabledText = itemView.findViewById(R.id.disabledText);
            controlPanel = itemView.findViewById(R.id.controlPanel);
        }
    }

    /**
     * Every method receives the adapter position that the tapped row was bound with.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
        void onPlusClick(int position);
        void onMinusClick(int position);
    }
}

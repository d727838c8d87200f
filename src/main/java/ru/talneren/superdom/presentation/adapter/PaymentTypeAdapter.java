/*
 * Shows each AutoPaymentTokenItem with its title, an optional info line, an icon from its URL or a
 * default card drawable, and a check mark for the chosen item. A tap on a "save" entry first
 * clears every item's checked flag, then hands the item to the listener, and finally redraws the
 * whole list so the marks match the flags. A long press only hands the item on.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;

/**
 * Payment options of the auto-payment screen: saved cards, which can be chosen (one at a time), and
 * the "new card" entry; a long press is passed on for deletion.
 */
public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ViewHolder> {

    /**
     * The caller's list. Checked flags are changed on these same objects.
     */
    private final ArrayList<AutoPaymentTokenItem> items;
    private OnItemClickListener onItemClickListener;

    public PaymentTypeAdapter(ArrayList<AutoPaymentTokenItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_type_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AutoPaymentTokenItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // A null or empty info value hides the line, and the else branch restores it on recycled
        // rows.
        if (item.getInfo() == null || item.getInfo().isEmpty()) {
            holder.info.setVisibility(View.GONE);
        } else {
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(item.getInfo());
        }
        // With no icon URL the default drawable is used. Otherwise Picasso loads the URL into the
        // view.
        if (item.getIcon() == null || item.getIcon().isEmpty()) {
            holder.icon.setImageResource(R.drawable.ic_payment_card);
        } else {
            Picasso.with(holder.icon.getContext()).load(item.getIcon()).into(holder.icon);
        }
        // INVISIBLE keeps the mark's space, so titles line up whether a row is checked or not.
        holder.checkIcon.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(v -> {
            // Choosing a saved card clears the mark of the card chosen before.
            if (item.getType().equals("save")) {
                for (AutoPaymentTokenItem other : items) other.setChecked(false);
            }
            if (onItemClickListener != null) onItemClickListener.onClick(item);
            // Runs after the listener, so any flag the listener set is drawn as well.
            notifyDataSetChanged();
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onLongClick(item);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    public interface OnItemClickListener {
        void onClick(AutoPaymentTokenItem paymentType);
        void onLongClick(AutoPaymentTokenItem paymentItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, checkIcon;
        TextView title, info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            checkIcon = itemView.findViewById(R.id.checkIcon);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
        }
    }
}

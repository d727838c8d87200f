/*
 * Binds invoice rows, each showing an image loaded by Picasso, a title, a value line and two
 * badges that the item's flags show or hide. A tap on a row passes its position to the listener
 * set with setOnRecyclerViewClickListener. With no listener set, the tap does nothing.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.NewInvoiceItem;

public class NewInvoicesAdapter extends RecyclerView.Adapter<NewInvoicesAdapter.ViewHolder> {

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    ArrayList<NewInvoiceItem> items;
    /**
     * Used only to start Picasso loads in onBindViewHolder.
     */
    Context context;

    public NewInvoicesAdapter(ArrayList<NewInvoiceItem> items, Context context){
        this.items = items;
        this.context = context;
    }

    /**
     * Forwards the position only when a listener has been set.
     */
    public void click(int adapterPosition){
        if(mOnRecyclerViewClickListener !=null){
            mOnRecyclerViewClickListener.onItemClick(adapterPosition);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener){
        mOnRecyclerViewClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_invoice_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty address is turned into null, because Picasso's load(String) throws for a blank
        // path but accepts null and then makes no request.
        Picasso.with(context)
                .load(items.get(position).image == null || items.get(position).image.isEmpty() ? null : items.get(position).image)
                .into(holder.image);

        holder.title.setText(items.get(position).title);
        holder.desc.setText(items.get((position)).valueTitle);

        // Both badges are set on every bind, so a recycled row never keeps a badge from its
        // earlier item.
        holder.doneIndicator.setVisibility(items.get(position).hasSuccessBadge ? View.VISIBLE : View.GONE);
        holder.autopayIcon.setVisibility(items.get(position).hasAutoPaymentBadge ? View.VISIBLE : View.GONE);

        // The lambda keeps the position from this bind, so the listener receives that index rather
        // than one read at tap time.
        holder.layout.setOnClickListener(view -> click(position));

    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(int adapterPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        TextView title;
        TextView desc;
        CircleImageView image;
        ImageView doneIndicator;
        ImageView autopayIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            image = itemView.findViewById(R.id.image);
            doneIndicator = itemView.findViewById(R.id.doneIndicator);
            autopayIcon = itemView.findViewById(R.id.autopayIcon);
        }
    }
}

/*
 * Binds invoice sections to the same row layout as the cost list, but every row here can expand:
 * the section heading is always hidden, the arrow follows isOpened, and opened rows list their
 * childs as inflated detail views. A click on sectionLayout flips isOpened on the shared item and
 * calls notifyItemChanged so the row binds again. A separate position callback can be registered,
 * and click forwards a position to it when one is set; binding itself never calls click.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.InvoiceChildItem;
import ru.talneren.superdom.data.http.items.InvoiceSectionsItem;

public class InvoicesDetailsAdapter extends RecyclerView.Adapter<InvoicesDetailsAdapter.ViewHolder> {

    ArrayList<InvoiceSectionsItem> items;
    Context context;

    public InvoicesDetailsAdapter(Context context, ArrayList<InvoiceSectionsItem> items){
        this.items = items;
        this.context = context;
    }

    /**
     * Position callback reached only through click.
     */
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_section_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(items.get(position).title);
        holder.value.setText(items.get(position).value);
        // The heading view comes with the shared layout but is never used here, so it is hidden on
        // each bind.
        holder.sectionTitle.setVisibility(View.GONE);

        if (!items.get(position).isOpened){
            holder.arrow.setImageResource(R.drawable.ic_arrow_down);
            holder.detailsLayout.removeAllViews();
        }else {
            holder.arrow.setImageResource(R.drawable.ic_arrow_up);
            // Cleared before refilling so a recycled holder does not keep another row's children;
            // an opened item with an empty childs list shows the up arrow and no details.
            holder.detailsLayout.removeAllViews();
            for (int i=0; i<items.get(position).childs.size(); i++){
                InvoiceChildItem child = items.get(position).childs.get(i);
                View v = LayoutInflater.from(context).inflate(R.layout.invoices_detail_item, null);
                ((TextView) v.findViewById(R.id.title)).setText(child.title);
                ((TextView) v.findViewById(R.id.value)).setText(child.value);
                holder.detailsLayout.addView(v);
            }
        }
        // Every row gets a toggle listener, including rows whose childs list is empty.
        holder.sectionLayout.setOnClickListener(view -> {
            items.get(position).isOpened = !items.get(position).isOpened;
            notifyItemChanged(position);
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView value, title, sectionTitle;
        LinearLayout detailsLayout;
        ImageView arrow;
        RelativeLayout sectionLayout;

        public ViewHolder(View view) {
            super(view);
            detailsLayout = (LinearLayout)view.findViewById(R.id.detailsLayout);
            arrow = (ImageView)view.findViewById(R.id.arrow);
            title = (TextView)view.findViewById(R.id.title);
            value = (TextView)view.findViewById(R.id.value);
            sectionTitle = (TextView)view.findViewById(R.id.sectionTitle);
            sectionLayout = (RelativeLayout)view.findViewById(R.id.sectionLayout);
        }
    }
}

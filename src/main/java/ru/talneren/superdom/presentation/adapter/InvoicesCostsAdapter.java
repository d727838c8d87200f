/*
 * Shows invoice cost rows in a RecyclerView, each inflated from invoice_section_item, with a
 * section heading shown only on the first of consecutive rows that share the same sectionTitle.
 * Rows that have child items show an arrow and flip their isOpened flag on click. onBindViewHolder
 * then rebuilds the detail views from childItems whenever that flag is set. The items list is
 * shared with the caller and changed in place by the click handler, and notifyItemChanged re-runs
 * binding for that row. Rows without children get a wider title indent in pixels, while each
 * holder keeps the layout's own indent so it can be restored.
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
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.InvoiceChildItem;
import ru.talneren.superdom.data.http.items.InvoiceCostSectionItem;

public class InvoicesCostsAdapter extends RecyclerView.Adapter<InvoicesCostsAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list show only after a notify call on
     * the adapter.
     */
    ArrayList<InvoiceCostSectionItem> items;
    Context context;

    public InvoicesCostsAdapter(Context context, ArrayList<InvoiceCostSectionItem> items){
        this.context = context;
        this.items = items;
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
        holder.sectionTitle.setText(items.get(position).sectionTitle);
        // Headings are deduplicated only against the previous row; e.g. section titles A, A, B
        // show a heading on rows 0 and 2 and hide it on row 1.
        if (position != 0 && items.get(position).sectionTitle.equals(items.get(position-1).sectionTitle)){
            holder.sectionTitle.setVisibility(View.GONE);
        }else {
            holder.sectionTitle.setVisibility(View.VISIBLE);
        }
        // A row with no children cannot expand: it gets no arrow and no click listener.
        if (items.get(position).childItems.size() == 0){
            holder.arrow.setVisibility(View.GONE);
            holder.sectionLayout.setOnClickListener(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
            // 28 dp converted to pixels and truncated by the cast; e.g. density 2.0 gives 56 px
            // and density 2.625 gives 73.5, stored as 73.
            int margin = (int) (28 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
            // The margin set here is put back to the layout's own margin when a recycled holder
            // later binds a row that has children.
            params.leftMargin = margin;
        }else {
            holder.arrow.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) holder.title.getLayoutParams()).leftMargin = holder.titleLeftMargin;
            // The click listener is set only for rows with children and cleared for the others.
            holder.sectionLayout.setOnClickListener(view -> {
                items.get(position).isOpened = !items.get(position).isOpened;
                // notifyItemChanged makes RecyclerView bind this row again, which swaps the arrow
                // and rebuilds or clears the detail views.
                notifyItemChanged(position);
            });
        }
        holder.title.setText(items.get(position).title);
        holder.value.setText(items.get(position).value);
        // Detail views are cleared on every bind, open or closed, because a recycled holder would
        // otherwise keep another row's children.
        if (!items.get(position).isOpened){
            holder.arrow.setImageResource(R.drawable.ic_arrow_down);
            holder.detailsLayout.removeAllViews();
        }else {
            holder.arrow.setImageResource(R.drawable.ic_arrow_up);
            holder.detailsLayout.removeAllViews();
            for (int i=0; i<items.get(position).childItems.size(); i++){
                InvoiceChildItem child = items.get(position).childItems.get(i);
                // Inflated with no parent, so detailsLayout supplies default layout params when
                // the view is added.
                View v = LayoutInflater.from(context).inflate(R.layout.invoices_detail_item, null);
                ((TextView) v.findViewById(R.id.title)).setText(child.title);
                ((TextView) v.findViewById(R.id.value)).setText(child.value);
                holder.detailsLayout.addView(v);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView value, title, sectionTitle;
        LinearLayout detailsLayout;
        ImageView arrow;
        RelativeLayout sectionLayout;
        /**
         * Left margin read from the freshly inflated layout, before any bind has changed it.
         */
        int titleLeftMargin;
        public ViewHolder(View view) {
            super(view);
            detailsLayout = (LinearLayout)view.findViewById(R.id.detailsLayout);
            arrow = (ImageView)view.findViewById(R.id.arrow);
            title = (TextView)view.findViewById(R.id.title);
            titleLeftMargin = ((RelativeLayout.LayoutParams) title.getLayoutParams()).leftMargin;
            value = (TextView)view.findViewById(R.id.value);
            sectionTitle = (TextView)view.findViewById(R.id.sectionTitle);
            sectionLayout = (RelativeLayout)view.findViewById(R.id.sectionLayout);
        }
    }
}

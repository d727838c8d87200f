/*
 * Shows service sections as a vertical list in which each section holds its own horizontal list of
 * services. Each bind builds a new ServiceItemsAdapter for the section's items and wires its
 * clicks back through click. As a result the outer listener receives the tapped service's id
 * rather than a position.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.data.http.items.ServiceSectionItem;

public class ServiceMainAdapter extends RecyclerView.Adapter<ServiceMainAdapter.ViewHolder> {

    /**
     * Read at each bind, and read again inside the click lambdas at tap time.
     */
    ArrayList<ServiceSectionItem> sectionItems;

    RecyclerView.RecycledViewPool mSharedPool = new RecyclerView.RecycledViewPool();

    public ServiceMainAdapter(ArrayList<ServiceSectionItem> sectionItems) {
        this.sectionItems = sectionItems;
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(int position);
    }

    private ServiceMainAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    public void click(int position) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(position);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener mOnRecyclerViewClickListener) {
        this.mOnRecyclerViewClickListener = mOnRecyclerViewClickListener;
    }

    @Override
    public ServiceMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_section, parent, false);
        return new ServiceMainAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sectionItems.size();
    }

    @Override
    public void onBindViewHolder(ServiceMainAdapter.ViewHolder holder, int position) {
        holder.title.setText(sectionItems.get(position).title);
        // A fresh inner adapter and layout manager are set on each bind, so a recycled holder
        // shows the new section's items and not the old ones.
        ServiceItemsAdapter adapter = new ServiceItemsAdapter(sectionItems.get(position).items);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        holder.recyclerView.hasFixedSize();
        holder.recyclerView.setAdapter(adapter);
        // The decoration is added only once per holder, so a recycled holder does not gain another
        // when it is rebound.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, 40));
        }
        // The inner listener's position is turned into that service's id. Tapping the third
        // service of section 1 calls click with sectionItems.get(1).items.get(2).id, so
        // onItemClick receives an id despite its parameter name.
        adapter.setOnRecyclerViewClickListener(position1 -> click(sectionItems.get(position).items.get(position1).id));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.sectionRecycler);
            title = itemView.findViewById(R.id.title);
        }
    }
}

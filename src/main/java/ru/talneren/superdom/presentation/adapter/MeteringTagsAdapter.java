/*
 * Shows metering tags as coloured cards, each with a title, a value and a unit. The adapter
 * changes the value field of the items it was given, so the caller's list sees these changes.
 * initNatureValues stores a list of values and writes them into the items. updateItemsWithNumbers
 * later writes those stored values back and, unless editing is enabled, overwrites them with the
 * given numbers, then redraws.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.MeteringTagItem;

public class MeteringTagsAdapter extends RecyclerView.Adapter<MeteringTagsAdapter.ViewHolder> {

    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;
    /**
     * Holds a copy of the last list passed to initNatureValues; setNatureValues writes it back
     * into the items.
     */
    private ArrayList<String> natureValues = new ArrayList<>();


    ArrayList<MeteringTagItem> items;

    public MeteringTagsAdapter(ArrayList<MeteringTagItem> items){
        this.items = items;
    }

    public void initNatureValues(ArrayList<String> values){
        natureValues.clear();
        natureValues.addAll(values);
        // Values are matched to items by index, so values must not be longer than items. Items
        // past the end of values keep their old value.
        for(int i = 0; i < values.size(); i++){
            items.get(i).value = values.get(i);
        }
        notifyDataSetChanged();
    }

    public void click(int adapterPosition){
        if(mOnRecyclerViewClickListener != null){
            mOnRecyclerViewClickListener.onItemClick(adapterPosition);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener){
        mOnRecyclerViewClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.metering_tag_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Color.parseColor throws IllegalArgumentException when it cannot read the colour text.
        holder.card.setCardBackgroundColor(Color.parseColor(items.get(position).color));
        // Every "null" substring is removed before parsing. If nothing is left, the raw value is
        // shown unchanged.
        String val = items.get(position).value.replace("null", "");

        String string = items.get(position).value;

        if(!val.isEmpty()) {
            try {
                // For "12.34567" this gives 12.346, and a whole number such as "5" is shown as
                // "5.0". Text that is not a number leaves the raw value in place.
                string = String.valueOf(roundToNDigits(Double.parseDouble(val)));
            } catch (NumberFormatException ignored) {

            }
        }

        holder.text.setText(items.get(position).title + " "  + string + " "+ items.get(position).unit);
    }

    private double roundToNDigits(double val) {
        // Rounds to three decimals: 12.34567 times 1000 is 12345.67, which rounds to 12346 and
        // divides back to 12.346.
        return (double) Math.round(val*1000) / 1000;
    }

    public void updateItemsWithNumbers(ArrayList<String> numbers, boolean enableEdit){
        // A null or empty list changes nothing and does not redraw. With enableEdit true, only the
        // stored values are restored. With enableEdit false, numbers must hold at least as many
        // entries as there are items.
        if(numbers != null && !numbers.isEmpty()){
            setNatureValues();
            if(!enableEdit) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).value = numbers.get(i);
                }
            }
            notifyDataSetChanged();
        }
    }

    private void setNatureValues() {
        for(int i = 0; i < natureValues.size(); i++){
            items.get(i).value = natureValues.get(i);
        }
    }


    public interface OnRecyclerViewClickListener {
        void onItemClick(int adapterPosition);
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        TextView text;
        CardView card;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            layout = itemView.findViewById(R.id.layout);
            card = itemView.findViewById(R.id.card);
        }

    }
}

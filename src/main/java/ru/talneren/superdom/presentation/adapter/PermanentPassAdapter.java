/*
 * Displays permanent passes as permanent_pass_item rows, each with a type icon, the pass data, a
 * creation date and an end date. It has no click handling and no methods that change the list. It
 * keeps the caller's list by reference and reads it on each bind.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.PermanentPassItem;

public class PermanentPassAdapter  extends RecyclerView.Adapter<PermanentPassAdapter.ViewHolder> {

    ArrayList<PermanentPassItem> items;

    public PermanentPassAdapter(ArrayList<PermanentPassItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permanent_pass_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // passTypeId is a string here, and only exactly "1" selects the car icon; anything else
        // gets the person icon.
        if (items.get(position).passTypeId.equals("1")){
            holder.icon.setImageResource(R.mipmap.ic_car_png);
        }else holder.icon.setImageResource(R.mipmap.ic_human_png);

        holder.data.setText(items.get(position).data);

        holder.created.setText(getTime(items.get(position).createdAt));

        // The end date goes through the same getTime as the creation date, so a missing value
        // shows "Бессрочный" instead of a date.
        holder.tillDate.setText(getTime(items.get(position).date));
    }

    private String getTime(String line){
        // Any of "null", "" or "0" means no date and yields "Бессрочный". Other values must be
        // numeric seconds, formatted as the day, the full month name and the year in the default
        // locale.
        if (line.equals("null") || line.equals("") || line.equals("0")) return "Бессрочный";
        SimpleDateFormat mdyFormat= new SimpleDateFormat("d MMMM yyyy");
        return mdyFormat.format(new Date(Long.valueOf(line) * 1000));
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        CircleImageView icon;
        CardView cardView;
        TextView data, created, tillDate;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            cardView = itemView.findViewById(R.id.card);
            data = itemView.findViewById(R.id.data);
            created = itemView.findViewById(R.id.created);
            tillDate = itemView.findViewById(R.id.tillDate);
        }
    }

}

/*
 * Binds office contact cards that show a title, a phone number, working hours and an address, with
 * a phone button and a map button. Each section is hidden when its data is empty. The margins of
 * the two buttons depend on which of them is shown: the map button's left margin follows the phone
 * data, and the phone button's right margin follows the map data. Button taps hand the item's
 * phone number or coordinates to the listeners set through the two setters; with no listener set,
 * a tap does nothing. Button colours follow the application's night mode flag.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.OfficeItem;

public class OfficeAdapter extends RecyclerView.Adapter<OfficeAdapter.ViewHolder> {

    private OnPhoneButtonClickListener onPhoneButtonClickListener;
    private OnMapButtonClickListener onMapButtonClickListener;

    ArrayList<OfficeItem> items;

    public OfficeAdapter(ArrayList<OfficeItem> items){
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.office_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(items.get(position).title);
        holder.phoneNumber.setText(items.get(position).phoneNumber);
        holder.hours.setText(items.get(position).workingHours);

        // The flag is read on every bind, so each row follows its value at the time of binding.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            holder.phoneButton.setBackgroundResource(R.drawable.buttonform4_dark);
            holder.phoneButton.setTextColor(Color.WHITE);
        } else {
            holder.phoneButton.setBackgroundResource(R.drawable.buttonform4);
            holder.phoneButton.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // The map button's left margin depends on whether the phone button sits beside it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mapButton.getLayoutParams();

        if(items.get(position).phoneNumber.isEmpty() || items.get(position).phoneNumber.equals("null")) {
            holder.phoneLay.setVisibility(View.GONE);
            holder.phoneButton.setVisibility(View.GONE);
            // The margin is 16 dp when the phone is missing and 8 dp when it is present, which is
            // 48 px or 24 px at density 3.0. An empty phone or the text "null" counts as missing.
            lp.leftMargin = (int) (16.0f * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        }else{
            holder.phoneLay.setVisibility(View.VISIBLE);
            holder.phoneButton.setVisibility(View.VISIBLE);
            lp.leftMargin = (int) (8.0f * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        }

        // Unlike phone and address, the hours section is hidden only when the text is empty.
        if(items.get(position).workingHours.isEmpty()){
            holder.timeLay.setVisibility(View.GONE);
        }else{
            holder.timeLay.setVisibility(View.VISIBLE);
        }

        holder.address.setText(items.get(position).address);

        if(items.get(position).address.isEmpty() || items.get(position).address.equals("null")) {
            holder.addressLay.setVisibility(View.GONE);
        }else{
            holder.addressLay.setVisibility(View.VISIBLE);
        }

        // The e-mail section is hidden for every item.
        holder.emailLay.setVisibility(View.GONE);

        // The phone button's right margin depends on whether the map button is shown.
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.phoneButton.getLayoutParams();

        // Latitude alone decides whether the map button is shown. A latitude of 0 or an empty
        // value means no coordinates. Text that is not a number also means no coordinates.
        String mapButton = items.get(position).latitude;

        boolean noCoordinates;
        try {
            // For example, "" or "0.0" hide the button, "12.5" shows it, and "abc" throws and
            // hides it. Longitude is not checked here.
            noCoordinates = mapButton.isEmpty() || Double.parseDouble(mapButton) == 0;
        } catch (NumberFormatException e) {
            noCoordinates = true;
        }

        if(noCoordinates){
            // The margin is 16 dp when the map button is hidden and 8 dp when it is shown,
            // converted to pixels with the screen density.
            lp2.rightMargin = (int) (16.0f * MyApplication.getInstance().getResources().getDisplayMetrics().density);
            holder.mapButton.setVisibility(View.GONE);
        }else{
            lp2.rightMargin = (int) (8.0f * MyApplication.getInstance().getResources().getDisplayMetrics().density);
            holder.mapButton.setVisibility(View.VISIBLE);
        }

        // The item is read at tap time, using the position captured at bind. The latitude and
        // longitude strings are passed exactly as stored.
        holder.mapButton.setOnClickListener(v -> {
            if(onMapButtonClickListener != null){
                onMapButtonClickListener.onHasCoordinates(items.get(position).latitude, items.get(position).longitude);
            }
        });

        // The phone number string is passed as stored, with no formatting.
        holder.phoneButton.setOnClickListener(v -> {
            if(onPhoneButtonClickListener != null){
                onPhoneButtonClickListener.onPhoneButtonClicked(items.get(position).phoneNumber);
            }
        });


    }



    public void setOnPhoneButtonClickListener(OnPhoneButtonClickListener listener){
        onPhoneButtonClickListener = listener;
    }

    public void setOnMapButtonClickListener(OnMapButtonClickListener listener){
        onMapButtonClickListener = listener;
    }


    public interface OnMapButtonClickListener {
        void onHasCoordinates(String latitude, String longitude);
    }

    public interface OnPhoneButtonClickListener {
        void onPhoneButtonClicked(String phone);
    }

    /**
     * Views are found once per inflated row and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView phoneNumber;
        TextView hours;
        Button phoneButton;
        Button mapButton;
        RelativeLayout timeLay;
        RelativeLayout phoneLay;
        RelativeLayout addressLay;
        TextView address;
        RelativeLayout emailLay;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            phoneNumber = itemView.findViewById(R.id.phoneNumber);
            hours = itemView.findViewById(R.id.hours);
            phoneButton = itemView.findViewById(R.id.phoneButton);
            mapButton = itemView.findViewById(R.id.mapButton);
            timeLay = itemView.findViewById(R.id.timeLay);
            phoneLay = itemView.findViewById(R.id.phoneLay);
            addressLay = itemView.findViewById(R.id.addressLay);
            address = itemView.findViewById(R.id.address);
            emailLay = itemView.findViewById(R.id.emailLay);

        }
    }
}

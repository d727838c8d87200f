/*
 * Binds a list of contact entries to RecyclerView rows, one office_item layout per row. Each row
 * shows title, phone, address and email, and hides the sections whose values are null or empty. It
 * adjusts the margins of the phone and map buttons so whichever remain keep even spacing. Taps go
 * to two optional listeners held by the adapter, read at tap time, so setting them after binding
 * still works. Phone button styling follows the application's night-mode flag at bind time.
 */
package ru.talneren.superdom.presentation.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.item.UsefullContactItem;

public class UsefullContactsAdapter extends RecyclerView.Adapter<UsefullContactsAdapter.ViewHolder> {

    ArrayList<UsefullContactItem> items;

    private OnPhoneButtonClickListener onPhoneButtonClickListener;
    private OnMapButtonClickListener onMapButtonClickListener;

    public UsefullContactsAdapter(ArrayList<UsefullContactItem> items) {
        this.items = items;
    }

    @NotNull
    @Override
    public UsefullContactsAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.office_item, parent, false);
        return new UsefullContactsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull UsefullContactsAdapter.ViewHolder holder, int position) {
        // position indexes straight into items, so a change to the list must be followed by an
        // adapter notify call for rows and count to agree.
        holder.bind(items.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, phoneNumber, hours, address, email;
        Button phoneButton, mapButton;
        RelativeLayout timeLay, phoneLay, addressLay, emailLay;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            phoneNumber = itemView.findViewById(R.id.phoneNumber);
            hours = itemView.findViewById(R.id.hours);
            phoneButton = itemView.findViewById(R.id.phoneButton);
            mapButton = itemView.findViewById(R.id.mapButton);
            timeLay = itemView.findViewById(R.id.timeLay);
            email = itemView.findViewById(R.id.email);
            phoneLay = itemView.findViewById(R.id.phoneLay);
            addressLay = itemView.findViewById(R.id.addressLay);
            address = itemView.findViewById(R.id.address);
            emailLay = itemView.findViewById(R.id.emailLay);
        }

        @SuppressLint("SetTextI18n")
        public void bind(UsefullContactItem item) {
            title.setText(item.getTitle());
            phoneNumber.setText(item.getPhoneNumber());
            // The hours section is always hidden; the hours view is found but never filled.
            timeLay.setVisibility(View.GONE);
            email.setText(item.getEmail());
            // The email text is set even when empty, but its section shows only for a non-null,
            // non-empty address.
            emailLay.setVisibility(item.getEmail() != null && !item.getEmail().isEmpty() ? View.VISIBLE : View.GONE);
            if (MyApplication.getInstance().isNightModeEnabled()){
                phoneButton.setBackgroundResource(R.drawable.buttonform4_dark);
                phoneButton.setTextColor(Color.WHITE);
            }else{
                phoneButton.setBackgroundResource(R.drawable.buttonform4);
                phoneButton.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorPrimary));
            }
            // Margins are changed on the existing params object in place; the cast assumes the
            // button sits in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mapButton.getLayoutParams();
            // With a phone, the map button's left margin is 8 dp; the phone button's right margin
            // then adds 8 dp for a 16 dp gap. Without a phone, the map button stands alone and
            // gets 16 dp.
            if (item.getPhoneNumber()!=null && !item.getPhoneNumber().isEmpty()){
                phoneLay.setVisibility(View.VISIBLE);
                phoneButton.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = (int) (8 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
            }else{
                phoneLay.setVisibility(View.GONE);
                phoneButton.setVisibility(View.GONE);
                layoutParams.leftMargin = (int) (16 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
            }
            // Mirror of the rule above: the phone button's right margin is 8 dp when the map
            // button is shown and 16 dp when it is hidden.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) phoneButton.getLayoutParams();
            if (item.getAddress()!=null && !item.getAddress().isEmpty()){
                address.setText(item.getAddress());
                addressLay.setVisibility(View.VISIBLE);
                lp.rightMargin = (int) (8 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
                mapButton.setVisibility(View.VISIBLE);
            }else{
                addressLay.setVisibility(View.GONE);
                lp.rightMargin = (int) (16 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
                mapButton.setVisibility(View.GONE);
            }
            // Handlers capture this bind's item and are replaced on each rebind. The map button is
            // visible only when an address exists, so a tap always has one to pass.
            mapButton.setOnClickListener(v -> {
                if (onMapButtonClickListener!=null){
                    onMapButtonClickListener.onClick(item.getAddress());
                }
            });
            phoneButton.setOnClickListener(v -> {
                if (onPhoneButtonClickListener!=null){
                    onPhoneButtonClickListener.onPhoneButtonClicked(item.getPhoneNumber());
                }
            });

        }

    }

    public void setOnPhoneButtonClickListener(OnPhoneButtonClickListener onPhoneButtonClickListener) {
        this.onPhoneButtonClickListener = onPhoneButtonClickListener;
    }

    public void setOnMapButtonClickListener(OnMapButtonClickListener onMapButtonClickListener) {
        this.onMapButtonClickListener = onMapButtonClickListener;
    }

    public interface OnPhoneButtonClickListener {
        void onPhoneButtonClicked(String phoneNumber);
    }

    public interface OnMapButtonClickListener {
        void onClick(String address);
    }

}

/*
 * Shows payment detail cards: each card has a title, one "title: value" line per child entry, and
 * a copy button. The text for a card is the same lines joined by newlines, and it goes to the
 * listener through click. A card's copied flag decides the button caption and the done mark, so
 * the state survives when holders are recycled. On the first tap the caption fades out and the
 * listener gets the text at once; when the fade ends the flag is set and the copied caption fades
 * in.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.InvoiceChildItem;
import ru.talneren.superdom.data.http.items.InvoiceRequisitItem;

public class InvoiceRequisitesAdapter extends RecyclerView.Adapter<InvoiceRequisitesAdapter.ViewHolder> {

    ArrayList<InvoiceRequisitItem> items;
    private InvoiceRequisitesAdapter.OnRecyclerViewClickListener mOnRecyclerViewClickListener;
    Context context;

    public InvoiceRequisitesAdapter(Context context, ArrayList<InvoiceRequisitItem> items) {
        this.items = items;
        this.context = context;
    }

    public void click(String text) {
        if (mOnRecyclerViewClickListener != null) {
            mOnRecyclerViewClickListener.onItemClick(text);
        }
    }

    public void setOnRecyclerViewClickListener(InvoiceRequisitesAdapter.OnRecyclerViewClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.requisits_item, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceRequisitesAdapter.ViewHolder holder, final int position) {
        // The state comes from the item rather than the holder, because holders are reused for
        // other positions.
        if (items.get(position).copied) {
            holder.buttonText.setText("Скопировано");
            holder.doneIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.buttonText.setText("Скопировать");
            holder.doneIndicator.setVisibility(View.GONE);
        }
        holder.title.setText(items.get(position).title);
        // Child lines from an earlier bind are removed before new ones are added.
        holder.contentLayout.removeAllViews();


        // For example, children (Bank, X) and (Account, 123) give "Bank: X\nAccount: 123". With no
        // children the text stays empty.
        String copyString = "";
        for (int i = 0; i < items.get(position).childItems.size(); i++) {
            InvoiceChildItem childItem = items.get(position).childItems.get(i);
            View childLayout = LayoutInflater.from(context).inflate(R.layout.textview_item, null);
            TextView titleView = childLayout.findViewById(R.id.textView);
            titleView.setText(childItem.title + ": " + childItem.value);

            if (i == 0) {
                copyString = childItem.title + ": " + childItem.value;
            } else {
                copyString = copyString + "\n" + childItem.title + ": " + childItem.value;
            }
            holder.contentLayout.addView(childLayout);
        }
        // The lambda needs an effectively final copy of the built string.
        String finalCopyString = copyString;
        holder.copyButton.setOnClickListener((v) -> {
            boolean copied = items.get(position).copied;
            if (!copied) {
                Animation anim2 = AnimationUtils.loadAnimation(holder.doneIndicator.getContext(), R.anim.image_fade_in);
                Animation anim1 = AnimationUtils.loadAnimation(holder.buttonText.getContext(), R.anim.image_fade_out);
                anim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The flag is set only after the fade-out ends, together with the new
                        // caption and the fade-in.
                        items.get(position).copied = true;
                        holder.buttonText.setText("Скопировано");
                        holder.buttonText.startAnimation(anim2);
                        holder.doneIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                holder.buttonText.startAnimation(anim1);
                // Runs right after the fade starts, not when it ends.
                click(finalCopyString);
            } else {
                // Later taps only restore the copied look and do not call the listener again.
                holder.buttonText.setText("Скопировано");
                holder.doneIndicator.setVisibility(View.VISIBLE);
                holder.buttonText.setVisibility(View.VISIBLE);
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView doneIndicator, copyButton;
        TextView buttonText, title;
        LinearLayout contentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            doneIndicator = itemView.findViewById(R.id.doneIndicator);
            buttonText = itemView.findViewById(R.id.buttonText);
            title = itemView.findViewById(R.id.title);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            copyButton = itemView.findViewById(R.id.copyButton);
        }
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(String text);
    }
}

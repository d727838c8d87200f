/*
 * Binds a mixed news feed in which every row holds three layouts: one for polls and votes, one for
 * news and one for customer notifications. The item's type picks which layout is visible. Each
 * branch sets the visibility of all three layouts and of its own badges on every bind, because
 * rows are recycled between items of different types. Dates arrive as seconds since the epoch, and
 * getTime shows them as a day and a month name. A tap on a row's card is passed by position to the
 * listener set with setOnRecyclerViewClickListener.
 */
package ru.talneren.superdom.presentation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.NewsfeedItem;

public class NewsfeedAdapter extends RecyclerView.Adapter<NewsfeedAdapter.ViewHolder> {

    /**
     * Null until a listener is set; while it is null, click ignores taps.
     */
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;

    ArrayList<NewsfeedItem> items;

    public NewsfeedAdapter(ArrayList<NewsfeedItem> items){
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsfeed_item,parent,false);
        return new ViewHolder(v);
    }

    public void click(int adapterPosition){
        if(mOnRecyclerViewClickListener !=null){
            mOnRecyclerViewClickListener.onItemClick(adapterPosition);
        }
    }

    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener listener){
        mOnRecyclerViewClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // An empty date or the text "null" hides the date. Otherwise the date is made visible
        // again, because a recycled row may have hidden it.
        if(items.get(position).date.isEmpty() || items.get(position).date.equals("null")) {
            holder.date.setVisibility(View.GONE);
        }else{
            holder.date.setVisibility(View.VISIBLE);
            // The date text must be whole seconds; any other text makes Long.valueOf throw
            // NumberFormatException.
            holder.date.setText(getTime(items.get(position).date));
        }


        // Type matching is exact and case-sensitive. Types other than the four named here leave
        // the layouts and the date colour as they were.
        if(items.get(position).newsFeedType.equals("polls") || items.get(position).newsFeedType.equals("votes")){

            // The date is white on poll cards and dark grey on the other two kinds. Each branch
            // sets it, so a reused row gets the right colour.
            holder.date.setTextColor(Color.WHITE);
            holder.pollsTitle.setText(items.get(position).title);
            holder.pollsLayout.setVisibility(View.VISIBLE);
            holder.newsLayout.setVisibility(View.GONE);
            holder.notificationsLayout.setVisibility(View.GONE);
            holder.pollsTT.setText(items.get(position).newsFeedTypeTitle.toUpperCase());

            // pollsFinished shows once the poll is over. pollsWarning below shows while the item
            // is still unviewed.
            if(items.get(position).isFinished){
                holder.pollsFinished.setVisibility(View.VISIBLE);
            }else{
                holder.pollsFinished.setVisibility(View.GONE);
            }

            if(items.get(position).isViewed){
                holder.pollsWarning.setVisibility(View.GONE);
            }else{
                holder.pollsWarning.setVisibility(View.VISIBLE);
            }

            // With no image the whole card is hidden. With an image it is shown again, because a
            // reused row may have hidden it.
            if(!items.get(position).image.isEmpty()){
                holder.newsCard.setVisibility(View.VISIBLE);
                // The resize query is added with "&" when the address already has a query and with
                // "?" otherwise. So "a.jpg" becomes "a.jpg?fit=1&maxWidth=150", and "a.jpg?v=2"
                // becomes "a.jpg?v=2&fit=1&maxWidth=150".
                Picasso.with(holder.pollImage.getContext())
                        .load(items.get(position).image + (items.get(position).image.contains("?") ? "&" : "?") + "fit=1&maxWidth=150")
                        .into(holder.pollImage);
            }else{
                holder.newsCard.setVisibility(View.GONE);
            }
        }else {
            if(items.get(position).newsFeedType.equals("news")){
                holder.date.setTextColor(Color.DKGRAY);
                holder.pollsLayout.setVisibility(View.GONE);
                holder.newsLayout.setVisibility(View.VISIBLE);
                holder.notificationsLayout.setVisibility(View.GONE);

                if(items.get(position).isViewed){
                    holder.newsWarning.setVisibility(View.GONE);
                }else{
                    holder.newsWarning.setVisibility(View.VISIBLE);
                }

                holder.newsTitle.setText(items.get(position).title);
                holder.newsText.setText(items.get(position).preview);

                // News rows always start an image load, here limited to a width of 170. When the
                // load fails, Picasso shows ic_photo_fail2 instead.
                Picasso.with(holder.newsImage.getContext())
                        .load(items.get(position).image + (items.get(position).image.contains("?") ? "&" : "?") + "fit=1&maxWidth=170")
                        .error(R.mipmap.ic_photo_fail2)
                        .into(holder.newsImage);

                // The type title is shown in upper case, using the default locale.
                holder.newsTT.setText(items.get(position).newsFeedTypeTitle.toUpperCase());

            }else{
                if(items.get(position).newsFeedType.equals("customerNotifications")){
                    holder.date.setTextColor(Color.DKGRAY);
                    holder.pollsLayout.setVisibility(View.GONE);
                    holder.newsLayout.setVisibility(View.GONE);
                    holder.notificationsLayout.setVisibility(View.VISIBLE);

                    holder.notificationTT.setText(items.get(position).newsFeedTypeTitle.toUpperCase());
                    holder.notificationText.setText(items.get(position).preview);

                    holder.notificationTitle.setText(items.get(position).title);

                    // The layout params object is changed in place, and each margin is converted
                    // from dp to pixels with the screen density.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.notificationTitle.getLayoutParams();

                    if(items.get(position).isViewed){
                        holder.notificationWarning.setVisibility(View.GONE);
                        // With the unread dot hidden, the title sits 20 dp from the left, for
                        // example 40 px at density 2.0. With the dot shown, it sits at 12 dp,
                        // which is 24 px at that density.
                        lp.leftMargin = (int) (20.0f * MyApplication.getInstance().getResources().getDisplayMetrics().density);
                    }else{
                        holder.notificationWarning.setVisibility(View.VISIBLE);
                        lp.leftMargin = (int) (12.0f * MyApplication.getInstance().getResources().getDisplayMetrics().density);
                    }

                }
            }
        }


        // The lambda keeps this bind's position, so the listener receives the index the row was
        // bound with.
        holder.cardView.setOnClickListener(view -> click(position));
    }

    /**
     * Seconds are multiplied by 1000 because Date takes milliseconds, so "86400" becomes
     * 86,400,000 ms, one day after the epoch. The "d MMMM" pattern prints the day without padding
     * and the full month name, in the default locale and time zone.
     */
    public String getTime(String uNIXTime) {
        return new SimpleDateFormat("d MMMM").format(new Date(Long.valueOf(uNIXTime) * 1000L));
    }

    public interface OnRecyclerViewClickListener {
        void onItemClick(int adapterPosition);
    }

    /**
     * Holds the views of all three layouts, looked up once per inflated row and reused on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout pollsLayout;
        RelativeLayout newsLayout;
        RelativeLayout notificationsLayout;
        ImageView pollImage;
        CircleImageView pollsFinished;
        TextView pollsTT;
        CircleImageView pollsWarning;
        TextView pollsTitle;
        ImageView newsImage;
        CircleImageView newsWarning;
        TextView newsTitle;
        CircleImageView notificationWarning;
        TextView newsText;
        TextView notificationTitle;
        TextView notificationText;
        TextView date;
        TextView newsTT;
        TextView notificationTT;
        CardView cardView;
        CardView newsCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pollsLayout = itemView.findViewById(R.id.pollsLayout);
            newsLayout = itemView.findViewById(R.id.newsLayout);
            notificationsLayout = itemView.findViewById(R.id.notificationLayout);
            pollImage = itemView.findViewById(R.id.pollImage);
            pollsFinished = itemView.findViewById(R.id.pollsFinished);
            pollsTT = itemView.findViewById(R.id.pollsTT);
            pollsWarning = itemView.findViewById(R.id.pollsWarning);
            pollsTitle = itemView.findViewById(R.id.pollsTitle);
            newsImage = itemView.findViewById(R.id.newsImage);
            newsWarning = itemView.findViewById(R.id.newsWarning);
            newsTitle = itemView.findViewById(R.id.newsTitle);
            notificationWarning = itemView.findViewById(R.id.notificationWarning);
            newsText = itemView.findViewById(R.id.newsText);
            notificationTitle = itemView.findViewById(R.id.notoficationTitle);
            notificationText = itemView.findViewById(R.id.notificationText);
            date = itemView.findViewById(R.id.date);
            newsTT = itemView.findViewById(R.id.newsTT);
            notificationTT = itemView.findViewById(R.id.notificationsTT);
            cardView = itemView.findViewById(R.id.card);
            newsCard = itemView.findViewById(R.id.newsCard);

        }
    }
}

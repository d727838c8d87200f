/*
 * Renders passes as single_pass_item cards in one of two modes fixed at construction: SINGLE or
 * PERMANENT. bind fills the fields both modes share, then switches circles, layouts and captions
 * by mode. It judges dates against a current time in seconds captured once in the constructor.
 * Timestamps arrive as strings of Unix seconds, where "null", "" and "0" mean no date. Card taps
 * report the bound position and the retry card reports the pass id, both through the one optional
 * listener.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.PassItem;

public class PassAdapter extends RecyclerView.Adapter<PassAdapter.ViewHolder> {

    private ArrayList<PassItem> items;
    private OnRecyclerViewClickListener mOnRecyclerViewClickListener;
    private PassType passType;
    /**
     * Unix seconds taken in the constructor and shared by isArrived and isOutdate for every bind;
     * it is never refreshed, so an adapter kept alive for days keeps judging against its creation
     * time.
     */
    private long today;

    public PassAdapter(ArrayList<PassItem> items, PassType type) {
        this.items = items;
        this.passType = type;
        // Dividing by 1000 turns milliseconds into seconds, the same unit as the pass timestamps
        // compared against it.
        today = System.currentTimeMillis() / 1000;
    }

    public void click(int index) {
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onItemClick(index);
    }

    private void reopen(String passId) {
        if (mOnRecyclerViewClickListener != null)
            mOnRecyclerViewClickListener.onReopenClick(passId);
    }


    public void setOnRecyclerViewClickListener(OnRecyclerViewClickListener onRecyclerViewClickListener) {
        mOnRecyclerViewClickListener = onRecyclerViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_pass_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card, statusCard, reopenCard;
        CircleImageView icon, circlePrimary, circleGrey;
        RelativeLayout outdateLay, normalLay;
        TextView arrivetTitle, data, created, tillDate, statusText, outdateText, reopenTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            icon = itemView.findViewById(R.id.icon);
            circlePrimary = itemView.findViewById(R.id.circlePrimary);
            circleGrey = itemView.findViewById(R.id.circleGrey);
            arrivetTitle = itemView.findViewById(R.id.tt2);
            data = itemView.findViewById(R.id.data);
            created = itemView.findViewById(R.id.created);
            tillDate = itemView.findViewById(R.id.tillDate);
            statusCard = itemView.findViewById(R.id.statusCard);
            statusText = itemView.findViewById(R.id.statusText);
            outdateLay = itemView.findViewById(R.id.outdateLay);
            normalLay = itemView.findViewById(R.id.normalLay);
            outdateText = itemView.findViewById(R.id.outdateText);
            reopenTitle = itemView.findViewById(R.id.reopenTitle);
            reopenCard = itemView.findViewById(R.id.reopenCard);
        }

        public void bind(PassItem item, int position) {
            //icon
            if (item.getPassTypeId() == 1) icon.setImageResource(R.mipmap.ic_car_png);
            else icon.setImageResource(R.mipmap.ic_human_png);

            //common
            data.setText(item.getData());
            // Uses the holder's getTime, so a missing creation date shows "Бессрочный" in
            // PERMANENT mode and empty text in SINGLE mode.
            created.setText(getTime(item.getCreatedAt()));

            // The retry card's visibility depends only on the item; its caption is chosen per mode
            // below.
            if (item.hasRetryButton()) reopenCard.setVisibility(View.VISIBLE);
            else reopenCard.setVisibility(View.GONE);


            // In SINGLE mode the visibilities set first act as the default, and the arrival check
            // below then decides which circle actually shows.
            if (passType == PassType.SINGLE) {
                //разовый
                reopenTitle.setText("Повторить");

                circlePrimary.setVisibility(View.VISIBLE);
                circleGrey.setVisibility(View.GONE);

                normalLay.setVisibility(View.VISIBLE);
                outdateLay.setVisibility(View.GONE);

                arrivetTitle.setText("Дата прибытия");
                tillDate.setText(getTime(item.getEndAt()));

                // The grey circle replaces the primary one when the arrival date is more than a
                // day in the past or the status id is 4 or 5; otherwise the primary circle stays.
                if (isArrived(item.getEndAt()) || item.getPassStatusId() == 4 || item.getPassStatusId() == 5) {
                    circlePrimary.setVisibility(View.GONE);
                    circleGrey.setVisibility(View.VISIBLE);
                }else {
                    circlePrimary.setVisibility(View.VISIBLE);
                    circleGrey.setVisibility(View.GONE);
                }


            } else {
                //permanent
                reopenTitle.setText("Продлить");
                arrivetTitle.setText("Срок действия");

                outdateText.setText("Срок действия истёк " + getTime(item.getEndAt()));
                tillDate.setText(getTime(item.getEndAt()));

                // An expired permanent pass hides the status card and normal layout and shows
                // outdateLay with the "Срок действия истёк" text plus the end date, and greys the
                // circle. A pass with no end date never counts as expired because isOutdate
                // returns false for "" and "null".
                if (isOutdate(item.getEndAt())) {
                    //outdate
                    statusCard.setVisibility(View.GONE);
                    normalLay.setVisibility(View.GONE);
                    outdateLay.setVisibility(View.VISIBLE);

                    circlePrimary.setVisibility(View.GONE);
                    circleGrey.setVisibility(View.VISIBLE);
                } else {
                    statusCard.setVisibility(View.VISIBLE);
                    normalLay.setVisibility(View.VISIBLE);
                    outdateLay.setVisibility(View.GONE);

                    circlePrimary.setVisibility(View.VISIBLE);
                    circleGrey.setVisibility(View.GONE);
                }


            }

            // Status colors and title are applied after the mode branches, so both modes use them.
            statusCard.setCardBackgroundColor(item.getStatusCardColor());
            statusText.setTextColor(item.getStatusTextColor());
            statusText.setText(item.getPassStatusTitle());


            // The card listener reports the position given to this bind, while the reopen listener
            // reports the item's id.
            card.setOnClickListener(v -> click(position));
            reopenCard.setOnClickListener(v -> reopen(item.getId()));
        }

        /**
         * A missing date becomes "Бессрочный" only in PERMANENT mode and an empty string
         * otherwise. Any other value must parse as a long, or Long.valueOf throws
         * NumberFormatException. The output is the day, the full month name in the default locale
         * and the four-digit year.
         */
        private String getTime(String line) {
            if (line.equals("null") || line.equals("") || line.equals("0")) {
                if (passType == PassType.PERMANENT) return "Бессрочный";
                return "";
            }
            SimpleDateFormat mdyFormat = new SimpleDateFormat("d MMMM yyyy");
            return mdyFormat.format(new Date(Long.valueOf(line) * 1000));
        }

        private boolean isArrived(String line) {
            // Removing every "null" substring first makes both "" and "null" return false before
            // parsing. Otherwise the result is true only when the end plus 86400 seconds (one day)
            // is before today: with today 200000, an end of 100000 gives 186400, which counts as
            // arrived, while 150000 gives 236400, which does not.
            return !line.replace("null", "").isEmpty() && Long.parseLong(line) + 86400 < today;
        }

        private boolean isOutdate(String line) {
            // Uses the same empty check as isArrived but has no one-day grace, so any end strictly
            // before today counts as outdated.
            return !line.replace("null", "").isEmpty() && Long.parseLong(line) < today;
        }

    }


    /**
     * Chosen per adapter rather than per item; it decides the captions, the layout switching and
     * how getTime renders a missing date.
     */
    public enum PassType {
        SINGLE, PERMANENT
    }

    /**
     * Both callbacks share one listener; onItemClick receives the position captured at bind,
     * onReopenClick the pass id.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClick(int index);
        void onReopenClick(String passId);
    }
}

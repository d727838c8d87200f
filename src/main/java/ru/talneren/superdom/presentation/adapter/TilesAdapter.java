/*
 * Builds a two-column grid of tile cards inside a vertical container by inflating views directly.
 * createForContainer walks the list two items at a time. It inflates one row section per pair and
 * one card per item, and a final odd item gets a row of its own at full width. Each card loads its
 * icon with Picasso and shows a title and subtitle. Taps go to the listener held in a field, which
 * is read only when a card is tapped, so it may be set before or after the grid is built.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.TileItem;

public class TilesAdapter {

    /**
     * Click handlers look items up in this list by index when tapped, not when built, so changing
     * the list after building changes what a tap reports.
     */
    private ArrayList<TileItem> items;
    private Context context;
    private OnCardClickListener onCardClickListener;

    public TilesAdapter(Context context, ArrayList<TileItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Appends rows to the container and never clears it, so a second call adds the grid again.
     * With five items, i takes 0, 2 and 4, giving rows (0,1), (2,3) and a single-card row (4).
     * With zero items nothing is added.
     */
    public void createForContainer(LinearLayout container) {

        for (int i = 0; i < items.size(); i = i + 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.info_small_section_item, null);
            LinearLayout section = view.findViewById(R.id.section);
            // A full pair exists only when the next index is in range; otherwise i is the last
            // item of an odd-length list.
            if (i + 1 < items.size()) {
                section.setWeightSum(2);
                int index = 0;
                for (int j = i; j < i + 2; j++) {
                    View cardView = LayoutInflater.from(context).inflate(R.layout.tile_item, null);
                    // Weight 1 inside a weight sum of 2 gives each card half the row width.
                    cardView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1));
                    CardView card = cardView.findViewById(R.id.card);
                    ImageView icon = cardView.findViewById(R.id.icon);
                    TextView subtitleView = cardView.findViewById(R.id.subtitle);
                    TextView titleView = cardView.findViewById(R.id.title);
                    Picasso.with(context).load(items.get(j).getIcon()).into(icon);
                    // Copy of j for the lambda, which can capture only an effectively final
                    // variable; it pins the tap to this card's item.
                    int index1 = j;
                    card.setOnClickListener(v -> {
                        // A tap is ignored when no listener is set or the item's action is empty,
                        // so tiles without an action do nothing.
                        if (onCardClickListener!=null && !items.get(index1).getAction().isEmpty()){
                            onCardClickListener.onClick(items.get(index1).getTitle(), items.get(index1).getAction());
                        }
                    });
                    titleView.setText(items.get(j).getTitle());
                    subtitleView.setText(items.get(j).getSubtitle());
                    // Card height is fixed at 100 dp converted to pixels by screen density; at
                    // density 2.0 that is 200 px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  (int) (100 * context.getResources().getDisplayMetrics().density),1 );
                    // index is 0 for the left card and 1 for the right. Outer edges get 20 dp and
                    // inner edges 10 dp, so the 10 + 10 dp gap between cards equals the outer
                    // margins.
                    if (index == 0){
                        params.leftMargin = (int) (20 * context.getResources().getDisplayMetrics().density);
                        params.rightMargin =  (int) (10 * context.getResources().getDisplayMetrics().density);
                    }else{
                        params.leftMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
                        params.rightMargin =  (int) (20 * context.getResources().getDisplayMetrics().density);
                    }
                    params.bottomMargin =  (int) (20 * context.getResources().getDisplayMetrics().density);
                    card.setLayoutParams(params);

                    section.addView(cardView);
                    index++;
                }
            } else {
                // Sum of 1 lets the single card fill the row; it gets 20 dp on both sides instead
                // of the paired 20/10 split.
                section.setWeightSum(1);
                View cardView = LayoutInflater.from(context).inflate(R.layout.tile_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  (int) (100 * context.getResources().getDisplayMetrics().density),1 );
                CardView card = cardView.findViewById(R.id.card);
                ImageView icon = cardView.findViewById(R.id.icon);
                TextView subtitleView = cardView.findViewById(R.id.subtitle);
                TextView titleView = cardView.findViewById(R.id.title);
                Picasso.with(context).load(items.get(i).getIcon()).into(icon);
                params.leftMargin = (int) (20 * context.getResources().getDisplayMetrics().density);
                params.rightMargin =  (int) (20 * context.getResources().getDisplayMetrics().density);
                params.bottomMargin =  (int) (20 * context.getResources().getDisplayMetrics().density);
                card.setLayoutParams(params);
                // index here is i, copied so the lambda can capture it.
                int index = i;
                card.setOnClickListener(v -> {
                    if (onCardClickListener!=null && !items.get(index).getAction().isEmpty()){
                        onCardClickListener.onClick(items.get(index).getTitle(), items.get(index).getAction());
                    }
                });
                titleView.setText(items.get(i).getTitle());
                subtitleView.setText(items.get(i).getSubtitle());
                section.addView(cardView);
            }
            container.addView(view);
        }
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public interface OnCardClickListener {
        void onClick(String title, String action);
    }

}

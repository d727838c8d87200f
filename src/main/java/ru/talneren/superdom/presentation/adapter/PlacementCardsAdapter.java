/*
 * Builds a two-column grid of placement cards inside a given LinearLayout without using
 * RecyclerView. getContentLayout inflates one section per pair of models, and getReadyItem fills
 * and sizes each card. Card width comes from the screen width passed in, so two cards plus their
 * margins fill one row. Taps forward the model's name, title and action to an optional listener.
 * That listener may be set after the grid is built, because each lambda reads the field only when
 * tapped.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.PlacementCardModel;

public class PlacementCardsAdapter {

    Context context;
    private LinearLayout contentLayout;
    private ArrayList<PlacementCardModel> cardModels;
    private int screenWidth;
    private OnCardClickListener onCardClickListener;

    public PlacementCardsAdapter(Context context, ArrayList<PlacementCardModel> cardModels, LinearLayout contentLayout, int screenWidth) {
        this.context = context;
        this.cardModels = cardModels;
        this.contentLayout = contentLayout;
        this.screenWidth = screenWidth;
    }

    public LinearLayout getContentLayout() {
        // Clears the layout first, so a second call rebuilds the grid from cardModels instead of
        // appending a duplicate set.
        contentLayout.removeAllViews();

        for (int i = 0; i < cardModels.size(); i++) {
            View section = LayoutInflater.from(context).inflate(R.layout.placement_small_section_item, null);

            LinearLayout sectionLayout = section.findViewById(R.id.section);

            sectionLayout.addView(getReadyItem(i, cardModels.get(i)));

            // This extra increment plus the loop's own makes each pass consume two models; with 5
            // models the rows are (0,1), (2,3) and (4, placeholder).
            i++;

            // An odd count fills the second slot of the last row with a placeholder (index -1,
            // null model) that is INVISIBLE, which still takes layout space, so the last real card
            // stays in the left column.
            if (i < cardModels.size())
                sectionLayout.addView(getReadyItem(i, cardModels.get(i)));
            else
                sectionLayout.addView(getReadyItem(-1, null));

            contentLayout.addView(section);
        }


        return contentLayout;
    }

    private View getReadyItem(int index, PlacementCardModel cardModel) {
        View v = LayoutInflater.from(context).inflate(R.layout.placement_card_item, null);

        CardView card = v.findViewById(R.id.card);
        TextView title = v.findViewById(R.id.title);
        TextView badgeText = v.findViewById(R.id.badgeText);
        TextView desc = v.findViewById(R.id.desc);
        ImageView icon = v.findViewById(R.id.icon);
        CircleImageView badge = v.findViewById(R.id.badge);
        CardView btab = v.findViewById(R.id.badgeCard);


        // A null model only hides the card and skips the text, badge, sizing and click setup.
        if (cardModel == null)
            card.setVisibility(View.INVISIBLE);
        else {
            card.setVisibility(View.VISIBLE);
            title.setText(cardModel.title);
            desc.setText(cardModel.description);
            Picasso.with(context).load(cardModel.icon).into(icon);

            if (cardModel.hasIconBadge) badge.setVisibility(View.VISIBLE);
            else badge.setVisibility(View.GONE);

            // The title badge is hidden when its text is empty or exactly "0"; any other text is
            // shown.
            if (cardModel.titleBadge.isEmpty() || cardModel.titleBadge.equals("0"))
                btab.setVisibility(View.GONE);
            else {
                btab.setVisibility(View.VISIBLE);
                badgeText.setText(cardModel.titleBadge);
            }


            // The cast requires the card's parent in placement_card_item to be a LinearLayout,
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) card.getLayoutParams();

            // Width is half the screen minus 30dp, and the margins below add 30dp per card (20
            // outer, 10 inner), so each card spans exactly half. With screenWidth 1080 px and
            // density 3, the card is 540 - 90 = 450 px, and with 60 + 30 px of margins it takes
            // 540 px.
            params.width = (int) (screenWidth / 2 - 30 * MyApplication.getInstance().getResources().getDisplayMetrics().density);

            int margin20 = (int) (20 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
            int margin10 = (int) (10 * MyApplication.getInstance().getResources().getDisplayMetrics().density);

            params.height = (int) (140 * MyApplication.getInstance().getResources().getDisplayMetrics().density);

            // Even indices form the left column with the 20dp margin on the outer left; odd
            // indices form the right column with it on the outer right.
            if (index % 2 == 0) params.setMargins(margin20, 0, margin10, margin20);
            else params.setMargins(margin10, 0, margin20, margin20);
            params.bottomMargin = margin20;

            // The lambda captures the model for this card and passes its name, title and action.
            card.setOnClickListener(v1 -> {
                if (onCardClickListener != null)
                    onCardClickListener.onClick(cardModel.name, cardModel.title, cardModel.action);
            });
        }


        return v;
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public interface OnCardClickListener {
        void onClick(String name, String title, String action);
    }
}
